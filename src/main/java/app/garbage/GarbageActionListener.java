/*
 * Click handler for the garbage classification screen whose mode picks the action. Mode 0 closes
 * the activity, mode 1 runs its search, and any other value clears the search input field.
 */
package app.garbage;

import android.view.View;

import com.elderex.toolbox.functions.garbageclassification.GarbageClassificationActivity;

public final class GarbageActionListener implements View.OnClickListener {
    public final int mode;
    public final GarbageClassificationActivity activity;
    @Override
    public final void onClick(View view) {
        GarbageClassificationActivity garbageClassificationActivity = this.activity;
        int mode = this.mode;
        // mode is fixed at construction, so each listener always performs the same one of the
        // three actions.
        switch (mode) {
            case 0: {
                garbageClassificationActivity.finish();
                break;
            }
            case 1: {
                garbageClassificationActivity.searchItem();
                break;
            }
            default: {
                garbageClassificationActivity.binding.searchInput.setText("");
            }
        }
    }

    public GarbageActionListener(GarbageClassificationActivity garbageClassificationActivity, int mode) {
        this.mode = mode;
        this.activity = garbageClassificationActivity;
    }
}
