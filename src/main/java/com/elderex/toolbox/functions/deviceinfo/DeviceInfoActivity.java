/*
 * Builds a list of device facts at run time. onCreate binds the container and toolbar, then
 * appends section titles, rows and dividers in a fixed order through addSectionTitle, addInfoItem
 * and addDivider. Values come from Build, BatteryManager, the mock location setting and CPU
 * frequency files under /sys, which readCpuFreq turns into MHz text. Each info row reuses one row
 * layout and gets an ActionClickListener carrying its label and value. The battery row is built by
 * hand and gets a DeviceInfoClickListener instead.
 */
package com.elderex.toolbox.functions.deviceinfo;

import app.binding.ToolbarContainerBinding;

import app.ThemedActivity;

import android.content.ClipboardManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.media.session.UiHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.pomodoro.listeners.ActionClickListener;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import app.feature.DeviceInfoClickListener;

import app.theme2.CommonUtils;

import views.ViewFinder;
import android.content.Context;

public class DeviceInfoActivity extends ThemedActivity {
    public static final int DEFAULT_ACTION = 0;

    public ClipboardManager clipboardManager;
    public ToolbarContainerBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131558503, null, false);
        int id = 2131362487;
        LinearLayout container = (LinearLayout) ViewFinder.findChildView(view, 2131362487);
        if (container != null) {
            id = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(view, 2131364469);
            if (toolbar != null) {
                CoordinatorLayout rootView = (CoordinatorLayout) view;
                this.binding = new ToolbarContainerBinding(rootView, container, toolbar);
                setContentView(rootView);
                this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                this.binding.toolbar.setNavigationOnClickListener(new DeviceInfoClickListener(this, 1));
                addSectionTitle("设备信息");
                addInfoItem(2131231456, "厂商", Build.MANUFACTURER);
                addInfoItem(2131231466, "机型", Build.MODEL);
                addInfoItem(2131231144, "主板", Build.BOARD);
                addDivider();
                addSectionTitle("系统信息");
                addInfoItem(2131231104, "Android版本", Build.VERSION.RELEASE);
                // Only the first ABI is shown, which the platform lists as the most preferred one.
                addInfoItem(2131231242, "CPU指令集", Build.SUPPORTED_ABIS[0]);
                // BATTERY_PROPERTY_CAPACITY is the remaining charge in percent.
                addInfoItem(2131231135, "电池电量", ((BatteryManager) getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "%");
                // Keeps the unknown text when the setting does not exist; 0 maps to no and any
                // other value to yes.
                String mockLocation = "未知";
                try {
                    mockLocation = Settings.Secure.getInt(getContentResolver(), "mock_location") == 0 ? "否" : "是";
                } catch (Settings.SettingNotFoundException unused) {
                }
                addInfoItem(2131231436, "允许位置模拟", mockLocation);
                addDivider();
                // Uses the same row layout as addInfoItem but is built by hand so it can take
                // DeviceInfoClickListener instead of the label-and-value listener.
                View batteryRow = LayoutInflater.from(this).inflate(2131558899, (ViewGroup) null);
                batteryRow.findViewById(2131362994).setBackgroundResource(2131231135);
                ((TextView) batteryRow.findViewById(2131364447)).setText("电池状态");
                ((TextView) batteryRow.findViewById(2131364829)).setText("查看详情");
                batteryRow.setOnClickListener(new DeviceInfoClickListener(this, 0));
                this.binding.container.addView(batteryRow);
                addDivider();
                addSectionTitle("CPU信息");
                // Only cpu0 is read; these sysfs files hold frequencies in kHz.
                addInfoItem(2131231243, "CPU当前频率", readCpuFreq("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
                addInfoItem(2131231243, "CPU最小频率", readCpuFreq("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
                addInfoItem(2131231243, "CPU最大频率", readCpuFreq("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
                addDivider();
                addSectionTitle("固件信息");
                addInfoItem(2131231326, "固件编号", Build.FINGERPRINT);
                addInfoItem(2131231659, "ROM标签", Build.DISPLAY);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reads the first line of the file as kHz and divides by 1000 with integer division, e.g.
     * 1804800 gives "1804 MHz". A missing or unreadable file, or text that is not a number, yields
     * the unknown text instead.
     */
    public static String readCpuFreq(String path) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(path));
            String line = bufferedReader.readLine();
            bufferedReader.close();
            return (Long.parseLong(line.trim()) / 1000) + " MHz";
        } catch (IOException | NumberFormatException unused) {
            return "未知";
        }
    }

    /**
     * Inflates the shared row layout, sets icon, label and value, and appends the row; rows appear
     * in the order of the calls.
     */
    public final void addInfoItem(int iconId, String label, String value) {
        View row = LayoutInflater.from(this).inflate(2131558899, (ViewGroup) null);
        row.findViewById(2131362994).setBackgroundResource(iconId);
        ((TextView) row.findViewById(2131364447)).setText(label);
        ((TextView) row.findViewById(2131364829)).setText(value);
        // Each row's listener is given that row's own label and value.
        row.setOnClickListener(new ActionClickListener(this, label, value, 5));
        this.binding.container.addView(row);
    }

    public final void addDivider() {
        View view = new View(this);
        view.setBackgroundColor(CommonUtils.resolveIntAttr(this.self, 2130969866, -16776961));
        // The line spans the width and is 1 pixel high.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // Only the left margin is converted from 24 dp; top, right and bottom are raw pixel
        // values.
        layoutParams.setMargins(UiHelpers.dpToPx(this.self, 24.0f), 16, 24, 16);
        view.setLayoutParams(layoutParams);
        this.binding.container.addView(view);
    }

    /**
     * Appends a 12 sp heading; as with the divider, only the left padding is converted from dp and
     * the rest are raw pixels.
     */
    public final void addSectionTitle(String title) {
        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setTextSize(12.0f);
        textView.setTextColor(CommonUtils.resolveIntAttr(this.self, 2130969911, -16776961));
        textView.setPadding(UiHelpers.dpToPx(this.self, 24.0f), 32, 24, 16);
        this.binding.container.addView(textView);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the binding and its views once the activity is destroyed.
        this.binding = null;
    }
}
