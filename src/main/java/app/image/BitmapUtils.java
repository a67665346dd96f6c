package app.image;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import app.favor.ui.FavorSyncManager;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saving bitmaps to the gallery and to files, decoding them from Base64 and content Uris, the
 * app-icon cache, and the picture picker's style and image engine.
 */
public final class BitmapUtils {
    /** Album folder under Pictures that the gallery saves go to. */
    public static final String ALBUM = "奇妙工具箱";

    /** Glide-backed image engine for the picture picker. */
    public static final ImageEngine imageEngine = FavorSyncManager.getInstance();
    public static final ImageEngine lruCache = imageEngine;

    private BitmapUtils() {
    }

    /** The format a file name's extension asks for; JPEG unless it ends in .png or .webp. */
    private static Bitmap.CompressFormat formatOf(String fileName) {
        String lower = fileName.toLowerCase();
        if (lower.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        }
        if (lower.endsWith(".webp")) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    private static String mimeOf(Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.PNG) {
            return "image/png";
        }
        if (format == Bitmap.CompressFormat.JPEG) {
            return "image/jpeg";
        }
        return "image/webp";
    }

    /**
     * Writes the bitmap into the gallery under Pictures/albumDir. From API 29 it goes through
     * MediaStore with a pending entry; before that into the public Pictures folder, then the file
     * is registered with MediaStore. Returns false on any failure.
     */
    public static boolean saveImageToAlbum(Context context, Bitmap bitmap, String fileName, Bitmap.CompressFormat format, String albumDir) {
        if (context == null || bitmap == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeOf(format));
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + albumDir);
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                OutputStream stream = context.getContentResolver().openOutputStream(uri);
                if (stream == null) {
                    context.getContentResolver().delete(uri, null, null);
                    return false;
                }
                boolean written;
                try {
                    written = bitmap.compress(format, 100, stream);
                } finally {
                    stream.close();
                }
                if (!written) {
                    context.getContentResolver().delete(uri, null, null);
                    return false;
                }
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                context.getContentResolver().update(uri, values, null, null);
                return true;
            }
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumDir);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File file = new File(dir, fileName);
            if (!saveBitmapToFile(bitmap, file.getAbsolutePath(), format, 100)) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeOf(format));
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Saves into the app's album; the format follows the file name's extension. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        return saveImageToAlbum(context, bitmap, fileName, formatOf(fileName), ALBUM);
    }

    public static boolean saveToGallery(Context context, Bitmap bitmap, String fileName) {
        return saveImageToGallery(context, bitmap, fileName);
    }

    public static boolean saveImageToMediaStore(Context context, Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        return saveImageToAlbum(context, bitmap, fileName, format, ALBUM);
    }

    /** Writes the bitmap to path, making the parent folders. Returns false on any failure. */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes the bitmap to path; the format follows the extension. */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        return saveBitmapToFile(bitmap, path, formatOf(path), 100);
    }

    /** Decodes Base64 image data, with or without a "data:image/...;base64," prefix. Null on failure. */
    public static Bitmap decodeBase64(String data) {
        if (data == null) {
            return null;
        }
        try {
            String payload = data;
            int comma = payload.indexOf(',');
            if (payload.startsWith("data:") && comma >= 0) {
                payload = payload.substring(comma + 1);
            }
            byte[] bytes = Base64.decode(payload, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadBitmapFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private static File iconDir(Context context) {
        File dir = new File(context.getCacheDir(), "icons");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Writes the drawable as a PNG named after name into the icon cache; its path, or null. */
    public static String saveDrawableToFile(Context context, Drawable drawable, String name) {
        if (context == null || drawable == null) {
            return null;
        }
        File file = new File(iconDir(context), name + ".png");
        return saveBitmapToFile(toBitmap(drawable), file.getAbsolutePath(), Bitmap.CompressFormat.PNG, 100)
                ? file.getAbsolutePath() : null;
    }

    private static File iconFile(Context context, String packageName, int versionCode) {
        return new File(iconDir(context), packageName + "_" + versionCode + ".png");
    }

    /** The cached icon of a package at this version code, or null when none is cached. */
    public static String getCachedIconPath(Context context, String packageName, int versionCode) {
        File file = iconFile(context, packageName, versionCode);
        return file.exists() && file.length() > 0 ? file.getAbsolutePath() : null;
    }

    /**
     * Caches a package's icon keyed by package and version code and returns the file's path. A
     * null icon is loaded from the installed package. Null when it can't be had or written.
     */
    public static String cacheIcon(Context context, String packageName, int versionCode, Drawable icon) {
        try {
            Drawable drawable = icon != null ? icon : context.getPackageManager().getApplicationIcon(packageName);
            File file = iconFile(context, packageName, versionCode);
            return saveBitmapToFile(toBitmap(drawable), file.getAbsolutePath(), Bitmap.CompressFormat.PNG, 100)
                    ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Picker style whose title and bottom bars take the current theme's surface and text colours. */
    public static PictureSelectorStyle buildPickerStyle(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground, android.R.attr.textColorPrimary});
        int background = a.getColor(0, 0xFFFFFFFF);
        int text = a.getColor(1, 0xFF000000);
        a.recycle();
        PictureSelectorStyle style = new PictureSelectorStyle();
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(background);
        titleBarStyle.setPreviewTitleBackgroundColor(background);
        titleBarStyle.setTitleTextColor(text);
        style.setTitleBarStyle(titleBarStyle);
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomNarBarBackgroundColor(background);
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(background);
        style.setBottomBarStyle(bottomNavBarStyle);
        return style;
    }
}
