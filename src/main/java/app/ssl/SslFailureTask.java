package app.ssl;

import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elderex.toolbox.functions.sslcertificate.SslCertificateActivity;
import com.google.android.material.snackbar.Snackbar;

import app.ui3.DialogManager;
import android.view.View;

/**
 * Posted to the main thread when the certificate query could not be made or read (kind 1): the
 * loading dialog closes, the result rows hide, the empty view shows and a snackbar tells why,
 * like the failure branch of UiTask 11.
 */
public final class SslFailureTask implements Runnable {
    public final SslCertificateActivity activity;
    public final int kind;

    public SslFailureTask(SslCertificateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DialogManager.getInstance().dismissLoadingDialog();
        ((LinearLayout) activity.binding.rowPreview).setVisibility(View.GONE);
        ((LinearLayout) activity.binding.swatchImage).setVisibility(View.VISIBLE);
        Snackbar.make((CoordinatorLayout) activity.binding.rowHsl, "网络请求失败", Snackbar.LENGTH_SHORT).show();
    }
}
