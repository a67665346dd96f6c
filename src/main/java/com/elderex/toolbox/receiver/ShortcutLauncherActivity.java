/*
 * Launches another app's shortcut from the package name and shortcut id passed in the intent, then
 * closes itself. The shortcut is started through the LauncherApps service for the current user.
 * Unsupported platforms, an unavailable service and a launch exception each produce a short fading
 * toast instead. Both paths end in finish, so the activity never stays on screen.
 */
package com.elderex.toolbox.receiver;

import app.ThemedActivity;

import shortcuts.ShortcutLauncher;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import app.util.AppUtils;

import app.text.StringUtils;

/**
 * 启动应用程序快捷方式的专用Activity
 */
public class ShortcutLauncherActivity extends ThemedActivity {
   
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 从Intent中获取信息
        if (getIntent() != null && getIntent().hasExtra("packageName") && getIntent().hasExtra("shortcutId")) {
            String packageName = getIntent().getStringExtra("packageName");
            String shortcutId = getIntent().getStringExtra("shortcutId");
            
            // 使用LauncherApps启动快捷方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                LauncherApps launcherApps = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
                if (launcherApps != null) {
                    try {
                        // Any exception from the launch is caught and its message is appended to
                        // the toast text. The activity still finishes afterwards.
                        ShortcutLauncher.startShortcut(launcherApps, packageName, shortcutId, Process.myUserHandle());
                    } catch (Exception e) {
                        // 错误处理
                        AppUtils.showFadingToast(this,
                                StringUtils.messageBuilder(e, "无法启动快捷方式: ").append(e.getMessage()).toString());
                    }
                } else {
                    AppUtils.showFadingToast(this, "无法获取LauncherApps服务");
                }
            } else {
                AppUtils.showFadingToast(this, "此设备不支持启动应用程序快捷方式");
            }
            
            // 完成Activity
            finish();
            // Returns so the invalid-data toast below is shown only when the extras were absent.
            return;
        }
        
        // 无效的数据
        AppUtils.showFadingToast(this, "无效的快捷方式数据");
        finish();
    }
}
