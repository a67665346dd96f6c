package app.cache2;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

/** The X5 core's version as the copied start-up code asks for it, through the SDK's public QbSdk. */
public final class CoreVersionManager {
    private static CoreVersionManager instance;

    public static synchronized CoreVersionManager getInstance() {
        if (instance == null) {
            instance = new CoreVersionManager();
        }
        return instance;
    }

    /** The installed core's version (0 when none); share tells nothing more to the public API. */
    public static int getCoreVersion(Context context, boolean share) {
        return QbSdk.getTbsVersion(context);
    }

    /** The SDK prepares its core itself when it starts (TbsEngine.init). */
    public void prepare(Context context, boolean firstTime) {
    }
}
