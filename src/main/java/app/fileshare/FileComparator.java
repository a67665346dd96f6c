package app.fileshare;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the file list of the share page by the field the page asks for ("size", "lastModified",
 * anything else by name), ascending, or descending when sortType is "desc".
 */
public final class FileComparator implements Comparator<File> {
    public final String sortField;
    public final String sortType;

    public FileComparator(String sortField, String sortType) {
        this.sortField = sortField;
        this.sortType = sortType;
    }

    @Override
    public int compare(File left, File right) {
        int result;
        if ("size".equals(this.sortField)) {
            result = Long.compare(left.length(), right.length());
        } else if ("lastModified".equals(this.sortField)) {
            result = Long.compare(left.lastModified(), right.lastModified());
        } else {
            result = left.getName().compareToIgnoreCase(right.getName());
        }
        return "desc".equals(this.sortType) ? -result : result;
    }
}
