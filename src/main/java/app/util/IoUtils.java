package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Opens a file for writing, making its folder first when it is missing.
 */
public final class IoUtils {

    private IoUtils() {
    }

    public static FileOutputStream openOutputStream(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new FileOutputStream(file);
    }
}
