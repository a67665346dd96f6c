/*
 * Lets the user set an overlay transparency and a font size with two sliders, and turn floating
 * clocks on and off with three switches, each switch mapped to its own time pattern. Turning a
 * switch on checks the overlay permission. With the permission it starts FloatingTimeService with
 * the current transparency, fontSize, the switch's view id and its pattern; without it, it shows a
 * permission dialog. Turning a switch off sends the service a stop request with the same view id,
 * which the service uses as the key for that clock.
 */
package com.elderex.toolbox.functions.floatingtime;

import app.adapter.ActionHandler;

import app.report.ErrorReporter;

import app.binding.ActivityFloatingTimeBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.gyf.immersionbar.ImmersionBar;

import app.floatwindow.ToggleOnClickListener;
import app.nav.ClickHandler;
import app.ui.dispatch.FloatingTimeSeekListener;
import app.theme2.CommonUtils;

/**
 * The activity is itself the checked-change listener, so one callback serves all three switches
 * and tells them apart only by view id.
 */
public class FloatingTimeActivity extends ThemedActivity implements CompoundButton.OnCheckedChangeListener {
    public ActivityFloatingTimeBinding binding;
    /**
     * Starting slider value in percent; the service divides it by 100 to get a view alpha, so 70
     * becomes 0.7.
     */
    public int transparency = 70;
    /**
     * Starting slider value, sent to the service, which passes it to TextView.setTextSize and so
     * treats it as sp.
     */
    public int fontSize = 14; // 默认字体大小（sp）

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any view access below; onDestroy clears it again.
        binding = ActivityFloatingTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        // 设置状态栏颜色
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(context, 2130969679, -1);
        // Dark status-bar text is requested only when the activity is not in dark mode.
        immersionBar.statusBarDarkFont(!darkMode, 0.2F);
        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(context, 2130968659, -1);
        ErrorReporter.applyNavigationBarStyle(immersionBar, !darkMode, 0.2F);

        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 4));

        // 设置透明度滑块监听器
        binding.sbTransparency.setProgress(transparency);
        // The label is filled once from the field, so 70 shows as "70%"; later changes go through
        // the seek listener, built with this activity and 0 here and with 1 for the font slider.
        binding.tvTransparencyValue.setText(transparency + "%");
        binding.sbTransparency.setOnSeekBarChangeListener(new FloatingTimeSeekListener(this, 0));

        // 设置字体大小滑块监听器
        binding.sbFontSize.setProgress(fontSize);
        binding.tvFontSizeValue.setText(fontSize + "sp");
        binding.sbFontSize.setOnSeekBarChangeListener(new FloatingTimeSeekListener(this, 1));

        // 绑定开关监听器
        binding.ch1.setOnCheckedChangeListener(this);
        binding.ch2.setOnCheckedChangeListener(this);
        binding.ch3.setOnCheckedChangeListener(this);

        // 设置整行点击切换开关状态
        setupRowClickToggle(binding.ch1);
        // A row listener is attached only when the switch's parent is a LinearLayout.
        setupRowClickToggle(binding.ch2);
        setupRowClickToggle(binding.ch3);
    }

    @Override
    public final boolean shouldApplyTheme() {
        return true;
    }

    /**
     * 开始悬浮时间
     *
     * @param id 开关ID
     */
    public final void startFloatingTime(int id) {
        // No "action" extra is set, which is what sends the service into its window-creating
        // branch; the other extras match the keys that branch reads.
        Intent serviceIntent = new Intent(this, FloatingTimeService.class);
        serviceIntent.putExtra("transparency", transparency);
        serviceIntent.putExtra("fontSize", fontSize);
        serviceIntent.putExtra("viewId", id);

        // 设置时间格式
        String timeFormat = "";
        // The pattern follows whichever switch id matches: ch1 gives seconds, ch2 adds
        // milliseconds, ch3 gives hours and minutes. An id matching none leaves the empty string,
        // which the service rejects, so no window appears.
        if (id == binding.ch1.getId()) {
            timeFormat = "HH:mm:ss";
        } else if (id == binding.ch2.getId()) {
            timeFormat = "HH:mm:ss:SSS";
        } else if (id == binding.ch3.getId()) {
            timeFormat = "HH:mm";
        }
        serviceIntent.putExtra("timeFormat", timeFormat);

        // The service first removes any window already stored under this id, so starting the same
        // switch twice replaces its clock instead of adding a second one.
        startService(serviceIntent);
    }

    /**
     * 处理开关状态变化
     *
     * @param buttonView 开关视图
     * @param isChecked  是否选中
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            int viewId = buttonView.getId();
            // 检查权限
            if (DialogManager.hasPermissions(this, android.Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                startFloatingTime(viewId);
            } else {
                DialogManager.getInstance().showAlertOnMainThread(new ActionHandler(viewId, 2, this), this, "权限申请", "悬浮时间需要悬浮窗权限才能正常显示在其他应用上方。请在接下来的页面中授予该权限。", "去授权", "取消", "", false);
            }
        } else {
            // 停止悬浮窗
            int viewId = buttonView.getId();
            // A stop is sent even if no window exists for the id; the service acts only on ids it
            // has a view for.
            Intent serviceIntent = new Intent(this, FloatingTimeService.class);
            serviceIntent.putExtra("action", "stop");
            serviceIntent.putExtra("viewId", viewId);
            startService(serviceIntent);
        }
    }

    /**
     * 取消指定ID的开关选中状态
     *
     * @param activity 当前页面
     * @param id       开关ID
     */
    public static void uncheckSwitchById(FloatingTimeActivity activity, int id) {
        // setChecked(false) on a checked switch fires onCheckedChanged, so this also sends the
        // service a stop for that id. It reads activity.binding, so it must run before onDestroy
        // nulls it.
        if (id == activity.binding.ch1.getId()) {
            activity.binding.ch1.setChecked(false);
        } else if (id == activity.binding.ch2.getId()) {
            activity.binding.ch2.setChecked(false);
        } else if (id == activity.binding.ch3.getId()) {
            activity.binding.ch3.setChecked(false);
        }
    }

    /**
     * 设置整行点击切换开关状态
     *
     * @param switchView 开关视图
     */
    public static void setupRowClickToggle(MaterialSwitch switchView) {
        // 获取父布局（应该是LinearLayout）
        View parentView = (View) switchView.getParent();
        // A parent of any other type gets no row listener, and then only the switch itself
        // toggles.
        if (parentView instanceof LinearLayout) {
            // 设置整行点击监听器
            parentView.setOnClickListener(new ToggleOnClickListener(switchView, 1));
        }
    }

    @Override
    public final void onDestroy() {
        // After this, binding is null, and any later call that reads it, such as
        // uncheckSwitchById, would fail.
        super.onDestroy();
        // 清理binding对象
        binding = null;
    }
}
