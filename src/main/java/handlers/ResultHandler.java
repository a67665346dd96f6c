package handlers;

import app.account.LoginListener;
import app.report.ErrorReporter;
import app.task2.TaskAction;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.setting.AccountBindingActivity;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

/**
 * Hears a QQ sign-in started from a screen. Kind 28: the account-binding screen, which binds the
 * signed-in QQ open id to the current account.
 */
public final class ResultHandler implements LoginListener {
    public final Object target;
    public final int kind;

    public ResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onError(TaskAction error) {
        AccountBindingActivity activity = (AccountBindingActivity) target;
        DialogManager.getInstance().dismissLoadingDialog();
        ErrorReporter.report(new StringBuilder("QQ登录失败："), (String) error.target, activity.self);
    }

    @Override
    public void onCancelled() {
        AccountBindingActivity activity = (AccountBindingActivity) target;
        DialogManager.getInstance().dismissLoadingDialog();
        AppUtils.showFadingToast(activity.self, "QQ登录取消");
    }

    /** Called with the QQ profile once the sign-in stored the open id under qq_open_id. */
    @Override
    public void onComplete(JSONObject result) {
        AccountBindingActivity activity = (AccountBindingActivity) target;
        activity.bindAccount("qq", MMKV.defaultMMKV().getString("qq_open_id", ""));
    }

    @Override
    public void onFinish() {
    }
}
