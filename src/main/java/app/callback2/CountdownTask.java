/*
 * TimerTask whose meaning depends on the mode. Mode 0 hands work to the email binding screen by
 * posting a new AppLoadTask to that activity's uiHandler, and any other mode dismisses a PopTip.
 * The target must match the mode, or the cast in run throws.
 */
package app.callback2;

import androidx.lifecycle.LifecycleOwner;
import com.elderex.toolbox.setting.EmailBindingActivity;
import com.kongzue.dialogx.dialogs.PopTip;
import tasks.AppLoadTask;

import java.util.TimerTask;

/**
 * 定时任务类（用 mode 区分目标）：
 *   mode 0 → EmailBindingActivity，通过其 Handler 投递任务
 *   其他   → PopTip，关闭提示
 */
public final class CountdownTask extends TimerTask {

    /**
     * 0 means the target is an EmailBindingActivity, and any other value means a PopTip.
     */
    public final int mode;
    public final LifecycleOwner target;

    public CountdownTask(LifecycleOwner target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                EmailBindingActivity emailBindingActivity = ((EmailBindingActivity) target);
                // The TimerTask runs on the Timer's thread, so the work is posted to the
                // activity's handler. The AppLoadTask gets this task and the value 3.
                emailBindingActivity.uiHandler.post(new AppLoadTask(this, 3));
                break;
            default:
                PopTip builder = ((PopTip) target);
                // Any mode other than 0 casts the target to PopTip and dismisses it.
                builder.dismiss();
                break;
        }
    }
}
