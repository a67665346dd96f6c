/*
 * Computes the scan directory under the app's external cache folder once, when the class is first
 * used, and exposes it as scanDir. That first use needs Application.getAppContext() to return a
 * context.
 */
package app.storage;

import android.os.Environment;
import android.text.TextUtils;

import app.text.UrlBuilder;

import com.elderex.toolbox.Application;

public abstract class StoragePaths {
    /**
     * Set once in the static block; it holds what UrlBuilder.join makes from the external cache
     * path and "/scan".
     */
    public static final String scanDir;

    static {
        new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()).append("/奇妙工具箱");
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath();
        Application.getAppContext().getFilesDir().getPath();
        Application.getAppContext().getCacheDir().getPath();
        Application.getAppContext().getExternalFilesDir(null).getPath();
        // getExternalCacheDir may return null when shared storage is unavailable, and getPath on
        // null would then throw during class initialization.
        String externalCacheDir = Application.getAppContext().getExternalCacheDir().getPath();
        scanDir = UrlBuilder.join(externalCacheDir, "/scan");
        new StringBuilder().append(Environment.DIRECTORY_PICTURES).append("/奇妙工具箱");
        String sdcardpath = Environment.getExternalStorageDirectory().getPath();
        if (!TextUtils.isEmpty(externalCacheDir) && externalCacheDir.startsWith(sdcardpath)) {
            externalCacheDir.replace(sdcardpath + "/", "");
        }
    }
}
