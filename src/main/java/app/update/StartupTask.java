package app.update;

import com.elderex.toolbox.Application;
import com.elderex.toolbox.MainActivity;

/**
 * Work that MainActivity posts after its start. 0: the policy was agreed just now, so the
 * analytics and web-core set-up that Application.onCreate skipped without consent runs now.
 * 1: posted once the main UI is built; the app-config request that fills MMKV host, v2,
 * bigcard_* (read in Dispatcher.onResponse) has no address in the code, so no request
 * is made here.
 */
public final class StartupTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public StartupTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            ((Application) this.activity.getApplication()).initUM();
        }
    }
}
