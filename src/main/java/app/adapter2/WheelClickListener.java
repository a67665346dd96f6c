/*
 * Handles three buttons on the wheel screen: spinning the wheel, choosing another saved list, and
 * closing the screen. A spin computes a random end angle and records each slice's angular range.
 * It hands both to an animator whose listeners redraw the wheel and handle the end of the spin.
 */
package app.adapter2;

import app.progress.ProgressUpdateListener;

import app.anim.WheelAnimatorListener;

import app.camera.ActionDispatcher;

import app.selection.OptionItem;

import app.ui3.OptionsScreen;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.elderex.toolbox.database.WheelData;
import com.elderex.toolbox.functions.wheel.WheelActivity;
import com.elderex.toolbox.myViews.WheelView;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public final class WheelClickListener implements View.OnClickListener {

    public final WheelActivity activity;
    public final int action;

    public WheelClickListener(WheelActivity wheelActivity, int action) {
        this.action = action;
        this.activity = wheelActivity;
    }

    @Override
    public final void onClick(View view) {
        WheelActivity wheelActivity = this.activity;
        switch (action) {
            case 0:
                WheelView wheelView = (WheelView) wheelActivity.binding.wheelView;
                // A tap during a spin does nothing, and the result text stays as it is.
                if (!wheelView.isSpinning) {
                    if (!wheelView.isSpinning) {
                        // Each item gets an equal slice of the circle; for example, 6 items give
                        // 60 degrees each.
                        float size = 360.0f / ((float) wheelView.items.size());
                        wheelView.angle = 0.0f;
                        wheelView.invalidate();
                        int count = wheelView.items.size();
                        int[] dimensions = new int[2];
                        dimensions[1] = 2;
                        dimensions[0] = count;
                        // ranges is an items-by-2 table in which row i holds slice i's start and
                        // end angle. For example, with 6 items, row 1 holds 60 and 120.
                        float[][] ranges = (float[][]) Array.newInstance(Float.TYPE, dimensions);
                        for (int i = 0; i < wheelView.items.size(); i++) {
                            ranges[i][0] = ((float) i) * size;
                            ranges[i][1] = ((float) (i + 1)) * size;
                        }
                        // Whole turns range from 8 to 11, since Math.random() * 4 truncates to
                        // 0..3.
                        int random = ((int) (Math.random() * 4.0d)) + 8;
                        // The extra offset is a whole number of slices, picked at random from 0 to
                        // items - 1. For example, with 6 items, 9 turns and slice 2, the animator
                        // runs from 0 to 9*360 + 120 = 3360 degrees.
                        float offset = ((float) ((int) (Math.random() * ((double) wheelView.items.size())))) * size;
                        float startAngle = wheelView.angle;
                        wheelView.animator = ValueAnimator.ofFloat(startAngle, ((float) (random * 360)) + startAngle + offset);
                        wheelView.animator.setDuration(5000);
                        wheelView.animator.setInterpolator(new DecelerateInterpolator());
                        wheelView.animator.addUpdateListener(new ProgressUpdateListener(wheelView, 2));
                        wheelView.animator.addListener(new WheelAnimatorListener(0, wheelView, ranges));
                        // isSpinning is set before start, so a second tap that arrives during the
                        // animation is ignored.
                        wheelView.isSpinning = true;
                        wheelView.animator.start();
                    }
                    ((TextView) wheelActivity.binding.resultText).setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 1:
                wheelActivity.getClass();
                // The saved wheels are listed in findAll order, followed by one extra "新建清单"
                // entry. Option positions below wheels.size() therefore match wheels, which is
                // passed on with them.
                List wheels = LitePal.findAll(WheelData.class);
                ArrayList options = new ArrayList();
                Iterator it = wheels.iterator();
                while (it.hasNext()) {
                    options.add(new OptionItem(((WheelData) it.next()).getTitle()));
                }
                options.add(new OptionItem("新建清单"));
                // The current wheel's title and a fixed heading go to the options screen. The
                // dispatcher receives the same wheels list, so a chosen position can be mapped
                // back to its record.
                new OptionsScreen(wheelActivity, options, wheelActivity.wheelData.getTitle(), "选择清单", new ActionDispatcher(4, wheelActivity, wheels)).show();
                return;
            default:
                wheelActivity.finish();
                return;
        }
    }
}
