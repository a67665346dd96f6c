/*
 * Holds one file entry for the browser lists: its file and path data, a selection flag, an
 * optional APK icon and a readable size. loadApkIcon reads the archive through PackageManager,
 * renders its icon to a bitmap and saves it as a PNG in the app cache directory. It then records
 * that path in both cachedIconPath and iconPath so later calls can reuse it. formatSize turns the
 * byte count into a 1024-based string.
 */
package app.browse2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;

import app.ThemedActivity;
import app.image.BitmapUtils;

/**
 * 文件项目类
 */
public final class FileItem {
    /**
     * When file is null, isApkFile returns false and loadApkIcon does nothing.
     */
    public File file;
    public String name;
    public String path;
    public long size;
    public boolean isDirectory;
    // The safe box list and MixedListAdapter use this name for the same flag; the file browser
    // screens use isDirectory.
    public boolean directory;
    /**
     * Set by the checkbox listener and by select-all; starts false.
     */
    public boolean selected = false;

    /**
     * Assigned only by loadApkIcon, after a cache hit or a successful save; it stays null
     * otherwise.
     */
    public String iconPath;
    public String packageName;
    public String cachedIconPath;

    /**
     * 判断是否为APK文件
     */
    public final boolean isApkFile() {
        // The test is case-insensitive, so "App.APK" matches. Only the name is checked, so a
        // directory ending in .apk also matches.
        return file != null && file.getName().toLowerCase().endsWith(".apk");
    }

    /**
     * 加载并缓存APK图标
     */
    public final void loadApkIcon(ThemedActivity context, PackageManager pm) {
        // Returns silently for non-APK items or when the context or package manager is missing.
        if (!isApkFile() || context == null || pm == null || file == null) return;

        try {
            // 检查是否已有缓存图标
            if (cachedIconPath != null && new File(cachedIconPath).exists()) {
                iconPath = cachedIconPath;
                return;
            }

            if (file.exists() && file.canRead()) {
                PackageInfo pi = pm.getPackageArchiveInfo(file.getAbsolutePath(), 
                                                        PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
                if (pi != null && pi.applicationInfo != null) {
                    // For an archive that is not installed, loadIcon can only resolve the icon
                    // resource once the source directories point at the APK file.
                    pi.applicationInfo.sourceDir = file.getAbsolutePath();
                    pi.applicationInfo.publicSourceDir = file.getAbsolutePath();

                    
                    packageName = pi.packageName;
                    
                    // 提取图标
                    try {
                        Drawable iconDrawable = pi.applicationInfo.loadIcon(pm);
                        if (iconDrawable != null) {
                            Bitmap bitmap;
                            // A BitmapDrawable already has a bitmap, so it is used directly
                            // without drawing.
                            if (iconDrawable instanceof BitmapDrawable) {
                                bitmap = ((BitmapDrawable) iconDrawable).getBitmap();
                            } else {
                                bitmap = null;
                                try {
                                    // 确保宽高有效
                                    int width = iconDrawable.getIntrinsicWidth();
                                    int height = iconDrawable.getIntrinsicHeight();
                                    // Some drawables report -1 as their intrinsic size. Clamping
                                    // to 1 keeps createBitmap from throwing on zero or negative
                                    // dimensions.
                                    if (width <= 0) width = 1;
                                    if (height <= 0) height = 1;

                                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmap);
                                    iconDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                    iconDrawable.draw(canvas);
                                } catch (Exception e) {
                                    Log.e("FileItem", "Error converting drawable to bitmap: " + e.getMessage());
                                }
                            }

                            // 保存到缓存目录
                            if (bitmap != null && !bitmap.isRecycled()) {
                                File cacheDir = context.getCacheDir();
                                if (cacheDir != null && (cacheDir.exists() || cacheDir.mkdirs())) {
                                    // The name combines the package name with the hash of the file
                                    // name. Two differently named copies of one package get
                                    // separate PNGs, while same-named files in different
                                    // directories share one.
                                    String iconFileName = "apk_icon_" + packageName + "_" + file.getName().hashCode() + ".png";
                                    File iconFile = new File(cacheDir, iconFileName);

                                    // PNG compression is lossless, so the quality value of 100 has
                                    // no effect.
                                    boolean saveSuccess = BitmapUtils.saveBitmapToFile(bitmap, iconFile.getAbsolutePath(), Bitmap.CompressFormat.PNG, 100);
                                    if (saveSuccess) {
                                        cachedIconPath = iconFile.getAbsolutePath();
                                        iconPath = cachedIconPath;
                                    } else {
                                        Log.e("FileItem", "Failed to save bitmap to file: " + iconFile.getAbsolutePath());
                                        // Clearing cachedIconPath makes the next call retry the
                                        // extraction; iconPath keeps whatever it held before.
                                        cachedIconPath = null;
                                    }
                                }
                            }
                        } else {
                            Log.e("FileItem", "Drawable is null for APK: " + file.getName());
                        }
                    } catch (Exception e) {
                        Log.e("FileItem", "Error loading APK icon: " + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    Log.e("FileItem", (pi == null ? "PackageInfo" : "ApplicationInfo") + " is null for APK: " + file.getName());
                }
            } else {
                Log.e("FileItem", "APK file does not exist or cannot be read: " + file.getAbsolutePath());
            }
        } catch (Exception e) {
            Log.e("FileItem", "Error in loadAndCacheApkIcon: " + e.getMessage());
            e.printStackTrace();
            // Any unexpected failure also drops the cache path so the next call starts over.
            cachedIconPath = null;
        }
    }

    /**
     * 格式化文件大小
     */
    public final String formatSize() {
        // Zero and negative sizes return early, which also keeps log10 away from non-positive
        // input.
        if (size <= 0) return "0 B";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // This is floor(log base 1024 of size). For example, 1536 gives 1.058, which truncates to
        // 1, and 1536 / 1024 = 1.5 formats as "1.5 KB". A size of 1023 gives 0, which formats as
        // "1023.0 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.1f %s", size / Math.pow(1024, digitGroups), units[digitGroups]);
    }
}
