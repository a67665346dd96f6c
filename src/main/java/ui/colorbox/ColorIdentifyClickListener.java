/*
 * One click handler for ColorIdentifyActivity buttons, whose behaviour is chosen by the action
 * number given at construction, so a single class serves several buttons.
 */
package ui.colorbox;

import android.view.View;

import com.elderex.toolbox.functions.coloridentify.ColorIdentifyActivity;

public final class ColorIdentifyClickListener implements View.OnClickListener {
    /**
     * 0 closes the activity, 1 starts a game, and any other value shows the result dialog.
     */
    public final int action;
    public final ColorIdentifyActivity activity;

    public ColorIdentifyClickListener(ColorIdentifyActivity colorIdentifyActivity,
                                      int i) {
        this.action = i;
        this.activity = colorIdentifyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ColorIdentifyActivity colorIdentifyActivity = this.activity;
        switch (this.action) {
            case 0:
                colorIdentifyActivity.finish();
                return;
            case 1:
                colorIdentifyActivity.startGame();
                return;
            default:
                colorIdentifyActivity.showResultDialog();
                return;
        }
    }
}
