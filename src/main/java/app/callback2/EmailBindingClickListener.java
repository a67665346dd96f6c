/*
 * Handles the three buttons on the email binding screen. Sending a code and binding both read the
 * input fields and check the address before any network call. Each request opens a loading dialog
 * and passes a callback to the shared HttpClient: VerificationCodeCallback for the code, and an
 * ActionHolder with the address for the bind. The activity's codeRequested flag stops a second
 * code request from starting.
 */
package app.callback2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import app.browse2.ActionHolder;
import app.ui3.DialogManager;
import app.util.AppUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.setting.EmailBindingActivity;
import app.report.ErrorReporter;
import http.HttpClient;
import app.text.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 邮箱绑定Activity点击监听器类
 *
 * mode：
 * - 0 → 返回按钮
 * - 1 → 发送验证码按钮
 * - 其他 → 绑定按钮
 */
public final class EmailBindingClickListener implements View.OnClickListener {

    public final int mode;
    public final EmailBindingActivity activity;

    public EmailBindingClickListener(EmailBindingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // 0 is back, 1 is send code, and every other value is bind.
        switch (mode) {
            case 0: // 返回按钮
                activity.finish();
                break;
            
            case 1: // 发送验证码按钮
                String email = ErrorReporter.getText((TextInputEditText) activity.emailBinding.emailInput);
                // TextUtils.isEmpty treats both null and "" as empty, so the empty check also
                // covers missing text.
                if (TextUtils.isEmpty(email)) {
                    AppUtils.showFadingToast(activity.self, "请输入邮箱地址");
                    return;
                }
                
                // Checks the format with the platform's email pattern. The empty check comes
                // first, so each case gets its own message.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    AppUtils.showFadingToast(activity.self, "请输入正确的邮箱地址");
                    return;
                }
                
                // Returns silently after the address has already passed validation. No toast is
                // shown while a code request is marked as pending.
                if (activity.codeRequested) {
                    return;
                }
                
                String sendCodeUrl = StringUtils.concat("https://api.appservice.example/api3/tool/api/sendEmailCode?email=", Uri.encode(email));
                DialogManager.getInstance().showLoadingDialog(activity.self, "获取验证码中...");
                HttpClient.getInstance().get(sendCodeUrl, new VerificationCodeCallback(activity));
                break;
                
            default: // 绑定按钮
                String email2 = ErrorReporter.getText((TextInputEditText) activity.emailBinding.emailInput);
                String code = ErrorReporter.getText((TextInputEditText) activity.emailBinding.codeInput);
                String password = ErrorReporter.getText((TextInputEditText) activity.emailBinding.passwordInput);
                
                // Checks run in a fixed order: address present, address format, code, then
                // password. Only the first failing check is reported.
                if (TextUtils.isEmpty(email2)) {
                    AppUtils.showFadingToast(activity.self, "请输入邮箱地址");
                    return;
                }
                
                if (!Patterns.EMAIL_ADDRESS.matcher(email2).matches()) {
                    AppUtils.showFadingToast(activity.self, "请输入正确的邮箱地址");
                    return;
                }
                
                if (TextUtils.isEmpty(code)) {
                    AppUtils.showFadingToast(activity.self, "请输入验证码");
                    return;
                }
                
                if (TextUtils.isEmpty(password)) {
                    AppUtils.showFadingToast(activity.self, "请输入密码");
                    return;
                }
                
                // The address, code and password go in a POST form, so the password stays out of the URL.
                Map<String, String> form = new HashMap<>();
                form.put("email", email2);
                form.put("code", code);
                form.put("password", password);
                DialogManager.getInstance().showLoadingDialog(activity.self, "绑定邮箱中...");
                // The ActionHolder gets 23, the activity and the checked address, so the response
                // handler knows which address was bound.
                HttpClient.getInstance().post("https://api.appservice.example/api3/tool/api/bindEmail", form, new ActionHolder(23, activity, email2));
                break;
        }
    }
}
