package certificate;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.sslcertificate.SslCertificateActivity;

/**
 * Clicks of the certificate query screen: 0 closes it, 1 clears the domain input and focuses it
 * for a new entry, any other value runs the query.
 */
public final class CertificateClickListener implements View.OnClickListener {
    public final int mode;
    public final SslCertificateActivity activity;

    public CertificateClickListener(SslCertificateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                ((TextInputEditText) activity.binding.rowAlpha).setText("");
                ((TextInputEditText) activity.binding.rowAlpha).requestFocus();
                return;
            default:
                activity.queryDomain();
        }
    }
}
