/*
 * Handles the screen-filter activity's buttons by an action code: closing, toggling the overlay
 * service, picking one of four preset filters, or opening a color picker. Each preset writes
 * filterMode, overlayColor and intensity on the activity and moves the intensity seek bar to
 * match. It pushes the color to the service only while the activity's running flag is true. That
 * flag is the only service state this listener checks.
 */
package quavetro;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import app.ui.handlers2.MultiClickListener;

import com.elderex.toolbox.functions.quavetro.QuaveTroActivity;
import com.elderex.toolbox.functions.quavetro.QuaveTroService;

import me.talrezo.colorpickerdialog.dialogs.ColorPickerDialog;
import me.talrezo.colorpickerdialog.views.picker.RGBPickerView;

public final class QuaveTroClickListener implements View.OnClickListener {
    public final int action;
    public final QuaveTroActivity activity;

    public QuaveTroClickListener(QuaveTroActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        QuaveTroActivity activity = this.activity;
        switch (action) {
            case 0: {
                activity.finish();
                return;
            }
            // When running, sends ACTION_STOP to QuaveTroService through startService, clears the
            // flag and redraws the toggle; otherwise startOverlay starts the filter.
            case 1:
                if (activity.running) {
                    Intent intent = new Intent(activity, QuaveTroService.class);
                    intent.setAction("com.elderex.toolbox.ACTION_STOP");
                    activity.startService(intent);
                    activity.running = false;
                    activity.updateToggleButton();
                    return;
                }
                activity.startOverlay();
                return;
            // Colors are #AARRGGBB, so every preset uses alpha 0x80, about half opacity. This
            // preset is mode 1 with intensity 65; the others are modes 2 to 4 with intensities 15,
            // 10 and 30.
            case 2:
                activity.filterMode = 1;
                activity.overlayColor = Color.parseColor("#80000000");
                activity.updateOptions(1);
                activity.intensity = 65;
                activity.binding.intensitySeekBar.setProgress(65);
                // While stopped, only the fields and the seek bar change, and no update is sent.
                if (activity.running) {
                    activity.sendColorUpdate();
                    return;
                }
                return;
            case 3:
                activity.filterMode = 2;
                activity.overlayColor = Color.parseColor("#80F0E6D2");
                activity.updateOptions(2);
                activity.intensity = 15;
                activity.binding.intensitySeekBar.setProgress(15);
                if (activity.running) {
                    activity.sendColorUpdate();
                    return;
                }
                return;
            case 4:
                activity.filterMode = 3;
                activity.overlayColor = Color.parseColor("#803F51B5");
                activity.updateOptions(3);
                activity.intensity = 10;
                activity.binding.intensitySeekBar.setProgress(10);
                if (activity.running) {
                    activity.sendColorUpdate();
                    return;
                }
                return;
            case 5:
                activity.filterMode = 4;
                activity.overlayColor = Color.parseColor("#80FF5722");
                activity.updateOptions(4);
                activity.intensity = 30;
                activity.binding.intensitySeekBar.setProgress(30);
                if (activity.running) {
                    activity.sendColorUpdate();
                    return;
                }
                return;
            // Any other action opens an RGB picker with alpha enabled, starting from accentColor
            // and tagged "colorPicker"; MultiClickListener with code 21 gets the result.
            default: {
                (new ColorPickerDialog().withPickers(RGBPickerView.class).withColor(activity.accentColor)).withAlphaEnabled(true).withListener(new MultiClickListener(activity, 21)).show(activity.getSupportFragmentManager(), "colorPicker");
                return;
            }
        }
    }
}
