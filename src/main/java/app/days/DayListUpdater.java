package app.days;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.toolbox.functions.days.DayListActivity;
import com.elderex.toolbox.myViews.textview.EvaporateTextView;

import online.osslab.CircleProgressBar;

// 纪念日列表专用的动画更新任务类
public final class DayListUpdater implements Runnable {
    /**
     * Mode 0 shows the values and starts the evaporate animations, 1 refreshes the values, 2
     * finishes the reveal, and any other value hides the countdown.
     */
    public final int mode;
    public final DayListActivity activity;

    public DayListUpdater(DayListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DayListActivity activity1 = this.activity;
        switch (mode) {
            case 0:
                ((TextView) activity1.binding.button4).setText(activity1.mCurrentDay.getDay());
                ((TextView) activity1.binding.button7).setText(activity1.mCurrentDay.getHours());
                ((TextView) activity1.binding.btnC).setText(activity1.mCurrentDay.getMins());
                ((TextView) activity1.binding.btnDot).setText(activity1.mCurrentDay.getSeconds());
                // The plain texts carry the values while the evaporate views are hidden during
                // animateText.
                ((TextView) activity1.binding.button4).setVisibility(View.VISIBLE);
                ((TextView) activity1.binding.button7).setVisibility(View.VISIBLE);
                ((TextView) activity1.binding.btnC).setVisibility(View.VISIBLE);
                ((TextView) activity1.binding.btnDot).setVisibility(View.VISIBLE);
                ((EvaporateTextView) activity1.binding.button3).setVisibility(View.INVISIBLE);
                ((EvaporateTextView) activity1.binding.button6).setVisibility(View.INVISIBLE);
                ((EvaporateTextView) activity1.binding.button9).setVisibility(View.INVISIBLE);
                ((EvaporateTextView) activity1.binding.btnDivide).setVisibility(View.INVISIBLE);
                ((EvaporateTextView) activity1.binding.button3).animateText(activity1.mCurrentDay.getDay());
                ((EvaporateTextView) activity1.binding.button6).animateText(activity1.mCurrentDay.getHours());
                ((EvaporateTextView) activity1.binding.button9).animateText(activity1.mCurrentDay.getMins());
                ((EvaporateTextView) activity1.binding.btnDivide).animateText(activity1.mCurrentDay.getSeconds());
                return;
            case 1:
                // A null getter leaves that field's current text unchanged.
                if (activity1.mCurrentDay.getDay() != null) {
                    ((TextView) activity1.binding.button4).setText(activity1.mCurrentDay.getDay());
                }

                if (activity1.mCurrentDay.getHours() != null) {
                    ((TextView) activity1.binding.button7).setText(activity1.mCurrentDay.getHours());
                }

                if (activity1.mCurrentDay.getMins() != null) {
                    ((TextView) activity1.binding.btnC).setText(activity1.mCurrentDay.getMins());
                }

                if (activity1.mCurrentDay.getSeconds() != null) {
                    ((TextView) activity1.binding.btnDot).setText(activity1.mCurrentDay.getSeconds());
                }

                // getType() must not be null here. Only type "1" updates the status: "已到来" on the
                // day itself and "还有" otherwise.
                if (activity1.mCurrentDay.getType().equals("1")) {
                    if (activity1.mCurrentDay.isToday()) {
                        ((TextView) activity1.binding.btnEquals).setText("已到来");
                        return;
                    }

                    ((TextView) activity1.binding.btnEquals).setText("还有");
                }

                return;
            case 2:
                ((ViewPager2) activity1.binding.badgeImage).setVisibility(View.INVISIBLE);
                activity1.binding.loginPanel.setVisibility(View.VISIBLE);
                activity1.binding.footerLayout.setVisibility(View.VISIBLE);
                ((TextView) activity1.binding.btnEquals).setVisibility(View.VISIBLE);
                ((LinearLayout) activity1.binding.button2).setVisibility(View.VISIBLE);
                // Only type "0" shows the progress ring, and initTimes runs first so getProgress
                // reads fresh values.
                if (activity1.mCurrentDay.getType().equals("0")) {
                    activity1.mCurrentDay.initTimes();
                    ((CircleProgressBar) activity1.binding.btnBackspace).setProgress(0.0F);
                    System.out.println("day_current.getProgress() = " + activity1.mCurrentDay.getProgress());
                    ObjectAnimator progressAnim = ObjectAnimator.ofFloat((CircleProgressBar) activity1.binding.btnBackspace, "progress", new float[]{activity1.mCurrentDay.getProgress()});
                    progressAnim.setDuration(1000L);
                    progressAnim.setInterpolator(new DecelerateInterpolator());
                    progressAnim.start();
                    ((CircleProgressBar) activity1.binding.btnBackspace).setVisibility(View.VISIBLE);
                }

                // mIsAnimating is cleared only here and in the default branch, which end the
                // sequence.
                activity1.mIsAnimating = false;
                return;
            default:

                ((ConstraintLayout) activity1.binding.button8).setVisibility(View.INVISIBLE);
                ((CircleProgressBar) activity1.binding.btnBackspace).setVisibility(View.INVISIBLE);
                activity1.binding.loginPanel.setVisibility(View.VISIBLE);
                activity1.binding.footerLayout.setVisibility(View.VISIBLE);
                ((TextView) activity1.binding.btnEquals).setVisibility(View.VISIBLE);
                ((LinearLayout) activity1.binding.button2).setVisibility(View.VISIBLE);
                ((CircleProgressBar) activity1.binding.btnBackspace).setVisibility(View.INVISIBLE);
                activity1.mIsAnimating = false;
        }
    }
}
