/*
 * Slider touch listener bound to the QR generator screen whose start and stop callbacks are both
 * empty, so attaching it changes nothing when a touch starts or ends.
 */
package app.qrgen;

import com.elderex.toolbox.functions.QR.QRGeneratorActivity;
import com.google.android.material.slider.Slider;

public final class QrActivityHolder implements Slider.OnSliderTouchListener {
    public final QRGeneratorActivity activity;

    public QrActivityHolder(QRGeneratorActivity qRGeneratorActivity) {
        this.activity = qRGeneratorActivity;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {
    }
}
