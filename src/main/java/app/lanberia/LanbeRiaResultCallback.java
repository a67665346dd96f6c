/*
 * Connects activity-result callbacks and toolbar menu clicks to LanbeRiaActivity's
 * permission-and-capture flow. For results, mode selects the step. A camera grant leads to the
 * storage check, a storage grant launches the camera, and a successful capture hands the temporary
 * photo file to cropping. Denials show a settings dialog or a toast, depending on the rationale
 * check. Menu clicks ignore mode: they save the current table as CSV, open the single-image
 * picker, or start the camera permission check.
 */
package app.lanberia;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.MenuItem;

import app.dispatch3.ActionHandler;
import app.report.ErrorReporter;
import app.image.DialogBuilder;
import app.media.CallbackDispatcher;
import app.permission.PermissionChecker;
import app.table.TableGrid;
import app.ui.callbacks.MultiTypeCallback;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.functions.lanberia.LanbeRiaActivity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


// 同时处理菜单点击事件和Activity结果回调。
public final class LanbeRiaResultCallback implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, androidx.activity.result.ActivityResultCallback {
    // 持有对Activity的引用，以便在回调中执行操作。
    public final LanbeRiaActivity activity;

    // `mode`用于区分该类的具体功能。
    //    1: 请求相机权限结果的回调。
    //    2: 请求存储权限结果的回调。
    //    其他: 拍照结果的回调。
    //    菜单点击直接由onMenuItemClick处理。
    public final int mode;

