package certificate;

import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.sslcertificate.SslCertificateActivity;
import android.content.Context;

/**
 * Posted from onCreate: mode 0 focuses the domain input and shows the keyboard for it.
 */
public final class CertificateTask implements Runnable {
    public final int mode;
    public final SslCertificateActivity activity;

    public CertificateTask(SslCertificateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        TextInputEditText input = (TextInputEditText) activity.binding.rowAlpha;
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
