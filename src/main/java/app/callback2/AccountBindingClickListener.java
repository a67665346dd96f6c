/*
 * Handles every button on the account binding screen, with a per-button mode chosen when the
 * listener is built. Each account row first reads a stored "*_bound" flag from the default MMKV
 * store. A bound account gets a confirmation dialog whose confirm action is carried by a callback
 * object built from the activity and a number. An unbound one either starts a login, opens the
 * email binding screen, or only explains where binding is done. The callbacks report results back
 * to the same activity, and the shared DialogManager singleton owns the loading dialog opened
 * here.
 */
package app.callback2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import app.cache2.ActionCallback;
import app.callback4.MultiCallback;
import app.callbacks4.CallbackAdapter;
import app.dispatch3.Dispatcher;
import app.toolbox.upload.ToolboxCallbackHolder;
import app.ui3.DialogManager;
import app.util.AppUtils;
import callbacks.ResponseDispatcher;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.elderex.toolbox.setting.EmailBindingActivity;
import com.tencent.mmkv.MMKV;
import handlers.ResultHandler;
import app.account.QQLoginManager;
import wechat.WeChatApi;

/**
 * 账户绑定设置Activity点击监听器类
 *
 * mode：
 * - 0 → 返回按钮
 * - 1 → QQ绑定
 * - 2 → 微信绑定
 * - 3 → Apple ID绑定
 * - 4 → 华为账户绑定
 * - 5 → 邮箱绑定
 * - 其他 → 修改密码
 */
public final class AccountBindingClickListener implements View.OnClickListener {

    public final AccountBindingActivity activity;
    public final int mode;

    public AccountBindingClickListener(AccountBindingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Mode picks the branch. Values above 5, or negative ones, fall through to the password
        // change dialog.
        switch (mode) {
            case 0: // 返回按钮
                activity.finish();
                break;

            case 1: // QQ绑定按钮
                // MMKV is used through the SharedPreferences interface. With the default false, an
                // account that was never stored counts as unbound and takes the bind path.
                SharedPreferences preferences = MMKV.defaultMMKV();
                boolean bound = preferences.getBoolean("qq_bound", false);
                if (bound) {
                    // The number passed with the activity to each callback object is handed over
                    // unchanged. The same value can appear with different callback classes, as 27
                    // does here and for the Apple ID and password branches.
                    DialogManager.getInstance().showAlertOnMainThread(new ActionCallback(activity, 27), activity.self, "提示", "确定要解绑QQ账户吗？", "确定", "取消", "", true);
                } else {
                    // getPackageInfo throws NameNotFoundException when the package is absent, so
                    // each flag becomes true only if its lookup returns.
                    boolean installed = false;
                    try {
                        activity.self.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    boolean timInstalled = false;
                    try {
                        activity.self.getPackageManager().getPackageInfo("com.tencent.tim", 0);
                        timInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        timInstalled = false;
                    }
                    // Either of the two client packages is enough. The toast appears only when
                    // both lookups failed.
                    if (!installed && !timInstalled) {
                        AppUtils.showFadingToast(activity.self, "您未安装QQ客户端");
                    } else {
                        // The loading dialog is opened before the login callback is attached, so
                        // whatever handles the result has to dismiss it.
                        DialogManager.getInstance().showLoadingDialog(activity.self, "QQ登录中");
                        QQLoginManager.init(activity.self);
                        ResultHandler loginCallback = new ResultHandler(activity, 28);
                        // init has just run, so this throw fires only if the shared instance is
                        // still null after init.
                        if (QQLoginManager.instance == null) {
                            throw new IllegalStateException("QQLoginManager is not initialized, call init() method first.");
                        }
                        // The listener is stored on the shared manager instance, so the most
                        // recent registration replaces any earlier one.
                        QQLoginManager.instance.listener = loginCallback;
                    }
                }
                break;

            case 2: // 微信绑定按钮
                SharedPreferences preferences2 = MMKV.defaultMMKV();
                boolean bound2 = preferences2.getBoolean("wechat_bound", false);
                if (bound2) {
                    DialogManager.getInstance().showAlertOnMainThread(new ResponseDispatcher(activity, 29), activity.self, "提示", "确定要解绑微信账户吗？", "确定", "取消", "", true);
                } else if (!WeChatApi.api.isWXAppInstalled()) {
                    AppUtils.showFadingToast(activity.self, "您还未安装微信客户端");
                } else {
                    DialogManager.getInstance().showLoadingDialog(activity.self, "微信登录中");
                    WeChatApi.sendLoginRequest();
                }
                break;

            case 3: // Apple ID绑定按钮
                SharedPreferences preferences3 = MMKV.defaultMMKV();
                boolean bound3 = preferences3.getBoolean("apple_bound", false);
                if (bound3) {
                    DialogManager.getInstance().showAlertOnMainThread(new ToolboxCallbackHolder(activity, 27), activity.self, "提示", "确定要解绑Apple ID吗？", "确定", "取消", "", true);
                } else {
                    // For this account type, and for the next one, an unbound account cannot be
                    // bound from here. The dialog only points the user elsewhere, while unbinding
                    // is still offered.
                    DialogManager.getInstance().showOkDialog(activity.self, "提示", "请在奇妙工具箱iOS端登录绑定");
                }
                break;

            case 4: // 华为账户绑定按钮
                SharedPreferences preferences4 = MMKV.defaultMMKV();
                boolean bound4 = preferences4.getBoolean("huawei_bound", false);
                if (bound4) {
                    DialogManager.getInstance().showAlertOnMainThread(new CallbackAdapter(activity, 29), activity.self, "提示", "确定要解绑华为账户吗？", "确定", "取消", "", true);
                } else {
                    DialogManager.getInstance().showOkDialog(activity.self, "提示", "请下载HarmonyOS端操作");
                }
                break;

            case 5: // 邮箱绑定按钮
                boolean emailBound2 = MMKV.defaultMMKV().getBoolean("email_bound", false);
                // The address is read only to show it in the confirmation text. If nothing is
                // stored, the dialog shows empty parentheses.
                String emailAddress = MMKV.defaultMMKV().decodeString("email_address", "");
                if (emailBound2) {
                    DialogManager.getInstance().showAlertOnMainThread(new MultiCallback(activity, 25), activity.self, "提示", "确定要解绑邮箱账户吗？\n(" + emailAddress + ")", "确定", "取消", "", true);
                } else {
                    Intent intent = new Intent(activity.self, EmailBindingActivity.class);
                    // Request code 1001 sends the result of the email screen back to this
                    // activity's onActivityResult.
                    activity.startActivityForResult(intent, 1001);
                }
                break;

            default: // 修改密码按钮
                //弹出对话框让用户输入新密码
                DialogManager.getInstance().showDelayedDialog(activity.self, "修改密码", "请输入新密码", "", false, "", new Dispatcher(activity, 27));
                break;
        }
    }
}
