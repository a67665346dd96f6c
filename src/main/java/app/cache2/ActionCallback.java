package app.cache2;

import android.content.Intent;

import app.ui3.DialogActionCallback;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.setting.policyActivity;
import com.tencent.mmkv.MMKV;

/**
 * Serves many callers from one class; kind picks the branch and target is what that branch casts
 * to. 28: the dialog policyActivity shows when the user postpones agreeing, offering the
 * experience mode or leaving.
 */
public final class ActionCallback implements DialogActionCallback {
    public final Object target;
    public final int kind;

    public ActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPositiveClick() {
        // Kind 28, "进入体验模式": policy -1 lets MainActivity open, while Application.initUM and
        // the tools' policy gate still treat it as not agreed.
        policyActivity activity = (policyActivity) this.target;
        MMKV.defaultMMKV().encode("policy", -1);
        activity.startActivity(new Intent(activity.self, MainActivity.class));
        activity.finish();
    }

    @Override
    public final void onNegativeClick() {
        // Kind 28, "退出": the policy screen closes and nothing is stored.
        ((policyActivity) this.target).finish();
    }

    @Override
    public final void onNeutralClick() {
    }
}
