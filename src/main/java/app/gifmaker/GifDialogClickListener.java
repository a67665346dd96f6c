/*
 * Handles the two buttons of the GIF settings sheet. Code 0 only dismisses it. Any other code
 * reads width, height, frame interval and quality back from the sheet's views, puts the activity
 * into a busy state, and starts encoding on a background thread. The sheet is dismissed in both
 * cases.
 */
package app.gifmaker;

import app.ui3.DialogManager;

import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.picToGif.ImageToGifActivity;

public final class GifDialogClickListener implements View.OnClickListener {

    public final int action;
    public final GifSettingsDialog dialog;

    public GifDialogClickListener(GifSettingsDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        GifSettingsDialog settingsDialog = dialog;
        switch (action) {
            case 0:
            {
                settingsDialog.dismiss();
                break;
            }
            default: // start GIF synthesis with the chosen settings
            {
                GifActivityCallbacks callbacks = settingsDialog.listener;
                // Without a listener nothing is encoded, but the sheet is still dismissed below.
                if (callbacks != null) {
                    int width, height;
                    try {
                        // Empty or non-numeric text falls back to the sheet's default: "abc" or ""
                        // gives defaultWidth. A signed value such as "-5" still parses and is
                        // passed on unchanged.
                        width = Integer.parseInt(((TextInputEditText) settingsDialog.bindings.tagChip).getText().toString());
                    } catch (NumberFormatException e) {
                        width = settingsDialog.defaultWidth;
                    }
                    try {
                        height = Integer.parseInt(((TextInputEditText) settingsDialog.bindings.nameInput).getText().toString());
                    } catch (NumberFormatException e) {
                        height = settingsDialog.defaultHeight;
                    }
                    // Slider floats are truncated toward zero, so 99.7 becomes 99.
                    int frameInterval = (int) ((Slider) settingsDialog.bindings.switchToggle).getValue();
                    int quality = (int) ((Slider) settingsDialog.bindings.toolbar).getValue();
                    ImageToGifActivity gifActivity = callbacks.activity;
                    // GifResultNotifier undoes this busy state, dismissing the dialog and
                    // re-enabling the button, on success or when no frames load.
                    DialogManager.getInstance().showLoadingDialog(gifActivity, "正在合成GIF...");
                    ((ExtendedFloatingActionButton) gifActivity.binding.startButton).setEnabled(false);
                    ((ExtendedFloatingActionButton) gifActivity.binding.startButton).setText("合成中...");
                    // Encoding runs off the main thread, and GifEncodeTask posts its outcome back
                    // with runOnUiThread.
                    new Thread(new GifEncodeTask(gifActivity, width, height, quality, frameInterval)).start();
                }
                settingsDialog.dismiss();
                break;
            }
        }
    }
}
