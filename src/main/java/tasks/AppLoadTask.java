package tasks;

import com.elderex.toolbox.browse.pictureBrowser.NoScrollViewPager;
import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.download.permissionRequestActivity;
import com.elderex.toolbox.functions.cookbook.CookbookActivity;
import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.elderex.toolbox.setting.EmailBindingActivity;
import com.elderex.toolbox.setting.settingActivity;
import com.elderex.toolbox.setting.complain.postComplaintActivity;
import com.elderex.toolbox.user.rechargeActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import actions.ActionRunnable;

import app.browse2.ActionHolder;
import app.callback2.CountdownTask;
import app.dispatch7.MultiActionHandler;
import app.favor.ui.FavorLoadCallback;
import app.favor.ui.FavorSyncManager;
import app.idphoto.listeners.TaskRunnable;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.util.CommonUtils2;

import com.elderex.toolbox.user.fastLoginActivity;

import dialogs.LoadingDialog;

/**
 * Work posted to a screen's handler; kind picks it and the type of target. 2 shows the binding
 * state just stored by the account lookup (target: the lookup's CallbackDispatcher), 3 one tick of
 * the verification-code countdown (target: the CountdownTask), 10 ends the complaint submission,
 * 12 turns the download screen to its finished page when it was opened for it, 4 lets the settings
 * switches store their changes once the screen has shown the stored values (500 ms after start),
 * 16 closes the
 * permission screen after its result toast, 18 reports an unreadable cookbook response, 19 loads
 * the apps of AppPickerActivity on its executor, 28 shows a redeemed membership. 24 (e-mail
 * login, target: its ActionHolder) and 26 (WeChat/QQ login, target: its MultiActionHandler) end a
 * login once the account data is stored: the loading dialog closes, the screens showing the user
 * refresh, the favourites are fetched and the login screen closes. 13 turns the download screen
 * to its queue when a task is added while another page shows (target: the queue's ActionRunnable
 * host). Not written yet, because its caller does not show the work: 25.
 */
public final class AppLoadTask implements Runnable {
    public final Object target;
    public final int kind;

    public AppLoadTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The favourites fetch reports its count to callback, which tells the library page. */
    private static void finishLogin(fastLoginActivity activity, FavorLoadCallback callback) {
        AppUtils.showFadingToast(activity.self, "登录成功");
        CommonUtils2.sendNavigationBroadcasts(activity.self);
        FavorSyncManager.getInstance().fetchCollect(callback);
        activity.finish();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                ((settingActivity) this.target).loading = true;
                return;
            case 2:
                ((AccountBindingActivity) ((app.cache2.CallbackDispatcher) this.target).target).refreshBindStatus();
                return;
            case 3: {
                EmailBindingActivity activity = (EmailBindingActivity) (Object) ((CountdownTask) this.target).target;
                MaterialButton sendCodeButton = (MaterialButton) activity.emailBinding.sendCodeButton;
                // The timer ticks once a second from 30; at 0 it stops and the button comes back.
                if (activity.countdownSeconds > 0) {
                    sendCodeButton.setText(activity.countdownSeconds + "秒后重新获取");
                    activity.countdownSeconds--;
                } else {
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                        activity.countdownTimer = null;
                    }
                    activity.codeRequested = false;
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setText("重新获取");
                }
                return;
            }
            case 10: {
                postComplaintActivity activity = (postComplaintActivity) this.target;
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(activity.context, "提交成功");
                activity.finish();
                return;
            }
            case 12: {
                // Opened with "showFinish", the screen starts on its second page, the finished
                // downloads.
                downloadActivity activity = (downloadActivity) this.target;
                if (activity.showFinishPage) {
                    ((NoScrollViewPager) activity.binding.viewPager).setCurrentItem(1);
                }
                return;
            }
            case 13: {
                downloadActivity activity = (downloadActivity) ((ActionRunnable) this.target).activity;
                ((NoScrollViewPager) activity.binding.viewPager).setCurrentItem(0);
                return;
            }
            case 16:
                ((permissionRequestActivity) this.target).finish();
                return;
            case 18: {
                CookbookActivity activity = (CookbookActivity) this.target;
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(activity.binding.rootLayout, "数据解析失败", Snackbar.LENGTH_SHORT).show();
                return;
            }
            case 19: {
                // Runs on the picker's executor; the list or the error goes back through
                // TaskRunnable 23 / 24 on the main thread.
                AppPickerActivity activity = (AppPickerActivity) this.target;
                try {
                    activity.mainHandler.post(new TaskRunnable(23, activity, activity.loadInstalledApps()));
                } catch (Exception e) {
                    activity.mainHandler.post(new TaskRunnable(24, activity, e));
                }
                return;
            }
            case 24: {
                ActionHolder holder = (ActionHolder) this.target;
                fastLoginActivity activity = (fastLoginActivity) holder.target;
                DialogManager.getInstance().dismissLoadingDialog();
                finishLogin(activity, new app.dispatch6.CallbackDispatcher(holder, 2));
                return;
            }
            case 26: {
                // WeChat and QQ show LoadingDialog while the account is looked up.
                MultiActionHandler handler = (MultiActionHandler) this.target;
                LoadingDialog.getInstance().dismiss();
                finishLogin((fastLoginActivity) handler.target, new dispatch.CallbackDispatcher(handler, 0));
                return;
            }
            case 28: {
                rechargeActivity activity = (rechargeActivity) this.target;
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(activity.self, "兑换成功");
                activity.refreshMemberInfo();
                return;
            }
            default:
                return;
        }
    }
}
