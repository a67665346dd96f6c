package app.cache2;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

/** Starts the X5 core through the SDK's public QbSdk.preInit and tells whether it is ready. */
public final class TbsEngine {
    private static TbsEngine instance;

    public static synchronized TbsEngine getInstance() {
        if (instance == null) {
            instance = new TbsEngine();
        }
        return instance;
    }

    public void init(Context context) {
        QbSdk.preInit(context);
    }

    public boolean isReady() {
        return QbSdk.isTbsCoreInited();
    }
}