    /**
     * result is cast to Boolean in every mode, so any other result type throws ClassCastException.
     */
    public LanbeRiaResultCallback(LanbeRiaActivity activity, int mode) {
        // mode is read on every onActivityResult call, while onMenuItemClick never looks at it.
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        Boolean succeeded = (Boolean) result;
        switch (this.mode) {
            // 处理相机权限请求的回调。
            case 1:
                LanbeRiaActivity activity2 = this.activity;
                activity2.getClass();
                // A camera grant moves on to the storage check, so the camera is launched only
                // from case 2, after both grants.
                if (succeeded.booleanValue()) {
                    activity2.checkStoragePermission();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A false rationale answer means asking again is pointless, so the dialog
                    // offers the system settings. A true answer only shows a toast, and the user
                    // can retry.
                    if (!PermissionChecker.shouldShowCameraRationale(activity2)) {
                        // 显示对话框，引导用户前往系统设置授权。
                        DialogManager dialogs = DialogManager.getInstance();
                        MultiTypeCallback settingsCallback = new MultiTypeCallback(activity2, 14);
                        dialogs.getClass();
                        DialogManager.showAlertOnMainThread(settingsCallback, activity2, "权限获取失败", "没有相机权限，将无法拍照。请在系统设置中开启相机权限。", "去设置", "取消", "", true);
                    } else {
                        AppUtils.showToast(activity2.self, "需要相机权限才能拍照");
                    }
                }
                return;
            // 处理存储权限请求的回调。
            case 2:
                LanbeRiaActivity activity3 = this.activity;
                activity3.getClass();
                if (succeeded.booleanValue()) {
                    activity3.launchCamera();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionChecker.shouldShowStorageRationale(activity3)) {
                        // 引导用户去设置开启存储权限。
                        DialogManager dialogs2 = DialogManager.getInstance();
                        CallbackDispatcher settingsCallback2 = new CallbackDispatcher(activity3, 15);
                        dialogs2.getClass();
                        DialogManager.showAlertOnMainThread(settingsCallback2, activity3, "权限获取失败", "没有存储权限，将无法保存拍摄的照片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                    } else {
                        AppUtils.showToast(activity3.self, "需要存储权限才能保存照片");
                    }
                }
                return;
            // 处理拍照后的回调。
            default:
                LanbeRiaActivity activity = this.activity;
                activity.getClass();
                // A failed or cancelled capture does nothing. A null tempPhotoFile also skips
                // cropping, so that field must be set before the camera is launched.
                if (succeeded.booleanValue()) {
                    File file = activity.tempPhotoFile;
                    if (file != null) {
                        // 从文件创建Uri并进入裁剪流程。
                        activity.startCrop(Uri.fromFile(file));
                    }
                }
                return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // handled starts true and is cleared only when no known id matches, so the toolbar treats
        // each of the three ids as consumed.
        LanbeRiaActivity activity = this.activity;
        activity.getClass();
        int itemId = menuItem.getItemId();
        boolean handled = true;
        // 菜单项：保存CSV。
        if (itemId == 2131364050) {
            // 检查表格数据是否有效。
            TableGrid table = activity.tableData;
            // A null table or one with zero rows skips saving and falls to the toast at the end.
            if (table != null && table.rows != 0) {
                // 根据系统API级别，选择不同的保存方式。
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        // Android 10及以上，直接写入下载目录。
                        String fileName = "表格_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".csv";
                        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/奇妙工具箱/表格");
                        // The result of mkdirs is ignored. If the folder cannot be created,
                        // opening the FileOutputStream throws and the catch reports 保存失败.
                        if (!folder.exists()) {
                            folder.mkdirs(); // 如果目标文件夹不存在，则创建它。
                        }
                        File csvFile = new File(folder, fileName);
                        StringBuilder sb = new StringBuilder();
                        // 双重循环遍历表格数据，构建CSV格式的字符串。
                        for (int row = 0; row < activity.tableData.rows; row++) {
                            for (int column = 0; column < activity.tableData.columns; column++) {
                                String cell;
                                // 有首选内容且不为空时使用它，否则回退到单元格文本。
                                if (activity.tableData.isMerged(row, column)) {
                                    cell = activity.tableData.getMergedText(row, column);
                                    if (cell == null || cell.isEmpty()) {
                                        cell = activity.tableData.getText(row, column);
                                    }
                                } else {
                                    cell = activity.tableData.getText(row, column);
                                }
                                // Null from either text source becomes an empty field; otherwise
                                // StringBuilder.append would write the word null.
                                if (cell == null) {
                                    cell = "";
                                }
                                // 处理CSV特殊字符，用双引号包围包含特殊字符的字段。
                                if (cell.contains(",") || cell.contains("\"") || cell.contains("\n")) {
                                    // Example: the cell a"b,c contains a comma, its quote is
                                    // doubled to a""b,c, and the whole field is wrapped, giving
                                    // "a""b,c".
                                    cell = "\"" + cell.replace("\"", "\"\"") + "\"";
                                }
                                sb.append(cell);
                                // The comma is appended only between columns, with none after the
                                // last one. Every row, including the final one, ends with a
                                // newline.
                                if (column < activity.tableData.columns - 1) {
                                    sb.append(",");
                                }
                            }
                            sb.append("\n");
                        }
                        // 将构建好的CSV字符串写入文件。
                        FileOutputStream fileOutputStream = new FileOutputStream(csvFile);
                        try {
                            // getBytes() with no argument uses the platform default charset, which
                            // is UTF-8 on Android.
                            fileOutputStream.write(sb.toString().getBytes());
                        } finally {
                            // The stream is closed even when the write throws; that exception
                            // still reaches the outer catch.
                            fileOutputStream.close();
                        }
                        // Success is reported only after the write and close have both finished
                        // without an exception.
                        activity.showSaveSuccess(csvFile.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                        StringBuilder errorMessage = new StringBuilder("保存失败：");
                        ErrorReporter.showError(e, errorMessage, activity.self);
                    }
                } else {
                    // Android 10以下，需要检查存储权限。
                    if (ContextCompat.checkSelfPermission(activity.self, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        // 没有权限，请求权限。
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
                    } else {
                        // 已有权限，直接保存。
                        activity.saveCsv();
                    }
                }
            } else {
                AppUtils.showToast(activity.self, "没有可保存的表格数据");
            }
        } else if (itemId == 2131363628) {
            // Same picker setup as LanbeRiaClickListener mode 1.
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            dialogBuilder.mode = 1;
            dialogBuilder.type = 0;
            dialogBuilder.setMaxCount(1);
            dialogBuilder.listener = new ActionHandler(activity, 16);
            dialogBuilder.build().show();
        } else if (itemId == 2131364293) {
            // Calls the same method as LanbeRiaClickListener's default mode, but without the
            // session-expiry check done there.
            activity.checkCameraPermission();
        } else {
            // 没有匹配到任何菜单项，返回false。
            handled = false;
        }
        return handled;
    }
}
