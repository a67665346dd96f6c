/*
 * Runnable posted to the UI thread after a cycle record is saved, which updates
 * MenstrualCycleFragment's views for the new state. Mode 0 changes the action button label, sets
 * phase 1 and refreshes the circular view. Any other mode sets a different label, sets phase 2,
 * resets the day view to 1 and refreshes. Each view is null-checked, so views that are not bound
 * are skipped.
 */
package app.menstrual.ui;

import android.widget.TextView;

import com.elderex.toolbox.functions.menstrualperiod.views.CircularCycleView;

public final class CycleStatusUpdater implements Runnable {
    public final int mode;
    public final MenstrualCycleFragment fragment;
    @Override
    public final void run() {
        MenstrualCycleFragment menstrualCycleFragment = this.fragment;
        int mode = this.mode;
        switch (mode) {
            case 0: {
                TextView textView = menstrualCycleFragment.actionButton;
                if (textView != null) {
                    textView.setText("\u59e8\u5988\u8d70\u4e86");
                }
                menstrualCycleFragment.updatePhaseUi(1);
                CircularCycleView circularCycleView = menstrualCycleFragment.cycleView;
                if (circularCycleView != null) {
                    circularCycleView.refresh();
                    break;
                }
                break;
            }
            default: {
                TextView textView = menstrualCycleFragment.actionButton;
                if (textView != null) {
                    textView.setText("\u59e8\u5988\u6765\u4e86");
                }
                menstrualCycleFragment.updatePhaseUi(2);
                textView = menstrualCycleFragment.dayView;
                if (textView != null) {
                    // The day count restarts at "1" only in this branch.
                    textView.setText((CharSequence)"1");
                }
                CircularCycleView circularCycleView = menstrualCycleFragment.cycleView;
                if (circularCycleView != null) {
                    circularCycleView.refresh();
                    break;
                }
            }
        }
    }

    public CycleStatusUpdater(MenstrualCycleFragment menstrualCycleFragment, int mode) {
        this.mode = mode;
        this.fragment = menstrualCycleFragment;
    }
}
