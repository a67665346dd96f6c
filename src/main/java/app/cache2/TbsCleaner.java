package app.cache2;

import android.content.Context;

import com.tencent.smtt.sdk.TbsDownloadConfig;

/** Clears the X5 core's download state (shape of the copied installer's helper). */
public final class TbsCleaner {
    public static void clearDownloadState(Context context) {
        TbsDownloadConfig.getInstance(context).clear();
    }
}
