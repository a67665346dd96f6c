package app.dispatch10;

import java.io.File;

/** One file row of the duplicate file list, with the group of identical files it belongs to. */
public final class DuplicateFileEntry {
    public final DuplicateGroup group;
    public final File file;

    public DuplicateFileEntry(DuplicateGroup group, File file) {
        this.group = group;
        this.file = file;
    }
}
