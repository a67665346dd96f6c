/*
 * Controls a screen-filter overlay run by QuaveTroService: the user picks one of five colour
 * options, sets an intensity on a seek bar and toggles the overlay. onCreate binds the required
 * views, failing fast when one is missing, and wires each control to a QuaveTroClickListener or
 * SeekBarProgressListener identified by a numeric code. Overlay colour, filter mode and intensity
 * are kept in public fields and sent to the service as Intent extras by startOverlay and
 * sendColorUpdate. onResume syncs running from QuaveTroService.isRunning and registers a receiver
 * for mode-change and service-stopped broadcasts, which onPause unregisters, so the two must stay
 * paired.
 */
package com.elderex.toolbox.functions.quavetro;

import app.toolbox.listeners.SeekBarProgressListener;

import layouts.ActivityImageToBase64Binding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import app.feature.FeatureBroadcastReceiver;

import app.text.StringUtils;

import compat.ReceiverCompat;

import views.ViewFinder;

import params.PermissionDialogParams;

import quavetro.QuaveTroClickListener;

public class QuaveTroActivity extends ThemedActivity {

    public ActivityImageToBase64Binding binding;
    /**
     * Set true by startOverlay and overwritten from QuaveTroService.isRunning on every resume;
     * updateToggleButton draws from it.
     */
    public boolean running = false;
 /**
  * ARGB colour sent as the color extra; the leading 80 is the alpha byte, 128 of 255, about half
  * opacity.
  */
 public int overlayColor = Color.parseColor("#80000000"); // 组合颜色
 
    /**
     * Must be a compile-time constant because the switch statements use it as the case label for
     * 0.
     */
    public static final int defaultValue = 0;
 
    public int accentColor = Color.parseColor("#80673AB7");
    
