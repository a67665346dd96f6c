/*
 * Shows a confirm dialog on creation asking the user to allow storage read and write access for
 * downloads, with the dialog's callback going to CallbackDispatcher with code 2. A permission
 * result for request 1001 is reported as a toast, and AppLoadTask with code 16 runs 500 ms later.
 * Destroying the activity broadcasts action 18 to MainActivity receivers.
 */
package com.elderex.toolbox.download;

import app.ThemedActivity;

import tasks.AppLoadTask;

import app.ui3.DialogManager;

import dispatch.CallbackDispatcher;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import app.util.AppUtils;

public class permissionRequestActivity extends ThemedActivity {

    // 下载权限申请部分的权限数组
    public static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public boolean permissionRequested = false;
    /**
     * Created on the activity's thread, so posted tasks run on the main looper.
     */
    public final Handler handler = new Handler();

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 做一个对话框，要求用户同意文件读写权限，用于下载文件
        DialogManager.showConfirmDialog(self,"提示", "下载文件需要先授予文件读写权限", "授权", "取消", "", new CallbackDispatcher(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 关闭Activity后，通知MainActivity
        Intent intent = new Intent();
        // Sent every time the activity is destroyed, whatever the permission outcome.
        intent.putExtra("action", 18);
        intent.setAction("MainActivity");
        sendBroadcast(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1001 is handled. An empty grantResults counts as not granted.
        if (requestCode == 1001) {
            boolean allPermissionsGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }

            if (allPermissionsGranted) {
                AppUtils.showFadingToast(self, "授权成功，请重新下载");
            } else {
                AppUtils.showFadingToast(self, "授权失败，请重试");
            }
            // Runs for both outcomes, half a second after the toast is shown.
            handler.postDelayed(new AppLoadTask(this,16), 500);
        }
    }
}
