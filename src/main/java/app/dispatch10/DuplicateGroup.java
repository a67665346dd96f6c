/*
 * Holds one set of files with identical content, stored as absolute paths that survive
 * serialization plus a transient File list that getFiles rebuilds from those paths on first use.
 * The shared file size is cached in fileSize and recomputed from the first file only while it is
 * zero, and getWastedSize multiplies it by every copy beyond the first.
 */
package app.dispatch10;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class DuplicateGroup implements Serializable {
    // When set, the group's files are listed below it
    public boolean selected = false;
    public long fileSize = 0;
    public ArrayList filePaths = new ArrayList();
    public transient ArrayList loadedFiles;

    public final long getFileSize() {
        long size = this.fileSize;
        // Zero means not yet known, so a group of empty files reads the first file's length again
        // on every call.
        if (size > 0) {
            return size;
        }
        ArrayList files = this.loadedFiles;
        if (files != null && !files.isEmpty()) {
            long length = ((File) this.loadedFiles.get(0)).length();
            this.fileSize = length;
            return length;
        }
        if (!this.filePaths.isEmpty()) {
            File file = new File((String) this.filePaths.get(0));
            if (file.exists()) {
                long length = file.length();
                this.fileSize = length;
                return length;
            }
        }
        return 0L;
    }

    public final ArrayList getFiles() {
        if (this.loadedFiles == null) {
            this.loadedFiles = new ArrayList();
            Iterator it = this.filePaths.iterator();
            while (it.hasNext()) {
                this.loadedFiles.add(new File((String) it.next()));
            }
        }
        return this.loadedFiles;
    }

    public final long getWastedSize() {
        ArrayList paths = this.filePaths;
        int size = paths != null ? paths.size() : 0;
        if (size <= 1) {
            return 0L;
        }
        // Three paths of 2 MB each give 2 MB times 2, so 4 MB could be freed.
        return getFileSize() * (size - 1);
    }

    public final void setFiles(ArrayList files) {
        this.filePaths = new ArrayList();
        this.loadedFiles = files;
        if (!files.isEmpty()) {
            this.fileSize = ((File) files.get(0)).length();
            Iterator it = files.iterator();
            while (it.hasNext()) {
                this.filePaths.add(((File) it.next()).getAbsolutePath());
            }
        }
    }
}
