/*
 * Drives the buttons of the certificate screen, choosing the behavior from the action code fixed
 * at construction. Unlike the award screen, here 0 generates, 1 saves and any other value closes.
 * Generating validates name, title and content, hides the keyboard, shows a loading dialog and
 * sends a request with the UTF-8 encoded inputs, with the reply going to a CallbackDispatcher
 * built with code 20. Saving requires a generated image and, on API 29 or lower, the storage write
 * permission, which is requested through permissionLauncher when it is missing.
 */
package certificate;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elderex.toolbox.functions.certificate.CertificateGenerateActivity;

import app.ui3.DialogManager;
import app.media.CallbackDispatcher;
import app.namecheck.ActivityActionRunnable;
import app.util.AppUtils;
import androidx.core.content.ContextCompat;
import http.HttpClient;
import app.report.ErrorReporter;
import app.text.StringUtils;

import java.net.URLEncoder;
import android.content.Context;

public final class CertificateGenerateClickListener implements View.OnClickListener {
    // 0: generate the certificate, 1: save the generated image, otherwise: close
    public final int action;
    public final CertificateGenerateActivity activity;

    public CertificateGenerateClickListener(CertificateGenerateActivity certificateGenerateActivity, int action) {
        this.action = action;
        this.activity = certificateGenerateActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                CertificateGenerateActivity certificateGenerateActivity = this.activity;
                // All three inputs are read up front; the checks below then run in order and stop
                // at the first empty one.
                String name = ErrorReporter.trimmedText(certificateGenerateActivity.binding.nameInput);
                String title = ErrorReporter.trimmedText(certificateGenerateActivity.binding.titleInput);
                String content = ErrorReporter.trimmedText(certificateGenerateActivity.binding.contentInput);
                // With both title and content empty, only the title toast shows, because each
                // failed check returns at once.
                if (TextUtils.isEmpty(name)) {
                    AppUtils.showFadingToast(certificateGenerateActivity.self, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    AppUtils.showFadingToast(certificateGenerateActivity.self, "请输入奖项标题");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showFadingToast(certificateGenerateActivity.self, "请输入证书内容");
                    return;
                }
                // getCurrentFocus can be null when nothing has focus, and the keyboard is only
                // hidden when there is a focused view whose window token can be used.
                View currentFocus = certificateGenerateActivity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) certificateGenerateActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                // Clearing focus on every input stops a field from holding the cursor while the
                // loading dialog covers the form.
                certificateGenerateActivity.binding.nameInput.clearFocus();
                certificateGenerateActivity.binding.titleInput.clearFocus();
                certificateGenerateActivity.binding.contentInput.clearFocus();
                // The dialog opens before the URL is built, so a failure in the try block reaches
                // the catch with the dialog still showing.
                DialogManager.getInstance().showLoadingDialog(certificateGenerateActivity, "生成证书中...");
                try {
                    // The content text is sent under the query key "text". URLEncoder encodes a
                    // space as '+', so "well done" travels as "well+done".
                    String url = "https://api.app.example/api9/certificate/?name=" + URLEncoder.encode(name, "UTF-8") + "&title=" + URLEncoder.encode(title, "UTF-8") + "&text=" + URLEncoder.encode(content, "UTF-8");
                    System.out.println("API请求URL: " + url);
                    HttpClient.getInstance().request(url, new CallbackDispatcher(certificateGenerateActivity, 20));
                    return;
                } catch (Exception e) {
                    // An exception from encoding or starting the request becomes a message with a
                    // request-failed prefix, which is handed to an ActivityActionRunnable with
                    // code 17 on the UI thread.
                    String message = ErrorReporter.buildMessage(e, StringUtils.newMessageBuilder(e, "请求失败："));
                    certificateGenerateActivity.runOnUiThread(new ActivityActionRunnable(17, certificateGenerateActivity, message));
                    return;
                }
            case 1:
                CertificateGenerateActivity certificateGenerateActivity2 = this.activity;
                // A null drawable in resultImage means no certificate has been generated, so
                // saving is refused with a toast.
                if (certificateGenerateActivity2.binding.resultImage.getDrawable() == null) {
                    AppUtils.showFadingToast(certificateGenerateActivity2.self, "请先生成证书");
                    return;
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(certificateGenerateActivity2, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    certificateGenerateActivity2.saveImage();
                    return;
                } else {
                    certificateGenerateActivity2.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                    return;
                }
            default:
                // Any code other than 0 or 1 closes the screen.
                this.activity.finish();
                return;
        }
    }
}
