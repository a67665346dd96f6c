package files;

import java.io.File;

/**
 * File helpers of the photo models.
 */
public final class FileUtils {
    /**
     * Deletes the file; a null file is left alone.
     */
    public static boolean delete(File file) {
        return file != null && file.delete();
    }

    /**
     * The file at the path, or null for a null or empty path.
     */
    public static File toFile(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return new File(path);
    }
}
