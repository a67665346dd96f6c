/*
 * Runnable that applies one step of DayListActivity's countdown display, chosen by mode, to the
 * activity's binding using mCurrentDay. Mode 0 fills the plain day, hour, minute and second text
 * views and starts the evaporate animation on their twins. Mode 1 refreshes those text views and
 * the birthday caption. Mode 2 and the default both reveal the surrounding panels and end the
 * sequence by clearing mIsAnimating. Mode 2 also animates the progress ring for countdowns, while
 * the default hides the ring and button8.
 */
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
    public final int mode;
    public final DayListActivity activity;

    public DayListUpdater(DayListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DayListActivity activity = this.activity;
        switch (mode) {
            // The plain text views are shown with the final values while the evaporate views are
            // set invisible. animateText then runs on those hidden views with the same four
            // strings.
            case 0:
                ((TextView) activity.binding.button4).setText(activity.mCurrentDay.getDay());
                ((TextView) activity.binding.button7).setText(activity.mCurrentDay.getHours());
                ((TextView) activity.binding.btnC).setText(activity.mCurrentDay.getMins());
                ((TextView) activity.binding.btnDot).setText(activity.mCurrentDay.getSeconds());
                ((TextView) activity.binding.button4).setVisibility(View.VISIBLE);
                ((TextView) activity.binding.button7).setVisibility(View.VISIBLE);
                ((TextView) activity.binding.btnC).setVisibility(View.VISIBLE);
                ((TextView) activity.binding.btnDot).setVisibility(View.VISIBLE);
                ((EvaporateTextView) activity.binding.button3).setVisibility(View.INVISIBLE);
                ((EvaporateTextView) activity.binding.button6).setVisibility(View.INVISIBLE);
                ((EvaporateTextView) activity.binding.button9).setVisibility(View.INVISIBLE);
                ((EvaporateTextView) activity.binding.btnDivide).setVisibility(View.INVISIBLE);
                ((EvaporateTextView) activity.binding.button3).animateText(activity.mCurrentDay.getDay());
                ((EvaporateTextView) activity.binding.button6).animateText(activity.mCurrentDay.getHours());
                ((EvaporateTextView) activity.binding.button9).animateText(activity.mCurrentDay.getMins());
                ((EvaporateTextView) activity.binding.btnDivide).animateText(activity.mCurrentDay.getSeconds());
                return;
            case 1:
                // Each part is written only when it is non-null, so a missing value keeps whatever
                // text the view already had.
                if (activity.mCurrentDay.getDay() != null) {
                    ((TextView) activity.binding.button4).setText(activity.mCurrentDay.getDay());
                }

                if (activity.mCurrentDay.getHours() != null) {
                    ((TextView) activity.binding.button7).setText(activity.mCurrentDay.getHours());
                }

                if (activity.mCurrentDay.getMins() != null) {
                    ((TextView) activity.binding.btnC).setText(activity.mCurrentDay.getMins());
                }

                if (activity.mCurrentDay.getSeconds() != null) {
                    ((TextView) activity.binding.btnDot).setText(activity.mCurrentDay.getSeconds());
                }

                // Only type "1", which loadDays treats as a birthday, changes the caption: "已到来"
                // on the day itself, otherwise "还有". Other types leave the caption untouched.
                if (activity.mCurrentDay.getType().equals("1")) {
                    if (activity.mCurrentDay.isToday()) {
                        ((TextView) activity.binding.btnEquals).setText("已到来");
                        return;
                    }

                    ((TextView) activity.binding.btnEquals).setText("还有");
                }

                return;
            case 2:
                ((ViewPager2) activity.binding.badgeImage).setVisibility(View.INVISIBLE);
                activity.binding.loginPanel.setVisibility(View.VISIBLE);
                activity.binding.footerLayout.setVisibility(View.VISIBLE);
                ((TextView) activity.binding.btnEquals).setVisibility(View.VISIBLE);
                ((LinearLayout) activity.binding.button2).setVisibility(View.VISIBLE);
                // Only type "0" countdowns get the progress ring. Times are recomputed first, so
                // getProgress reflects the current moment.
                if (activity.mCurrentDay.getType().equals("0")) {
                    activity.mCurrentDay.initTimes();
                    ((CircleProgressBar) activity.binding.btnBackspace).setProgress(0.0F);
                    System.out.println("day_current.getProgress() = " + activity.mCurrentDay.getProgress());
                    // With a single target value, the "progress" property animates from its
                    // current value, here 0, over one second and slows toward the end.
                    ObjectAnimator progressAnim = ObjectAnimator.ofFloat((CircleProgressBar) activity.binding.btnBackspace, "progress", new float[]{activity.mCurrentDay.getProgress()});
                    progressAnim.setDuration(1000L);
                    progressAnim.setInterpolator(new DecelerateInterpolator());
                    progressAnim.start();
                    ((CircleProgressBar) activity.binding.btnBackspace).setVisibility(View.VISIBLE);
                }

                // mIsAnimating is cleared only here and in the default branch, which end the
                // sequence.
                activity.mIsAnimating = false;
                return;
            default:

                ((ConstraintLayout) activity.binding.button8).setVisibility(View.INVISIBLE);
                ((CircleProgressBar) activity.binding.btnBackspace).setVisibility(View.INVISIBLE);
                activity.binding.loginPanel.setVisibility(View.VISIBLE);
                activity.binding.footerLayout.setVisibility(View.VISIBLE);
                ((TextView) activity.binding.btnEquals).setVisibility(View.VISIBLE);
                ((LinearLayout) activity.binding.button2).setVisibility(View.VISIBLE);
                ((CircleProgressBar) activity.binding.btnBackspace).setVisibility(View.INVISIBLE);
                activity.mIsAnimating = false;
        }
    }
}
