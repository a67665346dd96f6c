/*
 * Shows the EXIF metadata of one image, held in imageUri and exif, in labelled rows, and lets the
 * user edit tags and save a copy of the file with the edited tags. onCreate inflates the layout,
 * fails fast if any required view is missing, builds the binding and gives each row its own
 * numbered listener variant. getValueView maps a tag key to its value view, bindAttributeText
 * turns a tag into display text, and showEditDialog opens an editor for one tag. saveCopy needs
 * both imageUri and exif to be set; it cleans up exif in place, copies the image bytes into
 * Downloads and writes the chosen tags onto the copy. The permission callbacks call saveCopy again
 * once access is granted.
 */
package com.elderex.toolbox.functions.imageinfo;

import app.ThemedActivity;

import app.binding.ImageInfoBinding;

import app.camera.ActionDispatcher;

import app.dispatch6.CallbackDispatcher;

import app.image.DialogBuilder;

import app.imageinfo.listeners.ImageInfoClickListener;

import app.imageinfo.listeners.ImageInfoResultHandler;

import app.ui3.DialogManager;

import app.util.AppUtils;

import views.ViewFinder;

import app.report.ErrorReporter;

import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.activity.result.ActivityResultLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageInfoActivity extends ThemedActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Source of the image bytes and of the copy's file name in saveCopy; saveCopy stops at once
     * while this is null.
     */
    public Uri imageUri;
    /**
     * Metadata that is shown and edited. bindAttributeText reads it with no null check, so it must
     * be set before any row is bound, and saveCopy changes it in place before copying it out.
     */
    public ExifInterface exif;
    /**
     * Built in onCreate only after every required view is found, and cleared in onDestroy, so it
     * is valid only between those two calls.
     */
    public ImageInfoBinding binding;
    /**
     * Launcher registered in onCreate with the single-permission contract and
     * ImageInfoResultHandler variant 1.
     */
    public ActivityResultLauncher folderLauncher;

    public ImageInfoActivity() {
        // Registering in the constructor happens before the activity is STARTED, which AndroidX
        // requires of registerForActivityResult; this one uses the generic start-for-result
        // contract with handler variant 0.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImageInfoResultHandler(this, 0));
    }

    /**
     * Copies a fixed list of fourteen tags from source to target. Tags outside the list keep
     * whatever the target file already holds.
     */
    public static void copyExifAttributes(ExifInterface source, ExifInterface target) {
        String[] attributes = {
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.TAG_DATETIME,
                ExifInterface.TAG_EXPOSURE_TIME,
                ExifInterface.TAG_FLASH,
                ExifInterface.TAG_APERTURE_VALUE,
                ExifInterface.TAG_ISO_SPEED_RATINGS,
                ExifInterface.TAG_IMAGE_DESCRIPTION,
                ExifInterface.TAG_MODEL,
                ExifInterface.TAG_MAKE,
                ExifInterface.TAG_GPS_ALTITUDE,
                ExifInterface.TAG_GPS_LATITUDE,
                ExifInterface.TAG_GPS_LONGITUDE,
                ExifInterface.TAG_DATETIME_ORIGINAL,
                ExifInterface.TAG_DATETIME_DIGITIZED
        };

        for (String attr : attributes) {
            String value = source.getAttribute(attr);
            // A tag that is missing from source is skipped, not cleared, so the target keeps its
            // own value for it.
            if (value != null) {
                target.setAttribute(attr, value);
            }
        }
    }

    /**
     * Scales by powers of 1024. digitGroups is floor(log1024(size)): for 1536 that is floor(1.058)
     * = 1, which gives 1536/1024 = 1.5 and "1.5 KB"; for 1023 it is 0, which gives "1023.0 B".
     */
    public static String formatFileSize(long size) {
        // Returns early because log10 of zero or a negative number is not finite, so digitGroups
        // could not index units.
        if (size <= 0) return "0 B";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return String.format("%.1f %s", size / Math.pow(1024, digitGroups), units[digitGroups]);
    }

    // 获取文件名的辅助方法
    public final String getDisplayName(Uri uri) {
        // For content URIs this asks the provider for the OpenableColumns display name; otherwise,
        // or when that lookup gives nothing, it uses the last segment of the URI path.
        String displayName = null;
        if (uri.getScheme().equals("content")) {
            // A null projection asks for all columns, and some providers leave out the display
            // name column, hence the index check below. A failed query is only printed, and the
            // path fallback still runs.
            try (android.database.Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                    if (nameIndex >= 0) {
                        displayName = cursor.getString(nameIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (displayName == null) {
            // For example, a path of /external/images/media/42 gives the name "42".
            displayName = uri.getPath();
            int cut = displayName.lastIndexOf('/');
            if (cut != -1) {
                displayName = displayName.substring(cut + 1);
            }
        }
        return displayName;
    }

    /**
     * Tries three ways in turn: the path of a file URI, the MediaStore DATA column, and finally a
     * byte copy into the external cache directory whose path is returned. Returns null when all of
     * them fail, so the path returned may point at a cache copy and not at the original.
     */
    public final String resolveFilePath(Uri uri) {
        if (uri == null) return null;

        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        try {
            // Providers outside MediaStore may lack this column; getColumnIndexOrThrow then
            // throws, the catch below prints it, and the cache-copy fallback runs.
            String[] projection = {MediaStore.Images.Media.DATA};
            try (android.database.Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    String path = cursor.getString(column_index);
                    if (path != null) return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String fileName = getDisplayName(uri);
            if (fileName != null) {
                // File.getName drops any directory part, so "../x.jpg" becomes "x.jpg" and the
                // copy stays in cacheDir; an empty name, "." or ".." would name a directory itself
                // and is rejected.
                fileName = new File(fileName).getName();
                if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                    fileName = null;
                }
            }
            if (fileName == null) {
                // The fallback name always ends in .jpg, whatever the real content type is.
                fileName = "temp_" + System.currentTimeMillis() + ".jpg";
            }
            File cacheDir = getExternalCacheDir();
            // getExternalCacheDir returns null when shared storage is unavailable.
            if (cacheDir == null) return null;
            // An existing cache file with the same name is truncated and overwritten by the stream
            // below.
            File tmpFile = new File(cacheDir, fileName);

            try (InputStream is = getContentResolver().openInputStream(uri)) {
                if (is == null) return null;

                try (FileOutputStream fos = new FileOutputStream(tmpFile)) {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, read);
                    }
                    fos.flush();
                    // Reached only after the whole stream has been copied; any IOException on the
                    // way falls through to the final null.
                    return tmpFile.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Maps a tag key to the TextView that shows it. APERTURE_VALUE and F_NUMBER share the aperture
     * view. Any other key gives null, so callers must check for it. A null key throws, as switch
     * on a null String does.
     */
    public final TextView getValueView(String attrKey) {
        switch (attrKey) {
            case ExifInterface.TAG_ORIENTATION:
                return this.binding.orientationValue;
            case ExifInterface.TAG_IMAGE_DESCRIPTION:
                return this.binding.descriptionValue;
            case ExifInterface.TAG_MAKE:
                return this.binding.makeValue;
            case ExifInterface.TAG_MODEL:
                return this.binding.modelValue;
            case ExifInterface.TAG_DATETIME:
                return this.binding.dateTimeValue;
            case ExifInterface.TAG_DATETIME_ORIGINAL:
                return this.binding.dateTimeOriginalValue;
            case ExifInterface.TAG_DATETIME_DIGITIZED:
                return this.binding.dateTimeDigitizedValue;
            case ExifInterface.TAG_EXPOSURE_TIME:
                return this.binding.exposureValue;
            case ExifInterface.TAG_APERTURE_VALUE:
            case ExifInterface.TAG_F_NUMBER:
                return this.binding.apertureValue;
            case ExifInterface.TAG_ISO_SPEED_RATINGS:
                return this.binding.isoValue;
            case ExifInterface.TAG_FLASH:
                return this.binding.flashValue;
            case ExifInterface.TAG_GPS_LATITUDE:
                return this.binding.latitudeValue;
            case ExifInterface.TAG_GPS_LONGITUDE:
                return this.binding.longitudeValue;
            case ExifInterface.TAG_GPS_ALTITUDE:
                return this.binding.altitudeValue;
            default:
                return null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two request codes. 1003 is the code saveCopy uses when it opens the
        // all-files-access settings screen.
        super.onActivityResult(requestCode, resultCode, data);
        
        // 处理文件访问权限请求的结果
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // For 1001 the returned URI gets persistable read and write grants, then the save is
            // retried; takePersistableUriPermission throws SecurityException when the provider did
            // not offer a persistable grant.
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                try {
                    // 检查并请求持久化权限
                    getContentResolver().takePersistableUriPermission(
                            selectedImage,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // 权限请求成功后，重新尝试保存
                    saveCopy();
                } catch (SecurityException e) {
                    e.printStackTrace();
                    // The save is not retried after a failed grant; the user only sees a toast.
                    AppUtils.showFadingToast(self, "无法获取文件访问权限，请重新选择图片");
                }
            }
        } else if (requestCode == 1003) {
            // 处理MANAGE_ALL_FILES_ACCESS_PERMISSION的结果
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                // 权限请求成功，重新尝试保存
                saveCopy();
            } else {
                // The result code of the settings screen is not used; access is checked again
                // directly, and this toast shows when access is still missing or the API level is
                // below R.
                AppUtils.showFadingToast(self, "需要文件管理权限才能保存图片信息");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root takes no layout params from a container until
        // setContentView attaches it.
        View view = getLayoutInflater().inflate(2131558562, null, false);

        // 逐个查找布局中必需的视图，缺少任何一个都会抛出异常
        int id;
        // Each lookup stores its id before searching. The first view that is missing breaks out of
        // this block to the throw below, so the message names exactly that id. Three lookups only
        // check that a LinearLayout is present and do not keep it in the binding.
        missingId:
        {
            id = 2131361936;
            LinearLayout altitudeLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (altitudeLayout == null) break missingId;
            id = 2131361938;
            TextView altitudeValue = (TextView) ViewFinder.findChildView(view, id);
            if (altitudeValue == null) break missingId;
            id = 2131361953;
            LinearLayout apertureLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (apertureLayout == null) break missingId;
            id = 2131361954;
            TextView apertureValue = (TextView) ViewFinder.findChildView(view, id);
            if (apertureValue == null) break missingId;
            id = 2131361956;
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildView(view, id);
            if (appBarLayout == null) break missingId;
            id = 2131362276;
            LinearLayout modelLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (modelLayout == null) break missingId;
            id = 2131362277;
            TextView modelValue = (TextView) ViewFinder.findChildView(view, id);
            if (modelValue == null) break missingId;
            id = 2131362562;
            LinearLayout dateTimeLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (dateTimeLayout == null) break missingId;
            id = 2131362569;
            TextView dateTimeValue = (TextView) ViewFinder.findChildView(view, id);
            if (dateTimeValue == null) break missingId;
            id = 2131362616;
            LinearLayout dateTimeDigitizedLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (dateTimeDigitizedLayout == null) break missingId;
            id = 2131362617;
            TextView dateTimeDigitizedValue = (TextView) ViewFinder.findChildView(view, id);
            if (dateTimeDigitizedValue == null) break missingId;
            id = 2131362696;
            ConstraintLayout imageContainer = (ConstraintLayout) ViewFinder.findChildView(view, id);
            if (imageContainer == null) break missingId;
            id = 2131362799;
            LinearLayout exposureLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (exposureLayout == null) break missingId;
            id = 2131362800;
            TextView exposureValue = (TextView) ViewFinder.findChildView(view, id);
            if (exposureValue == null) break missingId;
            id = 2131362871;
            LinearLayout flashLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (flashLayout == null) break missingId;
            id = 2131362872;
            TextView flashValue = (TextView) ViewFinder.findChildView(view, id);
            if (flashValue == null) break missingId;
            id = 2131362952;
            if ((LinearLayout) ViewFinder.findChildView(view, id) == null) break missingId;
            id = 2131362954;
            TextView focalLengthValue = (TextView) ViewFinder.findChildView(view, id);
            if (focalLengthValue == null) break missingId;
            id = 2131363024;
            ImageView imageView = (ImageView) ViewFinder.findChildView(view, id);
            if (imageView == null) break missingId;
            id = 2131363138;
            LinearLayout isoLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (isoLayout == null) break missingId;
            id = 2131363139;
            TextView isoValue = (TextView) ViewFinder.findChildView(view, id);
            if (isoValue == null) break missingId;
            id = 2131363252;
            LinearLayout latitudeLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (latitudeLayout == null) break missingId;
            id = 2131363254;
            TextView latitudeValue = (TextView) ViewFinder.findChildView(view, id);
            if (latitudeValue == null) break missingId;
            id = 2131363343;
            LinearLayout longitudeLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (longitudeLayout == null) break missingId;
            id = 2131363345;
            TextView longitudeValue = (TextView) ViewFinder.findChildView(view, id);
            if (longitudeValue == null) break missingId;
            id = 2131363367;
            LinearLayout makeLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (makeLayout == null) break missingId;
            id = 2131363368;
            TextView makeValue = (TextView) ViewFinder.findChildView(view, id);
            if (makeValue == null) break missingId;
            id = 2131363526;
            LinearLayout descriptionLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (descriptionLayout == null) break missingId;
            id = 2131363527;
            TextView descriptionValue = (TextView) ViewFinder.findChildView(view, id);
            if (descriptionValue == null) break missingId;
            id = 2131363574;
            LinearLayout orientationLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (orientationLayout == null) break missingId;
            id = 2131363575;
            TextView orientationValue = (TextView) ViewFinder.findChildView(view, id);
            if (orientationValue == null) break missingId;
            id = 2131364049;
            ExtendedFloatingActionButton actionButton = (ExtendedFloatingActionButton) ViewFinder.findChildView(view, id);
            if (actionButton == null) break missingId;
            id = 2131364069;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildView(view, id);
            if (scrollView == null) break missingId;
            id = 2131364147;
            LinearLayout dateTimeOriginalLayout = (LinearLayout) ViewFinder.findChildView(view, id);
            if (dateTimeOriginalLayout == null) break missingId;
            id = 2131364148;
            TextView dateTimeOriginalValue = (TextView) ViewFinder.findChildView(view, id);
            if (dateTimeOriginalValue == null) break missingId;
            id = 2131364174;
            if ((LinearLayout) ViewFinder.findChildView(view, id) == null) break missingId;
            id = 2131364176;
            TextView sizeValue = (TextView) ViewFinder.findChildView(view, id);
            if (sizeValue == null) break missingId;
            id = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildView(view, id);
            if (toolbar == null) break missingId;
            id = 2131364894;
            if ((LinearLayout) ViewFinder.findChildView(view, id) == null) break missingId;
            id = 2131364896;
            TextView dimensionsValue = (TextView) ViewFinder.findChildView(view, id);
            if (dimensionsValue == null) break missingId;

            // The cast assumes the inflated root is a CoordinatorLayout; any other root type
            // throws ClassCastException.
            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
            // The arguments are positional, so reordering them without changing the binding
            // constructor to match would bind views to the wrong fields.
            this.binding = new ImageInfoBinding(rootLayout, altitudeLayout, altitudeValue, apertureLayout,
                    apertureValue, appBarLayout, modelLayout, modelValue, dateTimeLayout,
                    dateTimeValue, dateTimeDigitizedLayout, dateTimeDigitizedValue, imageContainer, exposureLayout,
                    exposureValue, flashLayout, flashValue, focalLengthValue, imageView,
                    isoLayout, isoValue, latitudeLayout, latitudeValue,
                    longitudeLayout, longitudeValue, makeLayout, makeValue,
                    descriptionLayout, descriptionValue, orientationLayout, orientationValue,
                    actionButton, scrollView, dateTimeOriginalLayout, dateTimeOriginalValue,
                    sizeValue, toolbar, dimensionsValue);
            setContentView(rootLayout);

            // Registering in onCreate is still before STARTED, so AndroidX accepts it.
            this.folderLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ImageInfoResultHandler(this, 1));

            this.binding.toolbar.setNavigationOnClickListener(new ImageInfoClickListener(this, 15));

            binding.imageContainer.setOnClickListener(new ImageInfoClickListener(this, 16));
            binding.imageView.setOnClickListener(new ImageInfoClickListener(this, 17));

            this.binding.toolbar.setOnMenuItemClickListener(new ImageInfoResultHandler(this, 2));

            // A View holds one click listener, so variant 18 replaces variant 16 set on
            // imageContainer a few lines above.
            binding.imageContainer.setOnClickListener(new ImageInfoClickListener(this, 18));

            // 添加点击事件监听
            binding.imageView.getRootView().setOnClickListener(
                new ImageInfoClickListener(this, 19));
            // Each row and the action button get distinct variant numbers from 0 to 14, while 15
            // to 19 are used above.
            binding.actionButton.setOnClickListener(new ImageInfoClickListener(this, 0));
            binding.orientationLayout.setOnClickListener(new ImageInfoClickListener(this, 1));
            binding.dateTimeLayout.setOnClickListener(new ImageInfoClickListener(this, 6));
            binding.exposureLayout.setOnClickListener(new ImageInfoClickListener(this, 7));
            binding.flashLayout.setOnClickListener(new ImageInfoClickListener(this, 8));
            binding.apertureLayout.setOnClickListener(new ImageInfoClickListener(this, 9));
            binding.isoLayout.setOnClickListener(new ImageInfoClickListener(this, 10));
            binding.descriptionLayout.setOnClickListener(new ImageInfoClickListener(this, 11));
            binding.modelLayout.setOnClickListener(new ImageInfoClickListener(this, 12));
            binding.makeLayout.setOnClickListener(new ImageInfoClickListener(this, 13));
            binding.altitudeLayout.setOnClickListener(new ImageInfoClickListener(this, 14));
            binding.latitudeLayout.setOnClickListener(new ImageInfoClickListener(this, 2));
            binding.longitudeLayout.setOnClickListener(new ImageInfoClickListener(this, 3));
            binding.dateTimeOriginalLayout.setOnClickListener(new ImageInfoClickListener(this, 4));
            binding.dateTimeDigitizedLayout.setOnClickListener(new ImageInfoClickListener(this, 5));
            return;
        }
        // getResourceName gives the full package:type/entry name of the first id that failed.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Any callback that touches binding after destroy will now throw NullPointerException.
        this.binding = null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1002 is handled. grantResults is empty when the permission interaction
        // was cancelled, so the length check sends that case to the denied branch.
        if (requestCode == 1002) { // 图片处理权限请求的返回码
            if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                // 权限被授予，重新尝试保存
                saveCopy();
            } else {
                // 权限被拒绝
                AppUtils.showFadingToast(self, "需要存储权限才能保存图片信息");
            }
        }
    }

    /**
     * Does nothing but show a toast unless both imageUri and exif are set.
     */
    public final void saveCopy() {
        if (imageUri == null || exif == null) {
            AppUtils.showFadingToast(self, "请先选择图片");
            return;
        }

        // 检查并请求存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11及以上版本
            if (!Environment.isExternalStorageManager()) {
                // 需要请求管理所有文件的权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                // Returns here; onActivityResult with 1003 calls this method again after the user
                // comes back. Below API R this method does no permission check.
                startActivityForResult(intent, 1003);
                return;
            }
        }

        // 验证所有可能的 EXIF 属性
        String orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
        // Any value that is not all digits becomes "1": "abc" or "-1" is replaced, while "6" is
        // kept.
        if (orientation != null && !orientation.matches("\\d+")) {
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1");
        }

        String fNumber = exif.getAttribute(ExifInterface.TAG_F_NUMBER);
        if (fNumber != null) {
            try {
                // A float round trip normalises the value, for example "2" to "2.0". Text such as
                // "f/2.8" or a rational such as "28/10" fails to parse, and the tag is set to
                // null.
                float value = Float.parseFloat(fNumber);
                exif.setAttribute(ExifInterface.TAG_F_NUMBER, String.valueOf(value));
            } catch (NumberFormatException e) {
                exif.setAttribute(ExifInterface.TAG_F_NUMBER, null);
            }
        }

        // 验证日期时间字段
        String[] dateFields = {
                ExifInterface.TAG_DATETIME,
                ExifInterface.TAG_DATETIME_ORIGINAL,
                ExifInterface.TAG_DATETIME_DIGITIZED
        };

        for (String field : dateFields) {
            String dateTime = exif.getAttribute(field);
            // A value that does not follow the EXIF yyyy:MM:dd HH:mm:ss layout, such as one using
            // dashes, is replaced with the current time; Locale.US keeps the digits ASCII.
            if (dateTime != null && !dateTime.matches("\\d{4}:\\d{2}:\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
                exif.setAttribute(field, sdf.format(new Date()));
            }
        }

        // 验证 GPS 坐标格式
        String[] gpsFields = {
                ExifInterface.TAG_GPS_LATITUDE,
                ExifInterface.TAG_GPS_LONGITUDE,
                ExifInterface.TAG_GPS_ALTITUDE
        };

        for (String field : gpsFields) {
            String value = exif.getAttribute(field);
            // Only digits, dots, commas and slashes are allowed, so a rational triple like
            // "31/1,14/1,2500/100" passes, while a value with degree or minute signs is set to
            // null.
            if (value != null && !value.matches("[\\d.,/]+")) {
                exif.setAttribute(field, null);
            }
        }

        try {
            // 获取原图输入流
            InputStream originalStream = getContentResolver().openInputStream(imageUri);
            if (originalStream == null) {
                AppUtils.showFadingToast(self, "无法读取原始图片");
                return;
            }

            // 生成保存路径
            String originalPath = resolveFilePath(imageUri);
            if (originalPath == null) {
                originalStream.close();
                AppUtils.showFadingToast(self, "无法获取图片路径");
                return;
            }

            String originalFileName = new java.io.File(originalPath).getName();
            String fileNameWithoutExtension;
            String fileExtension;

            // 分离文件名和扩展名
            int lastDotIndex = originalFileName.lastIndexOf('.');
            // With no dot the whole name is the base. A name like ".hidden" has its dot at 0,
            // which gives an empty base and ".hidden" as the extension.
            if (lastDotIndex == -1) {
                fileNameWithoutExtension = originalFileName;
                fileExtension = "";
            } else {
                fileNameWithoutExtension = originalFileName.substring(0, lastDotIndex);
                fileExtension = originalFileName.substring(lastDotIndex);
            }

            // For example, "IMG_01.jpg" becomes "IMG_01_副本.jpg".
            String copyFileName = fileNameWithoutExtension + "_副本" + fileExtension;

            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The result of mkdirs is not checked; if the directory can't be created, the
            // FileOutputStream below throws into the catch.
            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs();
            }
            File tmpFile = new java.io.File(downloadsDir, copyFileName);
            
            // 如果文件已存在，添加序号
            int counter = 1;
            // Tries "_副本_1", then "_副本_2" and so on until a free name is found, so no existing
            // file is overwritten.
            while (tmpFile.exists()) {
                copyFileName = fileNameWithoutExtension + "_副本_" + counter + fileExtension;
                tmpFile = new java.io.File(downloadsDir, copyFileName);
                counter++;
            }
            
            // sourceStream is the same object as originalStream, so this resource block closes the
            // original stream when the copy ends.
            try (InputStream sourceStream = originalStream;
                 java.io.OutputStream outputStream = new java.io.FileOutputStream(tmpFile)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = originalStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                outputStream.flush();
            }
            originalStream.close();

            // 复制并保存EXIF信息
            ExifInterface copyExif = new ExifInterface(tmpFile.getAbsolutePath());
            copyExifAttributes(exif, copyExif);
            copyExif.saveAttributes();


            System.out.println("tmpFile.getAbsolutePath() = " + tmpFile.getAbsolutePath());

            String filePath = tmpFile.getAbsolutePath();

            // Asks the media scanner to index the new file so it shows up in gallery apps.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new java.io.File(filePath));
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            AppUtils.showFadingToast(self, "已经保存副本到相册");

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure from the steps above is shown with a "save failed" prefix through
            // ErrorReporter.
            ErrorReporter.showWithMessage(e, new StringBuilder("保存失败："), self);
        }
    }

    /**
     * Writes display text for one tag into textView and needs exif to be set. Orientation and
     * aperture are decoded; every other tag is shown as stored. A missing or undecodable value
     * shows the "未知" placeholder, which showEditDialog turns back into empty text.
     */
    public final void bindAttributeText(TextView textView, String attr) {
        String value = exif.getAttribute(attr);

        // 特殊处理方向值
        if (attr.equals(ExifInterface.TAG_ORIENTATION)) {
            if (value != null) {
                String orientationText;
                // Codes 1 to 8 each get a label; any other text, such as "0" or "9", shows the
                // placeholder.
                switch (value) {
                    case "1":
                        orientationText = "正常";
                        break;
                    case "2":
                        orientationText = "水平翻转"; // 镜像水平
                        break;
                    case "3":
                        orientationText = "旋转180°"; // 旋转180
                        break;
                    case "4":
                        orientationText = "垂直翻转"; // 镜像垂直
                        break;
                    case "5":
                        orientationText = "顺时针旋转90°并垂直翻转"; // 转置
                        break;
                    case "6":
                        orientationText = "顺时针旋转90°"; // 旋转90
                        break;
                    case "7":
                        orientationText = "顺时针旋转270°并垂直翻转"; // 转置270
                        break;
                    case "8":
                        orientationText = "顺时针旋转270°"; // 旋转270
                        break;
                    default:
                        orientationText = "未知";
                        break;
                }
                textView.setText(orientationText);
            } else {
                textView.setText("未知");
            }
        } else if (attr.equals(ExifInterface.TAG_APERTURE_VALUE)) {
            // 光圈值按 f/ 格式显示: the tag is an APEX rational ("297/100"), f = 2^(value/2)
            double apex = exif.getAttributeDouble(attr, Double.NaN);
            if (!Double.isNaN(apex)) {
                // 保留一位小数
                textView.setText(String.format(Locale.US, "f/%.1f", Math.pow(2, apex / 2)));
            } else {
                textView.setText("未知");
            }
        } else {
            // Tags other than orientation and aperture are shown as their raw stored text.
            textView.setText(value != null ? value : "未知");
        }
    }

    public final void showEditDialog(String title, String currentValue, final String attrKey) {
        // The placeholder from bindAttributeText becomes empty text, so the editor never starts
        // with it.
        String initialContent = !"未知".equals(currentValue) ? currentValue : "";
        // True only for F_NUMBER, ISO and GPS altitude, and passed on as the dialog's boolean
        // flag.
        boolean isNumber = attrKey.equals(ExifInterface.TAG_F_NUMBER) ||
                attrKey.equals(ExifInterface.TAG_ISO_SPEED_RATINGS) ||
                attrKey.equals(ExifInterface.TAG_GPS_ALTITUDE);

        String description = "为保证图片信息能正确保存，请使用原格式编辑";

        // The dialog title is "编辑" followed by the row title, and the tag key travels with
        // ActionDispatcher variant 21 for the dialog's result.
        DialogManager.getInstance().showDelayedDialog(
                this,
                "编辑".concat(title),
                "",
                initialContent,
                isNumber,
                description,
                new ActionDispatcher(21, this, attrKey)
        );
    }

    public final void showInfoDialog() {
        // The fields are set before build(), so the dialog that is built and shown uses mode 1,
        // type 0, a max count of 1 and CallbackDispatcher variant 15 as its listener.
        DialogBuilder builder = new DialogBuilder(this);
        builder.mode = 1;
        builder.type = 0;
        builder.setMaxCount(1);
        builder.listener = new CallbackDispatcher(this, 15);

        builder.build().show();
    }
}
