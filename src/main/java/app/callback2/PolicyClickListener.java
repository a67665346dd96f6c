/*
 * Handles the two buttons on the privacy policy screen. The later-agree button asks, in a
 * confirmation dialog, whether to enter trial mode. The agree button goes on only if the
 * activity's agreed flag is set. It then stores the consent, starts MainActivity with an "agree"
 * extra and closes this screen, and otherwise it warns the user and shakes the checkbox row.
 */
package app.callback2;

import app.cache2.ActionCallback;
import app.ui3.DialogManager;
import app.util.AppUtils;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.setting.policyActivity;
import com.tencent.mmkv.MMKV;

/**
 * 隐私政策Activity点击监听器
 */
public final class PolicyClickListener implements View.OnClickListener {

    public final int mode;
    public final policyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 隐私政策Activity实例
     * @param mode     模式标识
     *                 0: 稍后同意按钮（体验模式）
     *                 其他: 同意并开始使用按钮
     */
    public PolicyClickListener(policyActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // 稍后同意按钮：提示进入体验模式
                DialogManager.getInstance().showAlertOnMainThread(new ActionCallback(activity, 28), activity.self, "提示", "您未同意隐私政策和用户协议，您只能以体验模式使用本应用，某些功能将会到受限，后续若想使用全部功能依然需要再次同意隐私协议", "进入体验模式", "退出", "", true);
                break;

            default:
                // 同意并开始使用按钮：同意隐私政策
                if (activity.agreed) {
                    // Consent is stored as 1 before MainActivity starts, so it is already saved
                    // when the next screen opens.
                    MMKV.defaultMMKV().encode("policy", 1);
                    Intent intent = new Intent(activity.self, MainActivity.class);
                    intent.putExtra("agree", true);
                    activity.startActivity(intent);
                    // Finishing removes the policy screen, so going back from MainActivity does
                    // not return here.
                    activity.finish();
                } else {
                    AppUtils.showFadingToast(activity.self, "请先阅读并同意《用户协议》和《隐私协议》");

                    // 添加抖动动画
                    AppUtils.shake((LinearLayout) activity.binding.quaternary);
                }
                break;
        }
    }
}
