package app.cache2;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Serves many callers from one class; type picks the branch. 12: the callback of the X5 web core
 * set-up that the Application starts once the privacy policy is agreed.
 */
public final class DialogConfig implements QbSdk.PreInitCallback {
    public final int type;

    public DialogConfig(int type) {
        this.type = type;
    }

    @Override
    public final void onCoreInitFinished() {
    }

    @Override
    public final void onViewInitFinished(boolean isX5Core) {
        // Type 12: false means the X5 core did not load and the system WebView is used.
        System.out.println("X5 core loaded: " + isX5Core);
    }
}
