package app.qrgen;

import com.elderex.toolbox.functions.QR.QRGeneratorActivity;

/**
 * Only carries a reference to the activity and adds no behaviour.
 */
public final class QrActivityHolder {
    public final QRGeneratorActivity activity;

    public QrActivityHolder(QRGeneratorActivity qRGeneratorActivity) {
        this.activity = qRGeneratorActivity;
    }
}
