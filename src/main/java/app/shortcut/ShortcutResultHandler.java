/*
 * Receives the results of the activity's launchers, picked by mode: edited intent fields (0), a
 * chosen icon path (1), and otherwise a UCrop crop result. Each writes into the
 * CreateShortcutActivity fields that ShortcutClickListener later reads when building the shortcut,
 * then refreshes the screen.
 */
package app.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.elderex.toolbox.functions.universalshortcut.CreateShortcutActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import app.report.ErrorReporter;
import androidx.activity.result.ActivityResult;
import app.result.ActivityResultListener;
import app.util.AppUtils;

public final class ShortcutResultHandler implements ActivityResultListener {
    public final int mode;
    public final CreateShortcutActivity activity;

    public ShortcutResultHandler(CreateShortcutActivity activity, int mode) {
        this.mode = mode;

        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) { // 处理各个启动器返回的结果
        final CreateShortcutActivity activity = this.activity;
        final int mode = this.mode;
        // The result is cast to ActivityResult, so this listener may only receive activity
        // results.
        final ActivityResult result = (ActivityResult) obj;

        switch (mode) {
            case 0: {
                // 接收Intent编辑页返回的Intent数据
                // A cancelled editor, or a result without data, leaves every current field as it
                // was.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intentData = result.getData();
                    if (intentData != null) {
                        // 从返回的Intent中获取编辑后的数据
                        activity.action = intentData.getStringExtra("action");
                        activity.packageName = intentData.getStringExtra("packageName");
                        activity.className = intentData.getStringExtra("className");
                        activity.data = intentData.getStringExtra("data");
                        activity.mimeType = intentData.getStringExtra("mimeType");
                        // A missing flags extra reads as 0, which ShortcutClickListener treats as
                        // no extra flags.
                        activity.versionCode = intentData.getIntExtra("flags", 0);
                        // Categories get no default and may be null; ShortcutClickListener checks
                        // for null before adding them.
                        activity.categories = intentData.getStringArrayExtra("categories");

                        // 缺失的值用空字符串代替
                        if (activity.action == null) activity.action = "";
                        if (activity.packageName == null) activity.packageName = "";
                        if (activity.className == null) activity.className = "";
                        if (activity.data == null) activity.data = "";
                        if (activity.mimeType == null) activity.mimeType = "";

                        activity.updateIntentSummary();
                    }
                }
                return;
            }

            case 1: {
                // 接收选择的图标路径数据
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intentData = result.getData();
                    if (intentData != null) {
                        // 从返回的Intent中获取选择的图标路径数据
                        String iconPath = intentData.getStringExtra("iconPath");
                        // A null or empty path keeps the previous icon. A new one is loaded from
                        // the file into iconView, which ShortcutClickListener reads first when
                        // picking the icon.
                        if (iconPath != null && !iconPath.isEmpty()) {
                            activity.iconPath = iconPath;

                            // 更新图标显示
                            Glide.with(activity).load(new File(activity.iconPath)).into(activity.iconView);
                        }
                    }
                }
                return;
            }

            default: {
                // UCrop裁剪结果回调
                final int resultCode = result.getResultCode();
                final Intent data = result.getData();

                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Any exception while reading or loading the output is printed and
                        // reported with a toast, and the old icon stays.
                        Uri resultUri = UCrop.getOutput(data);
                        if (resultUri != null) {
                            // 保存裁剪后的图标路径
                            activity.iconPath = resultUri.getPath();

                            // 更新图标显示
                            Glide.with(activity).load(resultUri).into(activity.iconView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showFadingToast(activity.context, "图片处理失败");
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable error = UCrop.getError(data);
                    ErrorReporter.report(new StringBuilder("裁剪失败: "),
                            error != null ? error.getMessage() : "未知错误",
                            activity.context);
                }
                return;
            }
        }
    }
}
