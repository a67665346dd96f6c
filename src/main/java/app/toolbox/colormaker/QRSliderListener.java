/*
 * Routes slider changes by the kind code given at construction. Kinds 0 and 1 store the value as
 * the solid-color maker's width or height. Any other kind stores it as the QR generator's size.
 * The stored activity is cast to the type that matches the kind, so pairing a kind with the wrong
 * activity throws ClassCastException.
 */
package app.toolbox.colormaker;

import com.google.android.material.slider.Slider;

import app.ThemedActivity;

import com.elderex.toolbox.functions.QR.QRGeneratorActivity;
import com.elderex.toolbox.functions.solidColorMaker.SolidColorMakerActivity;

public final class QRSliderListener implements Slider.OnChangeListener {
    public final int kind;
    public final ThemedActivity activityRef;

    public QRSliderListener(ThemedActivity activity, int kind) {
        this.kind = kind;
        this.activityRef = activity;
    }

    public final void onSliderValueChanged(float value, boolean fromUser) {
        ThemedActivity themedActivity = this.activityRef;
        switch (this.kind) {
            case 0:
                ((SolidColorMakerActivity) themedActivity).width = (int) value;
                break;
            case 1:
                ((SolidColorMakerActivity) themedActivity).height = (int) value;
                break;
            default:
                QRGeneratorActivity qRGeneratorActivity = (QRGeneratorActivity) themedActivity;
                // The QR size changes only when the user moves the slider; values set in code are
                // ignored.
                if (fromUser) {
                    qRGeneratorActivity.qrSize = (int) value;
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        onSliderValueChanged(value, fromUser);
    }
}
