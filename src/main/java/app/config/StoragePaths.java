/*
 * Static storage locations: a font folder under the external storage root, a fixed cover-image
 * folder, and two readiness flags.
 */
package app.config;

import android.os.Environment;

import app.text.UrlBuilder;

public abstract class StoragePaths {
    // 字体存储路径
    public static final String fontDirectory = UrlBuilder.concat(
            Environment.getExternalStorageDirectory().getPath() +
                    "/Android/data/com.elderex.toolbox/files/",
            "font/"
    );
    /**
     * Starts false; nothing in this class sets it, so other code must flip it.
     */
    public static boolean storageReady = false;
    public static final String coverDirectory;
    public static boolean coverReady = false;

    static {
        coverDirectory = "/storage/emulated/0/Pictures/奇妙工具箱/cover/days/";
        Environment.getExternalStorageDirectory().getPath();
        Environment.getExternalStorageDirectory().getPath();
    }
}
