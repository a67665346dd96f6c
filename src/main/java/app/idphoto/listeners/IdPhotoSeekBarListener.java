/*
 * Feeds one of four image adjustment sliders back into the activity. Each progress change is
 * shifted by 50, stored in the matching activity level field and echoed in the matching value
 * label. Mode picks the slider: 0 brightness, 1 contrast, 2 saturation, anything else sharpness.
 * The stored levels are what the upload task later sends as form fields.
 */
package app.idphoto.listeners;

import android.widget.SeekBar;

import com.elderex.toolbox.functions.idphoto.IdPhotoConfigActivity;

public final class IdPhotoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final IdPhotoConfigActivity activity;
    public final int mode;

    private final void unusedBarActionA(SeekBar seekBar) {
    }

    private final void unusedBarActionB(SeekBar seekBar) {
    }

    private final void unusedBarActionC(SeekBar seekBar) {
    }

    private final void unusedBarActionD(SeekBar seekBar) {
    }

    private final void unusedBarActionE(SeekBar seekBar) {
    }

    private final void unusedBarActionF(SeekBar seekBar) {
    }

    private final void unusedBarActionG(SeekBar seekBar) {
    }

    private final void unusedBarActionH(SeekBar seekBar) {
    }

    public IdPhotoSeekBarListener(IdPhotoConfigActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int actualProgress;
        // Each branch returns straight away, so only one level changes per event, whether or not
        // fromUser is true.
        switch (mode) {
            case 0:
                // Centers the slider on zero: progress 50 stores 0, progress 0 stores -50 and
                // progress 80 stores 30.
                actualProgress = progress - 50;
                activity.brightnessLevel = actualProgress;
                activity.binding.brightnessValue.setText(String.valueOf(actualProgress));
                return;
            case 1:
                actualProgress = progress - 50;
                activity.contrastLevel = actualProgress;
                activity.binding.contrastValue.setText(String.valueOf(actualProgress));
                return;
            case 2:
                actualProgress = progress - 50;
                activity.saturationLevel = actualProgress;
                activity.binding.saturationValue.setText(String.valueOf(actualProgress));
                return;
            // Any mode other than 0 to 2 lands here, so an unexpected mode drives sharpness.
            default:
                actualProgress = progress - 50;
                activity.sharpnessLevel = actualProgress;
                activity.binding.sharpnessValue.setText(String.valueOf(actualProgress));
                return;
        }
    }
}
