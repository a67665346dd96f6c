/*
 * Forwards seek bar changes to the floating monitor: mode 0 treats progress as transparency and
 * any other mode as font size, and each change updates the activity's stored value and label text,
 * then sends an intent to FloatingMonitorService naming the update in the "action" extra. The
 * start and stop tracking callbacks do nothing in either mode.
 */
package app.floatwindow;

import android.content.Intent;
import android.widget.SeekBar;

import com.elderex.toolbox.functions.floatingmonitor.FloatingMonitorActivity;
import com.elderex.toolbox.functions.floatingmonitor.FloatingMonitorService;

public final class FloatingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final FloatingMonitorActivity activity;

    public FloatingSeekListener(FloatingMonitorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Every change is forwarded, whether it comes from the user or from code, because fromUser
        // is not checked. Example: progress 40 in mode 0 shows "40%" and sends transparency 40.
        switch (mode) {
            case 0 -> {
                activity.transparency = progress;
                activity.binding.rowLightness.setText(progress + "%");
                Intent intent = new Intent(activity, FloatingMonitorService.class);
                intent.putExtra("action", "updateTransparency");
                intent.putExtra("transparency", progress);
                activity.startService(intent);
            }
            default -> {
                activity.fontSize = progress;
                activity.binding.rowSaturation.setText(progress + "sp");
                Intent intent = new Intent(activity, FloatingMonitorService.class);
                intent.putExtra("action", "updateFontSize");
                intent.putExtra("fontSize", progress);
                activity.startService(intent);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0 -> {

            }
            default -> {
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0 -> {
            }
            default -> {

            }
        }
    }


}
