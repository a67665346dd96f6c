package app.callback2;

import androidx.lifecycle.LifecycleOwner;
import com.kongzue.dialogx.interfaces.b_2;
import com.elderex.toolbox.setting.EmailBindingActivity;
import dialog.DialogAction;
import dialog.DialogBuilder;
import tasks.AppLoadTask;

import java.util.TimerTask;

/**
 * 定时任务类（用 mode 区分目标）：
 *   mode 0 → EmailBindingActivity，通过其 Handler 投递任务
 *   其他   → DialogBuilder，执行 DialogAction
 */
public final class CountdownTask extends TimerTask {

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
                emailBindingActivity.uiHandler.post(new AppLoadTask(this, 3));
                break;
            default:
                DialogBuilder builder = ((DialogBuilder) target);
                b_2.r(new DialogAction(builder, 1));
                break;
        }
    }
}
