/*
 * Second half of each toolbar press in the auto-click overlay. AutoClickActionListener shrinks the
 * button and schedules this as the animation's end action, and here the button returns to full
 * size before the mode chosen at construction acts. Modes show the exit dialog, the add-type
 * dialog, the execution order dialog or the settings dialog, toggle edit mode, or start and stop
 * playback. Dialog buttons get AutoClickActionListener and other listeners that carry the choice
 * back to the service. Starting playback stores a new clickTask on the service and posts it to the
 * service handler.
 */
package app.autoclick;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.ClickPointConfig;
import com.elderex.toolbox.functions.autoclick.AutoClickService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.adapter2.MultiTypeAdapter;
import app.camera.ActionDispatcher;
import app.cache2.TaskRunnable;
import app.favor.ui.SortTouchCallback;
import app.pomodoro.listeners.ActionClickListener;
import app.util.AppUtils;
import android.content.Context;

public final class AutoClickTask2 implements Runnable {
    /**
     * 0 and 1 lead to exit, 2 opens the add-type dialog, 3 the order dialog, 4 toggles edit mode,
     * 5 opens settings, and any other value starts or stops playback.
     */
    public final int mode;
    public final AutoClickService service;
    public final View view;

    public AutoClickTask2(AutoClickService autoservice, View view, int i) {
        this.mode = i;
        this.service = autoservice;
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        AutoClickService autoClickService = this.service;
        switch (this.mode) {
            case 0:
                autoClickService.getClass();
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L);
                autoClickService.showExitDialog();
                break;
            case 1:
                autoClickService.getClass();
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L);
                // With no points configured, there is nothing to confirm, so the service stops at
                // once.
                if (autoClickService.pointConfigs.isEmpty()) {
                    autoClickService.stopSelf();
                } else {
                    autoClickService.showExitDialog();
                }
                break;
            case 2:
                autoClickService.getClass();
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L);
                Dialog typeDialog = autoClickService.typeDialog;
                // A new type dialog is built only when none is showing, so a tap while it is open
                // does nothing. The order and settings dialogs are instead closed and rebuilt.
                if (typeDialog == null || !typeDialog.isShowing()) {
                    autoClickService.typeDialog = new Dialog(autoClickService, 2132017453);
                    // The no-title feature has to be requested before setContentView.
                    autoClickService.typeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    autoClickService.typeDialog.setContentView(2131558768);
                    Window typeWindow = autoClickService.typeDialog.getWindow();
                    if (typeWindow != null) {
                        WindowManager.LayoutParams typeAttributes = typeWindow.getAttributes();
                        typeAttributes.gravity = Gravity.CENTER;
                        typeWindow.setAttributes(typeAttributes);
                        // The width is 80% of the display width, so 1080 px gives 864.
                        typeWindow.setLayout((int) (((WindowManager) autoClickService.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT);
                        typeWindow.setWindowAnimations(android.R.style.Animation_Dialog);
                        // Overlay window type, since the dialog is shown from a service
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // The application overlay type is required from API 26. Older releases
                            // use TYPE_PHONE.
                            typeAttributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            typeAttributes.type = WindowManager.LayoutParams.TYPE_PHONE;
                        }
                        // The attributes are applied a second time so that the changed window type
                        // reaches the window.
                        typeWindow.setAttributes(typeAttributes);
                    }
                    View clickTypeView = autoClickService.typeDialog.findViewById(R.id.ll_type_click);
                    View swipeTypeView = autoClickService.typeDialog.findViewById(R.id.ll_type_swipe);
                    View schemeTypeView = autoClickService.typeDialog.findViewById(R.id.ll_type_scheme);
                    // Codes 3, 4 and 5 set operationType 1, 2 or 3 and then add a click point, a
                    // swipe pair or a scheme point.
                    clickTypeView.setOnClickListener(new AutoClickActionListener(autoClickService, 3));
                    swipeTypeView.setOnClickListener(new AutoClickActionListener(autoClickService, 4));
                    schemeTypeView.setOnClickListener(new AutoClickActionListener(autoClickService, 5));
                    // If showing the overlay dialog throws, the error is logged and a toast is
                    // shown instead of letting the service crash.
                    try {
                        autoClickService.typeDialog.show();
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showFadingToast(autoClickService, "显示类型选择失败");
                        break;
                    }
                }
                break;
            case 3:
                autoClickService.getClass();
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L);
                Dialog orderDialog = autoClickService.orderDialog;
                // Any open order dialog is closed before the field is replaced, so only one is on
                // screen.
                if (orderDialog != null && orderDialog.isShowing()) {
                    autoClickService.orderDialog.dismiss();
                }
                autoClickService.orderDialog = new Dialog(autoClickService, 2132017453);
                autoClickService.orderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                autoClickService.orderDialog.setContentView(2131558787);
                Window orderWindow = autoClickService.orderDialog.getWindow();
                if (orderWindow != null) {
                    WindowManager.LayoutParams orderAttributes = orderWindow.getAttributes();
                    orderAttributes.gravity = Gravity.CENTER;
                    orderWindow.setAttributes(orderAttributes);
                    orderWindow.setLayout((int) (((WindowManager) autoClickService.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT);
                    orderWindow.setWindowAnimations(android.R.style.Animation_Dialog);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        orderAttributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        orderAttributes.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                    orderWindow.setAttributes(orderAttributes);
                }
                ArrayList<ClickPointConfig> sortedConfigs = new ArrayList<>();
                ArrayList<Integer> order = autoClickService.executionOrder;
                HashMap<Integer, ClickPointConfig> configs = autoClickService.pointConfigs;
                // Example: order [4, 1] and primary configs {1, 4, 9} give [4, 1, 9]. Ids whose
                // config is gone or not primary are dropped, and unlisted points follow in HashMap
                // iteration order.
                if (!order.isEmpty()) {
                    // Saved order first, then primary points that are not in it yet
                    HashMap<Integer, ClickPointConfig> primaryConfigs = new HashMap<>();
                    for (ClickPointConfig config : configs.values()) {
                        if (config.isPrimaryOperation()) {
                            primaryConfigs.put(config.getPointId(), config);
                        }
                    }
                    Iterator iterator = order.iterator();
                    while (iterator.hasNext()) {
                        Integer pointId = (Integer) iterator.next();
                        if (primaryConfigs.containsKey(pointId)) {
                            sortedConfigs.add(primaryConfigs.get(pointId));
                        }
                    }
                    for (ClickPointConfig config : primaryConfigs.values()) {
                        if (!order.contains(config.getPointId())) {
                            sortedConfigs.add(config);
                        }
                    }
                } else {
                    // With no saved order, all primary configs are listed in HashMap iteration
                    // order.
                    for (ClickPointConfig config : configs.values()) {
                        if (config.isPrimaryOperation()) {
                            sortedConfigs.add(config);
                        }
                    }
                }
                RecyclerView recyclerView = (RecyclerView) autoClickService.orderDialog.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                DividerItemDecoration divider = new DividerItemDecoration(autoClickService, DividerItemDecoration.VERTICAL);
                Drawable drawable = autoClickService.getResources().getDrawable(2131231810);
                // setDrawable throws IllegalArgumentException for a null drawable, so the
                // decoration added below never receives one.
                divider.setDrawable(drawable);
                recyclerView.addItemDecoration(divider);
                // The adapter is stored on the service because the save button's listener (action
                // 2) reads its items. The items are a copy, so sortedConfigs is not changed by
                // edits to the dialog's list.
                MultiTypeAdapter adapter = new MultiTypeAdapter(12);
                adapter.items = new ArrayList();
                autoClickService.orderAdapter = adapter;
                adapter.items = new ArrayList(sortedConfigs);
                adapter.notifyDataSetChanged();
                // The touch helper is attached to the list and also kept in the adapter's extra
                // field.
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SortTouchCallback(autoClickService.orderAdapter));
                itemTouchHelper.attachToRecyclerView(recyclerView);
                MultiTypeAdapter orderAdapter = autoClickService.orderAdapter;
                orderAdapter.extra = itemTouchHelper;
                orderAdapter.host = new ActionDispatcher(25, autoClickService, sortedConfigs);
                recyclerView.setAdapter(orderAdapter);
                View cancelButton = autoClickService.orderDialog.findViewById(R.id.btn_cancel);
                View saveButton = autoClickService.orderDialog.findViewById(R.id.btn_save);
                // Cancel (1) only closes the dialog. Save (2) rewrites executionOrder and the
                // point labels.
                cancelButton.setOnClickListener(new AutoClickActionListener(autoClickService, 1));
                saveButton.setOnClickListener(new AutoClickActionListener(autoClickService, 2));
                autoClickService.orderDialog.show();
                break;
            case 4:
                autoClickService.getClass();
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L);
                autoClickService.toggleEditMode();
                break;
            case 5:
                autoClickService.getClass();
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L);
                Dialog settingsDialog = autoClickService.settingsDialog;
                if (settingsDialog != null && settingsDialog.isShowing()) {
                    autoClickService.settingsDialog.dismiss();
                }
                autoClickService.settingsDialog = new Dialog(autoClickService, 2132017453);
                autoClickService.settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                autoClickService.settingsDialog.setContentView(2131558795);
                Window settingsWindow = autoClickService.settingsDialog.getWindow();
                if (settingsWindow != null) {
                    WindowManager.LayoutParams settingsAttributes = settingsWindow.getAttributes();
                    settingsAttributes.gravity = Gravity.CENTER;
                    settingsWindow.setAttributes(settingsAttributes);
                    settingsWindow.setLayout((int) (((WindowManager) autoClickService.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT);
                    settingsWindow.setWindowAnimations(android.R.style.Animation_Dialog);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        settingsAttributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        settingsAttributes.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                    settingsWindow.setAttributes(settingsAttributes);
                }
                EditText cyclesInput = (EditText) autoClickService.settingsDialog.findViewById(R.id.et_max_cycles);
                EditText durationInput = (EditText) autoClickService.settingsDialog.findViewById(R.id.et_max_duration);
                Button settingsCancelButton = (Button) autoClickService.settingsDialog.findViewById(R.id.btn_cancel);
                Button settingsSaveButton = (Button) autoClickService.settingsDialog.findViewById(R.id.btn_save);
                View hintIcon = autoClickService.settingsDialog.findViewById(2131363225);
                // The inputs start from the service's current loopCount and loopInterval, and both
                // are passed to the save listener.
                cyclesInput.setText(String.valueOf(autoClickService.loopCount));
                durationInput.setText(String.valueOf(autoClickService.loopInterval));
                // The hint icon (6) shows a short popup and cancel (7) closes the dialog.
                hintIcon.setOnClickListener(new AutoClickActionListener(autoClickService, 6));
                settingsCancelButton.setOnClickListener(new AutoClickActionListener(autoClickService, 7));
                settingsSaveButton.setOnClickListener(new ActionClickListener(autoClickService, cyclesInput, durationInput, 10));
                try {
                    autoClickService.settingsDialog.show();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showFadingToast(autoClickService, "显示设置对话框失败");
                    break;
                }
            default:
                autoClickService.getClass();
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L);
                // A tap while running stops playback. Otherwise edit mode is left and playback is
                // started.
                if (autoClickService.running) {
                    autoClickService.stopClicking();
                } else if (autoClickService.running) {
                    autoClickService.stopClicking();
                } else {
                    if (autoClickService.editMode) {
                        autoClickService.toggleEditMode();
                    }
                    HashMap<Integer, ClickPointConfig> pointConfigs = autoClickService.pointConfigs;
                    if (pointConfigs.isEmpty()) {
                        AppUtils.showFadingToast(autoClickService, "请先添加点击点");
                    } else {
                        ArrayList<Integer> executionOrder = autoClickService.executionOrder;
                        // The saved order is reused when it holds at least as many ids as there
                        // are primary configs. Example: 3 primary points and an order of 2 ids
                        // forces a rebuild.
                        if (!executionOrder.isEmpty()) {
                            int primaryCount = 0;
                            for (ClickPointConfig config : pointConfigs.values()) {
                                if (config.isPrimaryOperation()) {
                                    primaryCount++;
                                }
                            }
                            if (executionOrder.size() >= primaryCount) {
                                if (executionOrder.isEmpty()) {
                                    AppUtils.showFadingToast(autoClickService, "请先添加点击点");
                                } else {
                                    // Playback state is reset: step and cycle counters go to 0,
                                    // both pending flags are cleared, and the start time is
                                    // recorded.
                                    autoClickService.running = true;
                                    autoClickService.stepIndex = 0;
                                    autoClickService.cycleCount = 0;
                                    autoClickService.stepPending = false;
                                    autoClickService.stopPending = false;
                                    autoClickService.startTime = System.currentTimeMillis();
                                    autoClickService.updateRunningState(true);
                                    // clickTask is kept on the service so that
                                    // AutoClickStepRunnable can post it again after each step.
                                    TaskRunnable clickTask = new TaskRunnable(autoClickService, 21);
                                    autoClickService.clickTask = clickTask;
                                    autoClickService.handler.post(clickTask);
                                }
                                break;
                            }
                        }
                        // The saved order is missing points, so rebuild it from all primary points
                        executionOrder.clear();
                        for (ClickPointConfig config : pointConfigs.values()) {
                            // The contains check keeps ids unique. The rebuilt order follows
                            // HashMap iteration, not the order the points were added in.
                            if (config.isPrimaryOperation() && !executionOrder.contains(config.getPointId())) {
                                executionOrder.add(Integer.valueOf(config.getPointId()));
                            }
                        }
                        Log.d("AutoClickService", "已重建事件执行顺序，共 " + executionOrder.size() + " 个事件");
                        // The rebuilt order can still be empty when pointConfigs holds only
                        // non-primary configs.
                        if (executionOrder.isEmpty()) {
                            AppUtils.showFadingToast(autoClickService, "请先添加点击点");
                        } else {
                            autoClickService.running = true;
                            autoClickService.stepIndex = 0;
                            autoClickService.cycleCount = 0;
                            autoClickService.stepPending = false;
                            autoClickService.stopPending = false;
                            autoClickService.startTime = System.currentTimeMillis();
                            autoClickService.updateRunningState(true);
                            TaskRunnable clickTask = new TaskRunnable(autoClickService, 21);
                            autoClickService.clickTask = clickTask;
                            autoClickService.handler.post(clickTask);
                        }
                    }
                }
                break;
        }
    }
}
