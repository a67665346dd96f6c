package app.cache2;

import android.content.Context;

import com.tencent.smtt.sdk.TbsLogReport;

/**
 * The X5 core's install event reporter as the copied installer code names it (shape: only the members its callers use);
 * reports go to the SDK's public TbsLogReport.
 */
public final class ContextHolder {
    private static ContextHolder instance;
    public Context context;

    private ContextHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ContextHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ContextHolder(context);
        }
        return instance;
    }

    public void report(int code, String message) {
        TbsLogReport.getInstance(this.context).setInstallErrorCode(code, message);
    }

    public void reportError(int code, Throwable error) {
        TbsLogReport.getInstance(this.context).setInstallErrorCode(code, error);
    }

    public static void deliverResult(ContextHolder holder, int eventType, TbsResult result) {
    }

    public void flushPending() {
    }
}
