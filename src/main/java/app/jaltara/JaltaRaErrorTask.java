/*
 * Runnable that reports a failed JaltaRa conversion: it takes the JaltaRaActivity from the
 * callback handler's target, shows a snackbar and turns the loading state off, which undoes the
 * setLoading(true) made before the request.
 */
package app.jaltara;

import app.autoclick.AutoClickCallbackHandler;
import com.google.android.material.snackbar.Snackbar;

import com.elderex.toolbox.functions.jaltara.JaltaRaActivity;

public final class JaltaRaErrorTask implements Runnable {
    public final int type;
    public final AutoClickCallbackHandler callback;

    public JaltaRaErrorTask(AutoClickCallbackHandler autoClickCallbackHandler, int type) {
        this.type = type;
        this.callback = autoClickCallbackHandler;
    }

    @Override
    public final void run() {
        // Type 0 and every other value differ only in the snackbar text; both touch views, so the
        // task has to run on the main thread.
        switch (this.type) {
            case 0: {
                // The cast requires callback.target to be a JaltaRaActivity;
                // anything else throws ClassCastException.
                JaltaRaActivity jaltaRaActivity = (JaltaRaActivity) this.callback.target;
                Snackbar.make(jaltaRaActivity.binding.rootLayout, "转换失败：服务器响应错误", Snackbar.LENGTH_SHORT).show();
                jaltaRaActivity.setLoading(false);
                return;
            }
            default: {
                JaltaRaActivity jaltaRaActivity = (JaltaRaActivity) this.callback.target;
                Snackbar.make(jaltaRaActivity.binding.rootLayout, "转换失败：服务器返回错误", Snackbar.LENGTH_SHORT).show();
                jaltaRaActivity.setLoading(false);
                return;
            }
        }
    }
}
