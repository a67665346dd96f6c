/*
 * Drives the three buttons of the award screen, choosing the behavior from the action code fixed
 * at construction. Generating reads three text inputs and stops at the first empty one with a
 * toast. If all are filled, it hides the keyboard, shows a loading dialog and sends a request
 * whose query carries the UTF-8 encoded inputs, with the reply going to a MultiTypeCallback built
 * with code 19. Saving needs an image already shown in resultImage, plus either a newer Android
 * version or the granted storage write permission; otherwise it asks for that permission through
 * the activity's permissionLauncher.
 */
package certificate;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elderex.toolbox.functions.certificate.AwardGenerateActivity;

import app.ui3.DialogManager;
import app.ui.callbacks.MultiTypeCallback;
import app.namecheck.ActivityActionRunnable;
import app.util.AppUtils;
import androidx.core.content.ContextCompat;
import http.HttpClient;
import app.report.ErrorReporter;
import app.text.StringUtils;

import java.net.URLEncoder;
import android.content.Context;

public final class AwardGenerateClickListener implements View.OnClickListener {
    // 0: close, 1: generate the award, otherwise: save the generated image
    public final int action;
    public final AwardGenerateActivity activity;

    public AwardGenerateClickListener(AwardGenerateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                AwardGenerateActivity awardGenerateActivity = this.activity;
                // All three inputs are read before any check, so later fields are read even when
                // an earlier one will fail validation.
                String name = ErrorReporter.trimmedText(awardGenerateActivity.binding.nameInput);
                String title = ErrorReporter.trimmedText(awardGenerateActivity.binding.titleInput);
                String className = ErrorReporter.trimmedText(awardGenerateActivity.binding.classNameInput);
                // The checks run in the order name, title, class, and only the first empty field
                // is reported: with name and class both empty, only the name toast appears.
                if (TextUtils.isEmpty(name)) {
                    AppUtils.showFadingToast(awardGenerateActivity.self, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    AppUtils.showFadingToast(awardGenerateActivity.self, "请输入奖项标题");
                    return;
                }
                if (TextUtils.isEmpty(className)) {
                    AppUtils.showFadingToast(awardGenerateActivity.self, "请输入班级名称");
                    return;
                }
                // getCurrentFocus returns null when no view has focus, in which case there is no
                // window token to use and the keyboard step is skipped.
                View currentFocus = awardGenerateActivity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) awardGenerateActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                // Clearing focus on all three inputs keeps a field from regaining the cursor, and
                // possibly the keyboard, while the loading dialog is up.
                awardGenerateActivity.binding.nameInput.clearFocus();
                awardGenerateActivity.binding.titleInput.clearFocus();
                awardGenerateActivity.binding.classNameInput.clearFocus();
                // The dialog is shown before the URL is built, so the catch branch below runs with
                // the dialog already open.
                DialogManager.getInstance().showLoadingDialog(awardGenerateActivity, "生成奖状中...");
                try {
                    // URLEncoder turns spaces into '+' and non-ASCII text into percent-encoded
                    // UTF-8 bytes; for example "Class 3" is sent as "Class+3".
                    String url = "https://api.app.example/api9/certcommend/?name=" + URLEncoder.encode(name, "UTF-8") + "&title=" + URLEncoder.encode(title, "UTF-8") + "&classname=" + URLEncoder.encode(className, "UTF-8");
                    System.out.println("API请求URL: " + url);
                    HttpClient.getInstance().request(url, new MultiTypeCallback(awardGenerateActivity, 19));
                    return;
                } catch (Exception e) {
                    // Any exception from encoding or from starting the request becomes a message
                    // with a request-failed prefix, which is passed to an ActivityActionRunnable
                    // with code 15 on the UI thread.
                    String message = ErrorReporter.buildMessage(e, StringUtils.newMessageBuilder(e, "请求失败："));
                    awardGenerateActivity.runOnUiThread(new ActivityActionRunnable(15, awardGenerateActivity, message));
                    return;
                }
            default:
                AwardGenerateActivity awardGenerateActivity2 = this.activity;
                // A null drawable means no award has been generated into the result view yet, so
                // there is nothing to save.
                if (awardGenerateActivity2.binding.resultImage.getDrawable() == null) {
                    AppUtils.showFadingToast(awardGenerateActivity2.self, "请先生成奖状");
                    return;
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(awardGenerateActivity2, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    awardGenerateActivity2.saveImage();
                    return;
                } else {
                    awardGenerateActivity2.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                    return;
                }
        }
    }
}
