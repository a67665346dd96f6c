/*
 * Runs one of two tasks, chosen by which constructor built it. Kind 0 is the end action of one
 * losing ripple's fade in the finger roulette. Kind 1 starts a permission request with a
 * SubTodoDeleteListener built from a DatePickerBuilder. The three Object argument fields hold
 * different types for each kind and are cast back in run().
 */
package app.nav;

import app.permission.PermissionRequester;

import app.picker.DatePickerBuilder;

import android.app.Activity;

import app.cache2.DialogConfig;
import app.cache2.SubTodoDeleteListener;

import com.elderex.toolbox.functions.Noise.RippleView;
import com.elderex.toolbox.functions.fingerroulette.FingerRouletteActivity;

import java.util.ArrayList;

public final class RippleRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final Object argument2;
    public final Object argument3;
    public final int count;

    public RippleRunnable(DatePickerBuilder builder, Activity activity, ArrayList firstList, ArrayList secondList, int count) {
        this.kind = 1;
        this.owner = builder;
        this.argument = activity;
        this.argument2 = firstList;
        this.argument3 = secondList;
        this.count = count;
    }

    @Override
    public final void run() {
        Object argument2 = this.argument2;
        Object argument = this.argument;
        Object argument3 = this.argument3;
        int count = this.count;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                FingerRouletteActivity fingerRouletteActivity = (FingerRouletteActivity) owner;
                // fadedCount is one int[1] shared by every end action from the same pick, so each
                // increment is seen by the others. ViewPropertyAnimator runs end actions on the UI
                // thread, so the increments do not race.
                int[] fadedCount = (int[]) argument;
                RippleView rippleView = (RippleView) argument2;
                RippleView rippleView2 = (RippleView) argument3;
                // once every other ripple has faded out, enlarge the chosen one
                fadedCount[0] = fadedCount[0] + 1;
                // count is the number of losing ripples. With four ripples, count is 3, so the
                // third fade to finish enlarges the winner.
                if (fadedCount[0] >= count) {
                    rippleView.animate().scaleX(2.0f).scaleY(2.0f).setDuration(500).start();
                }
                fingerRouletteActivity.container.removeView(rippleView2);
                return;
            default:
                DatePickerBuilder builder = (DatePickerBuilder) owner;
                // getClass() throws NullPointerException for a null builder before anything is
                // built.
                builder.getClass();
                DialogConfig dialogConfig = new DialogConfig(16);
                ArrayList items = (ArrayList) argument2;
                // The same first list is passed both to the request and to the listener.
                SubTodoDeleteListener subTodoDeleteListener = new SubTodoDeleteListener(builder, (ArrayList) argument3, count, items);
                PermissionRequester.request((Activity) argument, items, dialogConfig, subTodoDeleteListener);
                return;
        }
    }

    public RippleRunnable(FingerRouletteActivity fingerRouletteActivity, int[] fadedCount, int count, RippleView rippleView, RippleView rippleView2) {
        this.kind = 0;
        this.owner = fingerRouletteActivity;
        this.argument = fadedCount;
        this.count = count;
        this.argument2 = rippleView;
        this.argument3 = rippleView2;
    }
}
