package vibration;

import android.view.View;

import com.elderex.toolbox.functions.vibrator.VibratorActivity;

/**
 * Action 0 closes, 1 starts the single vibration, 2 the combo pattern, 3 the intensity pulses,
 * and any other value stops. Starting a mode makes its card the only activated one.
 */
public final class VibratorClickListener implements View.OnClickListener {
    public final int action;
    public final VibratorActivity activity;

    public VibratorClickListener(VibratorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VibratorActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
            case 2:
            case 3:
                activity.binding.singleCard.setActivated(action == 1);
                activity.binding.comboCard.setActivated(action == 2);
                activity.binding.intensityCard.setActivated(action == 3);
                activity.startVibration();
                return;
            default:
                activity.stopVibration();
                return;
        }
    }
}
