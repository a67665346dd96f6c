/*
 * Turns one slider's movement into a live setting change for the floating clock. Each progress
 * value is stored on the activity, written to its label, and sent to FloatingTimeService as an
 * intent whose action extra names the update. This runs on every progress change, whether from the
 * user or not, since fromUser is not checked; the start and stop tracking callbacks do nothing.
 */
package app.ui.dispatch;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elderex.toolbox.functions.floatingtime.FloatingTimeActivity;
import com.elderex.toolbox.functions.floatingtime.FloatingTimeService;

// Mode 0 adjusts the floating clock's transparency, any other mode its font size.
public final class FloatingTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FloatingTimeActivity activity;
    public final int mode;

    public FloatingTimeSeekListener(FloatingTimeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int mode = this.mode;
        FloatingTimeActivity activity = this.activity;
        switch (mode) {
            case 0:
                // A progress of 40 stores transparency 40, shows 40%, and sends action
                // updateTransparency with transparency 40.
                activity.transparency = progress;
                activity.binding.tvTransparencyValue.setText(progress + "%");
                activity.getClass();
                Intent intent = new Intent(activity, FloatingTimeService.class);
                intent.putExtra("action", "updateTransparency");
                intent.putExtra("transparency", progress);
                activity.startService(intent);
                return;
            default:
                // Every mode other than 0 lands here. Progress 18 shows 18sp and is sent under the
                // fontSize extra.
                activity.fontSize = progress;
                activity.binding.tvFontSizeValue.setText(progress + "sp");
                activity.getClass();
                Intent fontSizeIntent = new Intent(activity, FloatingTimeService.class);
                fontSizeIntent.putExtra("action", "updateFontSize");
                fontSizeIntent.putExtra("fontSize", progress);
                activity.startService(fontSizeIntent);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
