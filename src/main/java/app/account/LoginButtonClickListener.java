/*
 * Turns taps on the login screen into one of three actions chosen by the int given at
 * construction: 0 closes the activity, 1 prepares QQ sign-in, and any other value sends a WeChat
 * login request. Both sign-in paths first check the activity's agreed flag. When it is false, the
 * user gets a toast, the agreement row shakes, and nothing else happens. The QQ path also needs
 * one of two client packages to be installed. It then clears the stored user, shows a loading
 * dialog and gives QQLoginManager a CallbackDispatcher as its listener.
 */
package app.account;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;

import app.callback3.CallbackDispatcher;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.util.UserSession;

import callbacks.ResponseDispatcher;

import com.elderex.toolbox.user.fastLoginActivity;

import wechat.WeChatApi;

public final class LoginButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the default branch.
     */
    public final int action;
    public final fastLoginActivity activity;

    public LoginButtonClickListener(fastLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                int i = fastLoginActivity.DEFAULT_FLAG;
                activity.finish();
                break;
            }
            case 1: {
                fastLoginActivity host = activity;
                // The flag is read on each tap, so once the user agrees, the next tap goes ahead.
                if (!host.agreed) {
                    AppUtils.showFadingToast(host.self, "请先阅读并同意用户协议");
                    AppUtils.shake((LinearLayout) host.viewBinding.agreementLayout);
                    break;
                } else {
                    Context context = host.self;
                    // Each lookup throws NameNotFoundException when its package is absent, which
                    // leaves its flag false; login goes ahead if at least one of the two lookups
                    // succeeds.
                    boolean installedQq = false;
                    try {
                        context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
                        installedQq = true;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    boolean installedTim = false;
                    try {
                        context.getPackageManager().getPackageInfo("com.tencent.tim", 0);
                        installedTim = true;
                    } catch (PackageManager.NameNotFoundException e2) {
                    }
                    if (!installedQq && !installedTim) {
                        AppUtils.showFadingToast(host.self, "您未安装QQ客户端");
                        break;
                    } else {
                        // setBuildModel and init run before QQLoginManager.instance is read, and
                        // the null check throws IllegalStateException if init left no instance.
                        UserSession.clearUser();
                        DialogManager.getInstance().showLoadingDialog(host.self, "登录中");
                        ResponseDispatcher.setBuildModel("YOUR_QQ_APP_ID");
                        QQLoginManager.init(host.self);
                        CallbackDispatcher callback = new CallbackDispatcher(host, 4);
                        if (QQLoginManager.instance == null) {
                            throw new IllegalStateException("QQLoginManager is not initialized, call init() method first.");
                        }
                        QQLoginManager.instance.listener = callback;
                        break;
                    }
                }
            }
            default: {
                fastLoginActivity host = activity;
                if (!host.agreed) {
                    AppUtils.showFadingToast(host.self, "请先阅读并同意用户协议");
                    AppUtils.shake((LinearLayout) host.viewBinding.agreementLayout);
                    break;
                } else {
                    UserSession.clearUser();
                    WeChatApi.sendLoginRequest();
                    break;
                }
            }
        }
    }
}
