package app.fileshare;

import android.os.Environment;

import java.io.File;

/**
 * Where the file share service keeps the files uploaded to it.
 */
public final class ShareConstants {
    public static final File uploadDir = new File(Environment.getExternalStorageDirectory(), "MagicalBox/Files");

    private ShareConstants() {
    }
}
