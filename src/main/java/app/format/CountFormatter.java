package app.format;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.common.DiffChunk;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Small text, file-name, path and keyboard helpers: counts shown with 万 and 亿, Uris and real
 * paths for picked media, names and extensions taken from URLs, text between two markers, and a
 * token-level diff.
 */
public final class CountFormatter {
    /** The FileProvider authority declared in the manifest. */
    public static final String AUTHORITY = "com.elderex.toolbox.fileProvider";

    private CountFormatter() {
    }

    // ---- counts ----

    private static String oneDecimal(double value) {
        String text = String.format(java.util.Locale.US, "%.1f", value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    /** A count as text: as it is below 10000, then in 万 (10^4) and 亿 (10^8) with one decimal. */
    public static String format(long count) {
        if (Math.abs(count) < 10000L) {
            return String.valueOf(count);
        }
        if (Math.abs(count) < 100000000L) {
            return oneDecimal(count / 10000.0) + "万";
        }
        return oneDecimal(count / 100000000.0) + "亿";
    }

    public static String formatCount(long count) {
        return format(count);
    }

    // ---- Uris and paths ----

    /**
     * A Uri for a picked media path: content:// and file:// strings are parsed as they are, a
     * plain file path goes through the app's FileProvider.
     */
    public static Uri toUri(Context context, String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("content://") || path.startsWith("file://") || path.startsWith("http://") || path.startsWith("https://")) {
            return Uri.parse(path);
        }
        File file = new File(path);
        try {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    public static Uri format(Context context, String path) {
        return toUri(context, path);
    }

    public static Uri getUri(Context context, String path) {
        return toUri(context, path);
    }

    public static Uri parseUri(Context context, String path) {
        return toUri(context, path);
    }

    public static Uri resolve(Context context, String path) {
        return toUri(context, path);
    }

    /**
     * The file path behind a Uri: file Uris directly, the app's own FileProvider Uris through its roots, other
     * content Uris through their _data column; else null.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme()) && AUTHORITY.equals(uri.getAuthority())) {
            // toUri's own FileProvider Uris have no _data column: the first segment names a root of
            // res/xml/file_paths.xml, the rest is the path under it.
            String root = uri.getPathSegments().get(0);
            File dir = "cache".equals(root) ? context.getCacheDir() : "files".equals(root) ? context.getFilesDir()
                    : "external_files".equals(root) ? context.getExternalFilesDir(null) : "external_cache".equals(root) ? context.getExternalCacheDir()
                    : "external".equals(root) ? Environment.getExternalStorageDirectory() : new File("/");
            return new File(dir, uri.getPath().substring(root.length() + 2)).getPath();
        }
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String resolvePath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    /** A plain path is returned as it is; a content:// or file:// string is resolved like getPath. */
    public static String resolvePath(Context context, String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("content://") || path.startsWith("file://")) {
            return getPath(context, Uri.parse(path));
        }
        return path;
    }

    // ---- names and extensions ----

    /** The last path segment of a URL, without query or fragment, URL-decoded; "" when there is none. */
    public static String fileNameFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception e) {
            // keep the encoded name
        }
        return name;
    }

    public static String getFileName(String url) {
        return fileNameFromUrl(url);
    }

    /** The name with the characters file systems refuse replaced by "_". */
    public static String sanitizeFileName(String name) {
        if (name == null) {
            return "";
        }
        return name.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_").trim();
    }

    public static String cleanFileName(String name) {
        return sanitizeFileName(name);
    }

    /** The text after the last dot of a file name; "" when it has none. */
    public static String extensionOf(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /** The name without its last dot and what follows it. */
    public static String getBaseName(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(0, dot) : name;
    }

    /**
     * The extension for a MIME type ("video/mp4" gives "mp4"), or for a file name or extension
     * (".mp4" and "a.mp4" give "mp4"); "" when none is known.
     */
    public static String getExtension(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        if (value.contains("/")) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(value);
            return extension == null ? "" : extension;
        }
        int dot = value.lastIndexOf('.');
        return dot >= 0 ? value.substring(dot + 1) : value;
    }

    public static String extensionForType(String mimeType) {
        return getExtension(mimeType);
    }

    // ---- text ----

    /** The text between the first open marker and the next close marker after it; "" when missing. */
    public static String substringBetween(String text, String open, String close) {
        if (text == null) {
            return "";
        }
        int start = text.indexOf(open);
        if (start < 0) {
            return "";
        }
        start += open.length();
        int end = text.indexOf(close, start);
        if (end < 0) {
            return "";
        }
        return text.substring(start, end);
    }

    public static String extractTag(String text, String open, String close) {
        return substringBetween(text, open, close);
    }

    /**
     * Token-level diff by edit distance, backtracked from the end: type 1 tokens only in source,
     * 2 in both, 3 only in target. Each token is followed by separator in its chunk, and
     * neighbouring tokens of one type share a chunk.
     */
    public static ArrayList<DiffChunk> diffTokens(String[] source, String[] target, String separator) {
        int oldLen = source.length;
        int newLen = target.length;
        int[][] distance = new int[oldLen + 1][newLen + 1];
        for (int row = 0; row <= oldLen; row++) {
            for (int col = 0; col <= newLen; col++) {
                if (row == 0) {
                    distance[row][col] = col;
                } else if (col == 0) {
                    distance[row][col] = row;
                } else if (source[row - 1].equals(target[col - 1])) {
                    distance[row][col] = distance[row - 1][col - 1];
                } else {
                    distance[row][col] = Math.min(Math.min(distance[row - 1][col], distance[row][col - 1]),
                            distance[row - 1][col - 1]) + 1;
                }
            }
        }
        ArrayList<DiffChunk> diffs = new ArrayList<>();
        while (oldLen > 0 || newLen > 0) {
            int type;
            String token;
            if (oldLen > 0 && newLen > 0 && source[oldLen - 1].equals(target[newLen - 1])) {
                oldLen--;
                newLen--;
                type = 2;
                token = source[oldLen];
            } else if (newLen > 0 && (oldLen == 0 || distance[oldLen][newLen - 1] <= distance[oldLen - 1][newLen])) {
                newLen--;
                type = 3;
                token = target[newLen];
            } else {
                oldLen--;
                type = 1;
                token = source[oldLen];
            }
            if (!diffs.isEmpty() && diffs.get(0).type == type) {
                diffs.get(0).text = token + separator + diffs.get(0).text;
            } else {
                diffs.add(0, new DiffChunk(type, token + separator));
            }
        }
        return diffs;
    }

    // ---- keyboard ----

    /** Hides the soft keyboard from the focused view of an activity. */
    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows the soft keyboard. */
    public static void showKeyboard(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void showSoftInput(Context context) {
        showKeyboard(context);
    }
}
