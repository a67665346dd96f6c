package app.format;

import android.util.Log;

import com.google.common.base.Strings;

import java.util.Locale;

/**
 * Byte counts as short readable sizes ("1.5 MB"), message templates with %s placeholders, and one
 * log line.
 */
public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    /** Powers of 1024 with one decimal: 1536 gives "1.5 KB"; zero and less give "0 B". */
    public static String format(long size) {
        if (size <= 0) {
            return "0 B";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return String.format(Locale.getDefault(), "%.1f %s", size / Math.pow(1024, digitGroups), units[digitGroups]);
    }

    public static String formatSize(long size) {
        return format(size);
    }

    /** Each %s takes the next argument; arguments left over are added in square brackets. */
    public static String format(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }

    public static void log(String tag, String message) {
        Log.e(tag, message);
    }
}
