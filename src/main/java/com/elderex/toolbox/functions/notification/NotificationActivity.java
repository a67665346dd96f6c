/*
 * Sends a notification whose title and text are given by the caller, and plays a sound when
 * posting works. onCreate binds two text fields, a button and a toolbar, and registers the default
 * notification channel on Android 8.0 and later. It also registers a permission-request launcher
 * and loads the sound into a MediaPlayer. sendNotification posts an auto-cancelling notification
 * on the "default_channel" channel and reports the outcome in a toast. openNotificationSettings
 * opens the system page for this app's notifications. The binding and MediaPlayer are shared
 * across these methods and released in onDestroy.
 */
package com.elderex.toolbox.functions.notification;

import app.dialog.DialogClickListener;

import app.ThemedActivity;

import views.ViewFinder;

import app.notification.click.NotificationClickListener;

import app.notify.NotificationHelper;

import app.compat2.CompatUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.util.AppUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.widget.holder.ComponentHolder;

/**
 * 通知发送演示 Activity
 */
public class NotificationActivity extends ThemedActivity {

    /**
     * Built in onCreate, and cleared in onDestroy. Its primary and tertiary fields are cast back
     * to the button and toolbar when listeners are attached.
     */
    public ComponentHolder binding;
    /**
     * Null when MediaPlayer.create could not load the sound, and again after onDestroy releases
     * it. That is why sendNotification checks it before playing.
     */
    public MediaPlayer mediaPlayer;


    public static final int notificationId = 0;

    /**
     * Registered in onCreate, before the activity starts, as the Activity Result API requires. Its
     * callback receives whether the permission was granted.
     */
    public ActivityResultLauncher resultLauncher;

    // 跳转到系统的通知设置页面
    public final void openNotificationSettings() {
        // Android 8.0 added a per-app notification settings screen, addressed by a package extra.
        // Older versions only offer the app details page, addressed by a package: URI.
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else { // Below Android 8.0
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
        }
        startActivity(intent);
    }

    /**
     * Reports the outcome with a fading toast. The sound plays only when posting did not throw.
     */
    public final void sendNotification(String title, String content) {
        // 1. 创建通知构建器。
        // "default_channel" 是通知渠道的ID，用于将通知与正确的渠道关联。
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default_channel");
        // 设置通知的小图标，这个图标会显示在状态栏上。
        builder.setSmallIcon(2131755009);
        // 设置通知的主标题。
        builder.setContentTitle(title);
        // 设置通知的详细内容文本。
        builder.setContentText(content);
        // 设置通知的优先级（默认优先级）。
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // 当用户点击通知后，自动取消该通知。
        builder.setAutoCancel(true);

        // 2. 获取通知管理器。
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // Every call passes the fixed id 1 to notify, so a new send replaces the previous
        // notification instead of adding another.
        try {
            // 3. 构建并发送通知。
            notificationManager.notify(1, builder.build());
            AppUtils.showFadingToast(this, "通知已发送");
            if (mediaPlayer!=null){
                // Rewinding first makes each send replay the sound from the beginning, whether it
                // already finished or is still playing.
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            }

        } catch (SecurityException e) {
            // 没有通知权限时可能抛出此异常。
            AppUtils.showFadingToast(this, "发送通知失败：" + e.getMessage());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558604, null, false);
        // 记录当前查找的视图ID，缺失时用于报错
        int missingId = 2131362489;
        // Same lookup pattern as elsewhere: missingId is set before each lookup so the final throw
        // can name whichever view was absent. The two TextInputLayouts are only checked, not kept.
        TextInputEditText firstEditText = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362489);
        if (firstEditText != null) {
            missingId = 2131362490;
            if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131362490) != null) {
                missingId = 2131364135;
                MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(view, 2131364135);
                if (button != null) {
                    missingId = 2131364450;
                    TextInputEditText secondEditText = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364450);
                    if (secondEditText != null) {
                        missingId = 2131364451;
                        if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131364451) != null) {
                            missingId = 2131364469;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                            if (toolbar != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ComponentHolder(root, firstEditText, button, secondEditText, toolbar, 11);
                                setContentView(root);

                                ((MaterialToolbar) binding.tertiary).setNavigationOnClickListener(new NotificationClickListener(this, 0));

                                ((MaterialButton) binding.primary).setOnClickListener(new NotificationClickListener(this, 1));

                                // Create the NotificationChannel, but only on API 26+ because
                                // the NotificationChannel class is new and not in the support library
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    // On Android 8.0 and later, a notification posted to a channel
                                    // id that is not registered is not shown. Registering here in
                                    // onCreate makes the channel exist before any send.
                                    NotificationChannel channel = NotificationHelper.createDefaultChannel();
                                    NotificationHelper.setChannelDescription(channel);

                                    // Register the channel with the system; you can't change the importance
                                    // or other notification behaviors after this.
                                    NotificationManager notificationManager = (NotificationManager) CompatUtils.getActivityNotificationManager(this);
                                    notificationManager.createNotificationChannel(channel);
                                }


                                // 注册结果启动器
                                resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new DialogClickListener(this, 17));

                                // Loads the sound once per activity instance. If loading fails,
                                // create returns null and sendNotification then posts without
                                // sound.
                                mediaPlayer = MediaPlayer.create(this, 2131886085);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the first missing view into its resource name for the
        // exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's native resources. Setting the field to null keeps
        // sendNotification from starting a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        binding = null;
    }

}
