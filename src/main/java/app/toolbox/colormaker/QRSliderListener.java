package app.toolbox.colormaker;

import com.google.android.material.slider.Slider;

import app.ThemedActivity;

import com.elderex.toolbox.functions.QR.QRGeneratorActivity;
import com.elderex.toolbox.functions.solidColorMaker.SolidColorMakerActivity;

/**
 * A kind of 0 sets the colour maker's width, 1 sets its height, and any other value sets the QR
 * size.
 */
public final class QRSliderListener implements Slider.OnChangeListener {
    public final int kind;
    public final ThemedActivity activityRef;

    public QRSliderListener(ThemedActivity themedActivity, int i) {
        this.kind = i;
        this.activityRef = themedActivity;
    }

    public final void onSliderValueChanged(float f, boolean z) {
        ThemedActivity themedActivity = this.activityRef;
        switch (this.kind) {
            case 0:
                ((SolidColorMakerActivity) themedActivity).width = (int) f;
                break;
            case 1:
                ((SolidColorMakerActivity) themedActivity).height = (int) f;
                break;
            default:
                QRGeneratorActivity qRGeneratorActivity = (QRGeneratorActivity) themedActivity;
                // The QR size changes only for user-driven moves; values set from code are
                // ignored.
                if (z) {
                    qRGeneratorActivity.qrSize = (int) f;
                    return;
                } else {
                    int i = QRGeneratorActivity.defaultFlags;
                    return;
                }
        }
    }

    @Override
    public final void onValueChange(Slider slider2, float f, boolean z) {
        int i = this.kind;
        // Tick handling is delegated the same way for every kind.
        onSliderValueChanged(f, z);
    }
}
