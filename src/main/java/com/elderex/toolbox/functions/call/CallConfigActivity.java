/*
 * Collects the settings for a simulated incoming call and launches CallDisplayActivity with them
 * as Intent extras. The public fields delayMinutes and avatarUrl hold the chosen delay and avatar
 * until startCallDisplay copies them into the Intent. checkStoragePermission returns true only
 * when the needed storage access is already present. Otherwise it opens a settings screen or asks
 * for runtime permissions under request code 1001, and returns false. onRequestPermissionsResult
 * handles code 1001: it starts the call display when everything is granted, and otherwise shows a
 * toast or a dialog that offers the settings page.
 */
package com.elderex.toolbox.functions.call;

import app.report.ErrorReporter;

import app.binding.ActivityDownloadBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.util.AppUtils;

import app.call.CallConfigClickListener;

import app.media.CallbackDispatcher;

import app.theme2.CommonUtils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.EditText;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import app.permission.PermissionChecker;

import app.text.TextInputUtil;

public class CallConfigActivity extends ThemedActivity {

    public ActivityDownloadBinding binding;

    
    /**
     * Minutes to wait before the call screen rings. It is passed through as the "delayMinutes"
     * extra, and 0 means ring at once.
     */
    public int delayMinutes = 0;

    /**
     * Starts empty and is sent unchanged as the "avatarUrl" extra; the display screen treats an
     * empty value as having no avatar.
     */
    public String avatarUrl = "";
    public static final int DEFAULT_DELAY = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDownloadBinding.inflate(getLayoutInflater());
        setContentView((android.view.View) binding.root);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Resolves the theme attribute colors_0 for the navigation bar, falling back to opaque
        // white if the attribute is absent.
        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, R.attr.colors_0, 0xFFFFFFFF);
        immersionBar.statusBarDarkFont(!darkMode, 0.2f);
        // An ARGB value of 0 makes the status bar fully transparent.
        immersionBar.getBarParams().statusBarColor = 0;
        ErrorReporter.applyBarStyle(immersionBar, !darkMode, 0.2f);

        ((com.google.android.material.appbar.MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new CallConfigClickListener(this, 3));

        // 点击选择头像
        ((android.widget.LinearLayout) binding.optionLayout).setOnClickListener(new CallConfigClickListener(this, 1));

        // 点击设置延迟
        ((android.widget.LinearLayout) binding.summaryLayout).setOnClickListener(new CallConfigClickListener(this, 0));

        // 开始来电按钮
        ((com.google.android.material.button.MaterialButton) binding.startButton).setOnClickListener(new CallConfigClickListener(this, 2));
    }

    /**
     * Returns true only if nothing has to be requested. Each false return has already started a
     * settings screen or a permission request, so the caller must wait and try again later.
     */
    public final boolean checkStoragePermission() {
        // Android 11 (API 30) 及以上需要特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Without all-files access the app cannot continue here. It opens the per-app page for
            // that access, and if that screen cannot be started it falls back to the general
            // all-files access list.
            if (!Environment.isExternalStorageManager()) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivity(intent);
                }
                // Returns false even after the settings page opens, because the grant can only
                // happen once the user comes back.
                return false;
            }
            // 如果需要读取媒体文件，也需要检查READ_MEDIA_IMAGES
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33, image reads also need READ_MEDIA_IMAGES on top of all-files access.
                if (PermissionChecker.checkPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                        != PackageManager.PERMISSION_GRANTED) {
                    PermissionChecker.requestPermissions(this,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                            1001);
                    return false;
                }
            }
            return true;
        }

        // Android 10 及以下处理
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Requests both permissions together as soon as either one is missing, so the callback
        // gets results for the whole pair.
        for (String permission : permissions) {
            if (PermissionChecker.checkPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionChecker.requestPermissions(this, permissions, 1001);
                return false;
            }
        }

        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The binding is cleared after the views are gone, so code running after onDestroy must
        // not touch the views.
        binding = null;
    }

    /**
     * The six extra keys set here must match the ones CallDisplayActivity reads. The two switches
     * become the booleans "vibration" and "ringtone".
     */
    public final void startCallDisplay() {
        // 获取输入
        String callerName = TextInputUtil.getText((EditText) binding.searchInput);
        String phoneNumber = TextInputUtil.getText((EditText) binding.secondButton);

        // 跳转到来电显示
        Intent intent = new Intent(this, CallDisplayActivity.class);
        intent.putExtra("callerName", callerName);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("avatarUrl", avatarUrl);
        intent.putExtra("delayMinutes", delayMinutes);
        intent.putExtra("vibration", ((com.google.android.material.materialswitch.MaterialSwitch) binding.optionOne).isChecked());
        intent.putExtra("ringtone", ((com.google.android.material.materialswitch.MaterialSwitch) binding.optionTwo).isChecked());
        startActivity(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the request code used by checkStoragePermission are handled; any other
        // code is ignored.
        if (requestCode == 1001) {
            boolean allGranted = grantResults.length > 0;
            // An empty grantResults counts as not granted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                // Android 11+ 需要检查是否获得了所有文件访问权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R ||
                        Environment.isExternalStorageManager()) {
                    startCallDisplay();
                } else {
                    // 引导用户到设置页面
                    DialogManager.showConfirmDialog(this,
                            "需要权限",
                            "来电模拟需要文件管理权限，请在设置中允许权限。",
                            "去设置", "取消", "", new CallbackDispatcher(this, 14));
                }
            } else {
                // 检查是否需要显示权限说明
                boolean shouldShowRationale = false;
                // If any denied permission still warrants a rationale, only a toast is shown. If
                // none does, the dialog points the user to the settings page.
                for (String permission : permissions) {
                    if (PermissionChecker.shouldShowRationale(this, permission)) {
                        shouldShowRationale = true;
                        break;
                    }
                }

                if (shouldShowRationale) {
                    AppUtils.showFadingToast(self, "未授予必要权限，无法继续");
                } else {
                    // 引导用户到设置页面
                    DialogManager.showConfirmDialog(this,
                            "需要权限",
                            "来电模拟需要文件管理权限，请在设置中允许权限。",
                            "去设置", "取消", "", new CallbackDispatcher(this, 14));
                }
            }
        }
    }
}