    /**
     * Passed through StringUtils.ordinalOf to pick the mode extra; its initial 1 matches the
     * updateOptions(1) call in onCreate.
     */
    public int filterMode = 1; // 当前选中的滤镜模式
    /**
     * Starts at 50, but onCreate sets it to 65 to match the seek bar.
     */
    public int intensity = 50; // 强度值 (0-100)
    /**
     * Created in onCreate with code 4 and registered only between onResume and onPause.
     */
    public FeatureBroadcastReceiver receiver;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局并查找必需的视图，缺少任一视图时抛出异常
        View root = getLayoutInflater().inflate(2131558521, null, false);
        // The layout and view IDs are raw resource integers. Each lookup stores its ID in
        // missingId first, so a break out of the labelled block reports exactly the view that was
        // not found.
        int missingId;
        findViews:
        {
            missingId = 2131362068;
            CardView toggleCard = (CardView) ViewFinder.findChildViewById(root, missingId);
            if (toggleCard == null) break findViews;
            missingId = 2131362292;
            // These card and image views are only checked for presence; their references are not
            // kept.
            if ((CardView) ViewFinder.findChildViewById(root, missingId) == null) break findViews;
            missingId = 2131362297;
            if ((CardView) ViewFinder.findChildViewById(root, missingId) == null) break findViews;
            missingId = 2131362300;
            if ((CardView) ViewFinder.findChildViewById(root, missingId) == null) break findViews;
            missingId = 2131362301;
            if ((CardView) ViewFinder.findChildViewById(root, missingId) == null) break findViews;
            missingId = 2131362302;
            if ((CardView) ViewFinder.findChildViewById(root, missingId) == null) break findViews;
            missingId = 2131362303;
            if ((CardView) ViewFinder.findChildViewById(root, missingId) == null) break findViews;
            missingId = 2131362999;
            if ((ImageView) ViewFinder.findChildViewById(root, missingId) == null) break findViews;
            missingId = 2131363000;
            if ((ImageView) ViewFinder.findChildViewById(root, missingId) == null) break findViews;
            missingId = 2131363002;
            if ((ImageView) ViewFinder.findChildViewById(root, missingId) == null) break findViews;
            missingId = 2131363003;
            if ((ImageView) ViewFinder.findChildViewById(root, missingId) == null) break findViews;
            missingId = 2131363004;
            if ((ImageView) ViewFinder.findChildViewById(root, missingId) == null) break findViews;
            missingId = 2131363127;
            SeekBar intensityBar = (SeekBar) ViewFinder.findChildViewById(root, missingId);
            if (intensityBar == null) break findViews;
            missingId = 2131363442;
            LinearLayout purpleOption = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
            if (purpleOption == null) break findViews;
            missingId = 2131363443;
            LinearLayout blueOption = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
            if (blueOption == null) break findViews;
            missingId = 2131363444;
            LinearLayout darkOption = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
            if (darkOption == null) break findViews;
            missingId = 2131363445;
            LinearLayout whiteOption = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
            if (whiteOption == null) break findViews;
            missingId = 2131363446;
            LinearLayout orangeOption = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
            if (orangeOption == null) break findViews;
            // The root is cast without a check, so a layout whose root is not a ConstraintLayout
            // fails here with ClassCastException rather than through the missing-view path.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, missingId);
            if (toolbar == null) break findViews;
            missingId = 2131364558;
            TextView toggleText = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (toggleText == null) break findViews;

// Only the ten views passed here are reachable through binding; highlightOption and resetOption
// look up the option cards and icons again by R.id.
binding = new ActivityImageToBase64Binding(rootLayout, toggleCard, intensityBar, purpleOption, blueOption,
                    darkOption, whiteOption, orangeOption, toolbar, toggleText);
            setContentView(rootLayout);

            // 设置沉浸式状态栏
            ImmersionBar immersionBar = ImmersionBar.with(this);
            // The bars are set to black and dark icons are requested. init applies every parameter
            // set before it, so it must stay last.
            immersionBar.getBarParams().navigationBarColor = Color.BLACK;
            immersionBar.statusBarDarkFont(true, 0.2f);
            immersionBar.getBarParams().statusBarColor = Color.BLACK;
            immersionBar.navigationBarDarkIcon(true, 0.2f);
            immersionBar.fitsSystemWindows(true);
            immersionBar.init();
            
            // 初始化广播接收器
receiver = new FeatureBroadcastReceiver(this, 4);

            // 初始化默认选中的选项
            updateOptions(1);
 // The seek-bar listener is attached only further down, so setProgress(65) here does not reach
 // SeekBarProgressListener and intensity is set by hand.
 this.intensity = 65;
            binding.intensitySeekBar.setProgress(65);    
            // 返回按钮
binding.toolbar.setNavigationOnClickListener(new QuaveTroClickListener(this, defaultValue));

            // 开关按钮
binding.toggleCard.setOnClickListener(new QuaveTroClickListener(this, 1));

 // 设置过滤选项点击事件
binding.darkOption.setOnClickListener(new QuaveTroClickListener(this, 2));
// With the dark option above, the option listeners get codes 2 to 6 in the order dark, white,
// blue, orange, purple.
binding.whiteOption.setOnClickListener(new QuaveTroClickListener(this, 3));
binding.blueOption.setOnClickListener(new QuaveTroClickListener(this, 4));
binding.orangeOption.setOnClickListener(new QuaveTroClickListener(this, 5));
binding.purpleOption.setOnClickListener(new QuaveTroClickListener(this, 6));

            // 设置强度滑块
binding.intensitySeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, 7));
            // Normal exit; reaching the lines below means a break found a missing view.
            return;
        }
        // getResourceName turns the failing ID into its package:type/name form for the exception
        // message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Resets all five options to grey first, so at most one stays highlighted. The case is chosen
     * on StringUtils.ordinalOf(selectedMode): results 0 to 4 map to dark, white, blue, orange and
     * purple, and any other result leaves all five grey. The mode is not stored here; filterMode
     * is separate.
     */
    public final void updateOptions(int selectedMode) {
        resetOption(binding.darkOption);
        resetOption(binding.whiteOption);
        resetOption(binding.blueOption);
        resetOption(binding.orangeOption);
        resetOption(binding.purpleOption);

        switch (StringUtils.ordinalOf(selectedMode)) {
            case defaultValue:
                highlightOption(binding.darkOption);
                break;
            case 1:
                highlightOption(binding.whiteOption);
                break;
            case 2:
                highlightOption(binding.blueOption);
                break;
            case 3:
                highlightOption(binding.orangeOption);
                break;
            case 4:
                highlightOption(binding.purpleOption);
                break;
        }
    }

    /**
     * Matches option by reference against the five bound layouts and gives its card and check icon
     * that option's own colours. Each view is found by R.id inside the option and skipped if
     * absent. A layout that is none of the five is left untouched.
     */
    public final void highlightOption(LinearLayout option) {
        // 选中效果：恢复选项原色
        if (option == binding.whiteOption) {
            CardView bgCard = option.findViewById(R.id.bg_card_white);
            ImageView checkIcon = option.findViewById(R.id.check_icon_white);

            if (bgCard != null) {
                bgCard.setCardBackgroundColor(Color.parseColor("#F0E6D2")); // 选中时：原色更亮
            }
            if (checkIcon != null) {
                checkIcon.setColorFilter(Color.parseColor("#795548")); // 选中时：原色更亮
            }
        }else  if (option == binding.darkOption) {
            CardView bgCard = option.findViewById(R.id.bg_card_dark);
            ImageView checkIcon = option.findViewById(R.id.check_icon_dark);

            if (bgCard != null) {
                bgCard.setCardBackgroundColor(Color.parseColor("#252525")); // 选中时：原色更亮
            }
            if (checkIcon != null) {
                checkIcon.setColorFilter(Color.WHITE); // 选中时：原色更亮
            }
        }else  if (option == binding.blueOption) {
            CardView bgCard = option.findViewById(R.id.bg_card_blue);
            ImageView checkIcon = option.findViewById(R.id.check_icon_blue);

            if (bgCard != null) {
                bgCard.setCardBackgroundColor(Color.parseColor("#3F51B5")); // 选中时：原色更亮
            }
            if (checkIcon != null) {
                checkIcon.setColorFilter(Color.WHITE); // 选中时：原色更亮
            }
        }else  if (option == binding.orangeOption) {
            CardView bgCard = option.findViewById(R.id.bg_card_orange);
            ImageView checkIcon = option.findViewById(R.id.check_icon_orange);

            if (bgCard != null) {
                bgCard.setCardBackgroundColor(Color.parseColor("#FF5722")); // 选中时：原色更亮
            }
            if (checkIcon != null) {
                checkIcon.setColorFilter(Color.WHITE); // 选中时：原色更亮
            }
        }else  if (option == binding.purpleOption) {
            CardView bgCard = option.findViewById(R.id.bg_card_purple);
            ImageView checkIcon = option.findViewById(R.id.check_icon_purple);

            if (bgCard != null) {
                bgCard.setCardBackgroundColor(Color.parseColor("#673AB7")); // 选中时：原色更亮
            }
            if (checkIcon != null) {
                checkIcon.setColorFilter(Color.WHITE); // 选中时：原色更亮
            }
        }
    }

    /**
     * Uses the same reference match and child IDs as highlightOption, but applies one grey pair to
     * every option, so options differ only when highlighted. An unknown layout leaves both lookups
     * null and changes nothing.
     */
    public final void resetOption(LinearLayout option) {
        // 重置为未选中状态（统一的灰色）
        CardView bgCard = null;
        ImageView checkIcon = null;

        if (option == binding.darkOption) {
            bgCard = option.findViewById(R.id.bg_card_dark);
            checkIcon = option.findViewById(R.id.check_icon_dark);
        } else if (option == binding.whiteOption) {
            bgCard = option.findViewById(R.id.bg_card_white);
            checkIcon = option.findViewById(R.id.check_icon_white);
        } else if (option == binding.blueOption) {
            bgCard = option.findViewById(R.id.bg_card_blue);
            checkIcon = option.findViewById(R.id.check_icon_blue);
        } else if (option == binding.orangeOption) {
            bgCard = option.findViewById(R.id.bg_card_orange);
            checkIcon = option.findViewById(R.id.check_icon_orange);
        } else if (option == binding.purpleOption) {
            bgCard = option.findViewById(R.id.bg_card_purple);
            checkIcon = option.findViewById(R.id.check_icon_purple);
        }

        // 未选中时：UI更暗（使用灰色背景）
        if (bgCard != null) {
            bgCard.setCardBackgroundColor(Color.parseColor("#757575")); // 未选中时：灰色更暗
        }
        if (checkIcon != null) {
            checkIcon.setColorFilter(Color.parseColor("#BBBBBB")); // 未选中时：图标也更暗
        }
    }

    /**
     * Starts the service only when both the overlay and notification permissions are reported
     * granted. Otherwise the dialog message names only the missing ones; with just notifications
     * denied it holds the heading plus the notification line. The two grant flags go to the dialog
     * through PermissionDialogParams.
     */
    public final void startOverlay() {
        boolean alertGranted = DialogManager.hasPermissions(this, Manifest.permission.SYSTEM_ALERT_WINDOW);
        boolean notificationGranted = DialogManager.hasPermissions(this, Manifest.permission.POST_NOTIFICATIONS);
        if (alertGranted && notificationGranted) {
            Intent serviceIntent = new Intent(this, QuaveTroService.class);
            serviceIntent.putExtra("color", overlayColor);
            serviceIntent.putExtra("intensity", intensity);
            // The mode extra equals the ordinalOf result for 0 to 4; any other result sends no
            // mode extra at all.
            switch (StringUtils.ordinalOf(filterMode)) {
                case defaultValue:
                    serviceIntent.putExtra("mode", 0);
                    break;
                case 1:
                    serviceIntent.putExtra("mode", 1);
                    break;
                case 2:
                    serviceIntent.putExtra("mode", 2);
                    break;
                case 3:
                    serviceIntent.putExtra("mode", 3);
                    break;
                case 4:
                    serviceIntent.putExtra("mode", 4);
                    break;
            }
            startService(serviceIntent);
            // running is set only after startService is called, and the toggle is then redrawn
            // from it.
            running = true;
            updateToggleButton();
        } else {
           String msg = "护眼模式需要以下权限：\n";
            if (!alertGranted) {
                msg = msg.concat("• 悬浮窗权限：在其他应用上方显示护眼滤镜\n");
            }
            if (!notificationGranted) {
               msg  = msg.concat("• 通知权限：显示通知以便您随时控制护眼模式");
            }
            PermissionDialogParams handlers = new PermissionDialogParams(0);
            handlers.target = this;
            handlers.alertPermission = alertGranted;
            handlers.notificationPermission = notificationGranted;
            DialogManager.getInstance().showAlertOnMainThread(handlers, this, "权限申请", msg, "去授权", "取消", "", false);
        }
    }

    /**
     * Sends the same color, intensity and mode extras as startOverlay, with the update action
     * added. It makes no permission or running check, and startService creates the service if it
     * is not already running.
     */
    public final void sendColorUpdate() {
        Intent intent = new Intent(this, QuaveTroService.class);

        // 同时更新颜色和强度
        intent.putExtra("color", overlayColor);
        intent.putExtra("intensity", intensity);
        switch (StringUtils.ordinalOf(filterMode)) {
            case defaultValue:
                intent.putExtra("mode", 0);
                break;
            case 1:
                intent.putExtra("mode", 1);
                break;
            case 2:
                intent.putExtra("mode", 2);
                break;
            case 3:
                intent.putExtra("mode", 3);
                break;
            case 4:
                intent.putExtra("mode", 4);
                break;
        }
        intent.setAction("com.elderex.toolbox.ACTION_UPDATE_COLOR");
        startService(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-read from the service's static flag on each resume, so a stop that happened while
        // paused shows in the toggle.
        running = QuaveTroService.isRunning;
        updateToggleButton();
        if (running) {
            // While running, the start action is sent again on every resume.
            Intent serviceIntent = new Intent(this, QuaveTroService.class);
            serviceIntent.setAction("com.elderex.toolbox.ACTION_START");
            startService(serviceIntent);
        }
        // 注册广播接收器

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elderex.toolbox.BROADCAST_MODE_CHANGED");// 模式改变
        filter.addAction("com.elderex.toolbox.BROADCAST_SERVICE_STOPPED");// 服务停止
        // From API 33 registration goes through ReceiverCompat.register; older versions call
        // registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.register(self, receiver, filter);
        } else {
            self.registerReceiver(receiver, filter);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // 取消注册广播接收器
        try {
            // Balances the registration in onResume; unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered, and swallowing it
            // keeps such a pause from crashing.
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // Receiver not registered
        }
    }

    /**
     * Redraws the toggle card from running alone; binding must already be set, so this only works
     * after onCreate has succeeded.
     */
    public final void updateToggleButton() {
        if (running) {
            binding.toggleText.setText("关闭护眼");
            binding.toggleCard.setCardBackgroundColor(Color.parseColor("#4CAF50")); // 运行中显示绿色
        } else {
             binding.toggleText.setText("一键护眼");
            binding.toggleCard.setCardBackgroundColor(Color.parseColor("#333333")); // 未运行显示深灰色
        }
    }
}
