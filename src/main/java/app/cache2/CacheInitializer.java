package app.cache2;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Starts the X5 web core through the SDK's public QbSdk.initX5Environment and hands the outcome
 * (true when the X5 core serves the web views) to the callback.
 */
public final class CacheInitializer {

    public static void initialize(Context context, final InitCallback callback) {
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                callback.onResult(isX5Core);
            }
        });
    }
}
