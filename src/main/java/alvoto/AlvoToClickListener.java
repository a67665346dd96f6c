/*
 * Sends a click to one of the activity's actions, chosen by an integer code fixed when the
 * listener is built, so one listener class can serve several buttons.
 */
package alvoto;

import android.view.View;

import com.elderex.toolbox.functions.alvoto.AlvoToActivity;

public final class AlvoToClickListener implements View.OnClickListener {

    public final int action;
    public final AlvoToActivity activity;

    public AlvoToClickListener(AlvoToActivity alvoToActivity, int action) {
        this.action = action;
        this.activity = alvoToActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlvoToActivity alvoToActivity = this.activity;
        // Code 0 closes the screen and codes 1 and 2 both open the picker. Every other code,
        // negative ones included, starts image processing.
        switch (this.action) {
            case 0: {
                alvoToActivity.finish();
                return;
            }
            case 1: {
                alvoToActivity.showPicker();
                return;
            }
            case 2: {
                alvoToActivity.showPicker();
                return;
            }
            default: {
                alvoToActivity.processImages();
                return;
            }
        }
    }
}
