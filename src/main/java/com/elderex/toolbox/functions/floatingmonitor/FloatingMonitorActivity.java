/*
 * Shows the settings screen for the floating monitors. It inflates a layout, checks that every
 * required child view exists, and wires nine switches and two seek bars. Turning a switch on maps
 * its view id to a type label through getMonitorType, passes one or two permission gates, and
 * starts FloatingMonitorService with that label plus the current transparency and fontSize.
 * Turning it off sends the same label with action "stop". The label strings are the only link
 * between the two classes, so they must match the cases the service switches on exactly.
 */
package com.elderex.toolbox.functions.floatingmonitor;

import app.ThemedActivity;
import app.binding.SettingsLayoutBinding;
import app.floatwindow.FloatingSeekListener;
import app.floatwindow.SystemAlertPermissionCallback;
import app.floatwindow.ToggleOnClickListener;
import app.nav.ClickHandler;
import app.theme2.CommonUtils;
import app.ui3.DialogManager;
import views.ViewFinder;

import app.report.ErrorReporter;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.gyf.immersionbar.ImmersionBar;

public class FloatingMonitorActivity extends ThemedActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * Set once in onCreate after every view lookup succeeds, and cleared in onDestroy;
     * getMonitorType and onCheckedChanged dereference it, so they depend on it being non-null
     * between those two calls.
     */
    public SettingsLayoutBinding binding;

    /* 默认透明度70%，字体大小14sp */
    public int transparency = 70;
    /**
     * Together with transparency above, this value is sent as an extra every time
     * startMonitorService runs, so a newly opened window uses whatever the fields hold at that
     * moment; the service turns transparency 70 into alpha 0.7 and passes fontSize to setTextSize.
     */
    public int fontSize = 14;

    @Override
    public final boolean shouldApplyTheme() {
        // Returns false for this ThemedActivity hook; this screen's bar colours are instead set
        // explicitly through ImmersionBar in onCreate.
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating without a parent leaves the root standalone, so it can be cast to
        // CoordinatorLayout and handed to setContentView once every child has been found.
        View view = getLayoutInflater().inflate(2131558530, null, false);
        // 记录当前查找的视图 ID，缺失时用于报错
        int missingId = 2131361955;
        // Each level stores the id it is about to look up before looking it up, so when a lookup
        // returns null, control falls out of the nested ifs to the throw with missingId naming
        // exactly that view; the app bar is only checked for presence and is not kept.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131361996;
            MaterialSwitch switch1 = (MaterialSwitch) ViewFinder.findChildViewById(view, 2131361996);
            if (switch1 != null) {
                missingId = 2131362000;
                MaterialSwitch switch2 = (MaterialSwitch) ViewFinder.findChildViewById(view, 2131362000);
                if (switch2 != null) {
                    missingId = 2131362534;
                    MaterialSwitch switch3 = (MaterialSwitch) ViewFinder.findChildViewById(view, 2131362534);
                    if (switch3 != null) {
                        missingId = 2131362883;
                        SeekBar seekBar1 = (SeekBar) ViewFinder.findChildViewById(view, 2131362883);
                        if (seekBar1 != null) {
                            missingId = 2131362884;
                            TextView text1 = (TextView) ViewFinder.findChildViewById(view, 2131362884);
                            if (text1 != null) {
                                missingId = 2131362895;
                                MaterialSwitch switch4 = (MaterialSwitch) ViewFinder.findChildViewById(view, 2131362895);
                                if (switch4 != null) {
                                    missingId = 2131363332;
                                    MaterialSwitch switch5 = (MaterialSwitch) ViewFinder.findChildViewById(view, 2131363332);
                                    if (switch5 != null) {
                                        missingId = 2131363414;
                                        MaterialSwitch switch6 = (MaterialSwitch) ViewFinder.findChildViewById(view, 2131363414);
                                        if (switch6 != null) {
                                            missingId = 2131363505;
                                            MaterialSwitch switch7 = (MaterialSwitch) ViewFinder.findChildViewById(view, 2131363505);
                                            if (switch7 != null) {
                                                missingId = 2131364163;
                                                MaterialSwitch switch8 = (MaterialSwitch) ViewFinder.findChildViewById(view, 2131364163);
                                                if (switch8 != null) {
                                                    missingId = 2131364308;
                                                    MaterialSwitch switch9 = (MaterialSwitch) ViewFinder.findChildViewById(view, 2131364308);
                                                    if (switch9 != null) {
                                                        missingId = 2131364469;
                                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                                        if (toolbar != null) {
                                                            missingId = 2131364507;
                                                            SeekBar seekBar2 = (SeekBar) ViewFinder.findChildViewById(view, 2131364507);
                                                            if (seekBar2 != null) {
                                                                missingId = 2131364508;
                                                                TextView text2 = (TextView) ViewFinder.findChildViewById(view, 2131364508);
                                                                if (text2 != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // the cast assumes the inflated root is a
                                                                    // CoordinatorLayout.
                                                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                                                    // The binding receives the root and the fourteen
                                                                    // kept child views in this order; later code reads
                                                                    // them back through binding fields and casts each to
                                                                    // its widget type, for example previewImage to
                                                                    // Toolbar and rowCmyk and rowRgb to SeekBar.
                                                                    binding = new SettingsLayoutBinding(root, switch1, switch2, switch3,
                                                                            seekBar1, text1, switch4, switch5, switch6, switch7,
                                                                            switch8, switch9, toolbar, seekBar2, text2);
                                                                    setContentView(root);

                                                                    // The status-bar font is dark only when darkMode is
                                                                    // false, and both bar colours are resolved from
                                                                    // theme attributes against context; the same
                                                                    // !darkMode flag and 0.2F value are passed to
                                                                    // ErrorReporter for the navigation bar style.
                                                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                    immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(context, 2130969679, -1);
                                                                    immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                                                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(context, 2130968659, -1);
                                                                    ErrorReporter.applyNavigationBarStyle(immersionBar, !darkMode, 0.2F);
                                                                    ((Toolbar) binding.previewImage).setNavigationOnClickListener(new ClickHandler(this, 3));

                                                                    ((SeekBar) binding.rowCmyk).setProgress(transparency);
                                                                    // The label mirrors the starting progress, so 70
                                                                    // shows as "70%"; the change listener is attached
                                                                    // only after setProgress, so this initial value
                                                                    // never passes through it.
                                                                    binding.rowLightness.setText(transparency + "%");


                                                                    ((SeekBar) binding.rowCmyk).setOnSeekBarChangeListener(new FloatingSeekListener(this, 0));




                                                                    // 初始化字体大小调节控件
                                                                    ((SeekBar) binding.rowRgb).setProgress(fontSize);
                                                                    // Same pattern for text size: progress 14 shows as
                                                                    // "14sp", and this bar gets listener index 1 while
                                                                    // the transparency bar gets index 0.
                                                                    binding.rowSaturation.setText(fontSize + "sp");


                                                                    ((SeekBar) binding.rowRgb).setOnSeekBarChangeListener(new FloatingSeekListener(this, 1));




                                                                    // 设置开关状态监听
                                                                    ((MaterialSwitch) binding.valueText).setOnCheckedChangeListener(this);
                                                                    ((MaterialSwitch) binding.rowCopy).setOnCheckedChangeListener(this);
                                                                    ((MaterialSwitch) binding.rowAlpha).setOnCheckedChangeListener(this);
                                                                    ((MaterialSwitch) binding.rowHsl).setOnCheckedChangeListener(this);
                                                                    ((MaterialSwitch) binding.swatchImage).setOnCheckedChangeListener(this);
                                                                    ((MaterialSwitch) binding.rowHue).setOnCheckedChangeListener(this);
                                                                    ((MaterialSwitch) binding.rowPreview).setOnCheckedChangeListener(this);
                                                                    ((MaterialSwitch) binding.rowHex).setOnCheckedChangeListener(this);
                                                                    ((MaterialSwitch) binding.titleText).setOnCheckedChangeListener(this);


                                                                    // The parent row of each switch gets a click
                                                                    // listener that wraps that switch, so a tap anywhere
                                                                    // on the row is tied to it; switches whose parent is
                                                                    // not a LinearLayout get no row listener.
                                                                    bindRowClick((MaterialSwitch) binding.valueText);
                                                                    bindRowClick((MaterialSwitch) binding.rowCopy);
                                                                    bindRowClick((MaterialSwitch) binding.rowAlpha);
                                                                    bindRowClick((MaterialSwitch) binding.rowHsl);
                                                                    bindRowClick((MaterialSwitch) binding.swatchImage);
                                                                    bindRowClick((MaterialSwitch) binding.rowHue);
                                                                    bindRowClick((MaterialSwitch) binding.rowPreview);
                                                                    bindRowClick((MaterialSwitch) binding.rowHex);
                                                                    bindRowClick((MaterialSwitch) binding.titleText);
                                                                    // Returning here skips the throw below, which runs
                                                                    // only when some lookup came back null.
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into its full resource name, so the message identifies
        // the first view in the chain that was absent.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * 让整行都能点击，切换对应的开关
     * Bind click listener to toggle switch when a row is clicked
     */
    public static void bindRowClick(MaterialSwitch sw) {
        View row = (View) sw.getParent();
        // Only a parent that is a LinearLayout gets a listener; for any other parent the method
        // does nothing.
        if (row instanceof LinearLayout) {
            row.setOnClickListener(new ToggleOnClickListener(sw, 0));
        }
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases the view tree; any later call to getMonitorType or
        // onCheckedChanged would dereference null, so neither may run after this point.
        binding = null;
    }


    /**
     * 获取监测项Switch对应的类型名称
     * Switch Id -> type label.
     */
    public final String getMonitorType(int switchId) {
        // Compares the id against each switch in turn and returns the label of the first match;
        // the service switches on these same strings to place its windows, and an id matching no
        // switch gives "未知", which the service positions like CPU.
        if (switchId == ((MaterialSwitch) binding.valueText).getId()) {
            return "CPU";
        } else if (switchId == ((MaterialSwitch) binding.rowCopy).getId()) {
            return "温度";
        } else if (switchId == ((MaterialSwitch) binding.rowAlpha).getId()) {
            return "负载";
        } else if (switchId == ((MaterialSwitch) binding.rowHsl).getId()) {
            return "电池";
        } else if (switchId == ((MaterialSwitch) binding.swatchImage).getId()) {
            return "内存";
        } else if (switchId == ((MaterialSwitch) binding.rowHue).getId()) {
            return "电池电流";
        } else if (switchId == ((MaterialSwitch) binding.rowPreview).getId()) {
            return "网络";
        } else if (switchId == ((MaterialSwitch) binding.rowHex).getId()) {
            return "信号";
        } else if (switchId == ((MaterialSwitch) binding.titleText).getId()) {
            return "FPS";
        }
        return "未知";
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning a switch on takes one of two routes: the rowHex switch, which getMonitorType
        // labels 信号, first needs READ_PHONE_STATE, while every other switch goes straight to the
        // overlay-permission check.
        if (isChecked) {
            if (buttonView.getId() == ((MaterialSwitch) binding.rowHex).getId()){
                // 信号监测需要先获取读取手机状态权限
                int id = buttonView.getId();
                if (DialogManager.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
                    checkAndStartService(id);
                } else {
                    // When the phone-state permission is missing, a request is made and the switch
                    // id is passed to SystemAlertPermissionCallback, so the result can be tied
                    // back to that switch.
                    DialogManager permissionRequest = new DialogManager(this);
                    permissionRequest.addPermission(Manifest.permission.READ_PHONE_STATE);
                    permissionRequest.request(new SystemAlertPermissionCallback(this, id));
                }
            }else {

                checkAndStartService(buttonView.getId());
            }


        } else {
            // Turning a switch off sends only action "stop" and the label; because this intent
            // carries neither style extra, the service keeps its current transparency and
            // fontSize.
            String monitorType = getMonitorType(buttonView.getId());
            Intent intent = new Intent(this, FloatingMonitorService.class);
            intent.putExtra("action", "stop");
            intent.putExtra("monitorType", monitorType);
            startService(intent);
        }
    }

    public final void checkAndStartService(int id) {

        // Drawing over other apps needs SYSTEM_ALERT_WINDOW; with it the service starts at once,
        // and without it only an explanatory dialog is shown on the main thread and nothing is
        // started here.
        if (DialogManager.hasPermissions(this,
                Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            startMonitorService(id);
        } else {
            // 使用 DialogManager 显示权限申请对话框
            DialogManager.getInstance()
                    .showAlertOnMainThread(new SystemAlertPermissionCallback(this, id),
                            this,
                            "权限申请",
                            "悬浮监测需要悬浮窗权限才能正常显示在其他应用上方。请在接下来的页面中授予该权限。", "去授权", "取消", "", false);
        }
    }

    /** 启动悬浮监控服务 */
    public final void startMonitorService(int id) {
        // Each start sends the full configuration; since no "action" extra is set, the service
        // takes its create path and replaces any window already open for the same label.
        Intent serviceIntent = new Intent(FloatingMonitorActivity.this, FloatingMonitorService.class);
        serviceIntent.putExtra("transparency", transparency);
        serviceIntent.putExtra("fontSize", fontSize);
        serviceIntent.putExtra("monitorType", getMonitorType(id));
        startService(serviceIntent);
    }
}
