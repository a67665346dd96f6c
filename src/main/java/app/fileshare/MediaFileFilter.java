package app.fileshare;

import java.io.File;
import java.io.FileFilter;

/**
 * Picks entries of a media folder: kind 0 takes sub-folders (albums), kinds 1 and 2 take image
 * files (an album's pictures, and the one used as its cover).
 */
public final class MediaFileFilter implements FileFilter {
    public final int kind;

    public MediaFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        if (this.kind == 0) {
            return file.isDirectory();
        }
        if (!file.isFile()) {
            return false;
        }
        String lowerCase = file.getName().toLowerCase();
        return lowerCase.endsWith(".jpg") || lowerCase.endsWith(".jpeg") || lowerCase.endsWith(".png") || lowerCase.endsWith(".gif") || lowerCase.endsWith(".bmp") || lowerCase.endsWith(".webp");
    }
}
