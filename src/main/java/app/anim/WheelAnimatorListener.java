package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.elderex.toolbox.functions.wheel.WheelActivity;
import com.elderex.toolbox.myViews.WheelView;
import android.view.View;

/**
 * End of a wheel spin (kind 0). ranges[i] holds the start and end angle of slice i, measured
 * clockwise from the top as WheelView draws them. The slice under the fixed top pointer is the
 * result: with the wheel turned by angle, the pointer sits at (360 - angle mod 360) mod 360 on the
 * slices. The result is shown in the activity's result text, which the spin had hidden.
 */
public final class WheelAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final WheelView wheelView;
    public final float[][] ranges;

    public WheelAnimatorListener(int kind, WheelView wheelView, float[][] ranges) {
        this.kind = kind;
        this.wheelView = wheelView;
        this.ranges = ranges;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        WheelView wheelView = this.wheelView;
        wheelView.isSpinning = false;
        float pointer = (360f - (wheelView.angle % 360f)) % 360f;
        int index = 0;
        for (int i = 0; i < this.ranges.length; i++) {
            if (pointer >= this.ranges[i][0] && pointer < this.ranges[i][1]) {
                index = i;
                break;
            }
        }
        if (index >= wheelView.items.size()) {
            return;
        }
        WheelActivity activity = (WheelActivity) wheelView.getContext();
        TextView resultText = (TextView) activity.binding.resultText;
        resultText.setText(String.valueOf(wheelView.items.get(index)));
        resultText.setVisibility(View.VISIBLE);
    }
}
