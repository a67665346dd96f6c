/*
 * Lists saved auto-click tasks and starts the click service. onCreate builds the views, points the
 * adapter at the shared taskList and fills that list through loadTasks. loadTasks reads the
 * LitePal rows, parses each row's JSON config with Gson, and overlays name, interval and loop from
 * the row's own columns. A FeatureBroadcastReceiver (built with this activity and 3) is registered
 * for the task-saved action in onCreate and unregistered in onDestroy. requestPermissions checks
 * the overlay permission, then this app's accessibility service, and calls startClickService only
 * when both pass.
 */
package com.elderex.toolbox.functions.autoclick;

import app.adapter.MultiTypeAdapter;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import compat.ReceiverCompat;

import app.util.ActivityBrowserBinding;

import app.util.AppUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.AutoClickTaskEntity;
import com.elderex.toolbox.entity.AutoClickTask;

import java.util.ArrayList;
import java.util.List;

import app.feature.FeatureBroadcastReceiver;

import org.litepal.LitePal;

import app.autoclick.AutoClickButtonListener;
import app.autoclick.AutoClickListener;
import app.autoclick.AutoClickActionHandler;

import app.dispatch7.MultiActionHandler;

import app.ui.handlers2.MultiClickListener;

public class AutoClickActivity extends ThemedActivity {
    public static final int INITIAL_STATE = 0;

    public static final int NO_FLAGS = 0;

    public ActivityBrowserBinding binding;

    /**
     * The adapter's items field points at this same list, so clearing and refilling it in
     * loadTasks changes what the RecyclerView shows once notifyDataSetChanged is called.
     */
    public final ArrayList<AutoClickTask> taskList = new ArrayList<>();
    public MultiTypeAdapter taskAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558444, null, false);
        // missingId always holds the ID of the view about to be looked up, so when a lookup
        // returns null the exception below names that view; the nested checks stop at the first
        // missing one.
        int missingId = 2131362697;
        TextView emptyText = (TextView) ViewFinder.findChildViewById(view, 2131362697);
        if (emptyText != null) {
            missingId = 2131362804;
            FloatingActionButton addButton = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362804);
            if (addButton != null) {
                missingId = 2131362990;
                ImageView emptyIcon = (ImageView) ViewFinder.findChildViewById(view, 2131362990);
                if (emptyIcon != null) {
                    missingId = 2131363280;
                    ConstraintLayout emptyLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, 2131363280);
                    if (emptyLayout != null) {
                        missingId = 2131363945;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                        if (recyclerView != null) {
                            missingId = 2131364469;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                            if (toolbar != null) {
                                // The layout root is cast to CoordinatorLayout, so the layout file
                                // must keep that root type or this throws ClassCastException.
                                CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                binding = new ActivityBrowserBinding(rootLayout, emptyText, addButton, emptyIcon, emptyLayout, recyclerView, toolbar);
                                setContentView(rootLayout);

                                // 初始化Toolbar
                                ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new MultiClickListener(this, 20));
                                ((Toolbar) binding.toolbar).setNavigationOnClickListener(new AutoClickButtonListener(this, 0));

                                // 初始化RecyclerView
                                ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.recyclerView).getContext()));
                                MultiActionHandler actionHandler = new MultiActionHandler(this, 27);
                                MultiTypeAdapter adapter = new MultiTypeAdapter(24);
                                new ArrayList<>();
                                adapter.host = actionHandler;
                                taskAdapter = adapter;
                                // Attaching taskList before loadTasks runs means the adapter and
                                // this activity share one list from the start.
                                adapter.items = taskList;
                                adapter.notifyDataSetChanged();
                                ((RecyclerView) binding.recyclerView).setAdapter(taskAdapter);
                                loadTasks();
                                updateEmptyState();
                                // 设置FAB
                                ((FloatingActionButton) binding.addButton).setOnClickListener(new AutoClickButtonListener(this, 1));

                                // 注册任务保存广播接收器
                                IntentFilter taskSavedFilter = new IntentFilter("com.elderex.toolbox.ACTION_TASK_SAVED");
                                // From API 33 the receiver goes through ReceiverCompat's exported
                                // registration; on older levels the platform two-argument
                                // registerReceiver is used, which takes no export flag.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    ReceiverCompat.registerCompatExported(this, taskSavedReceiver, taskSavedFilter);
                                } else {
                                    registerReceiver(taskSavedReceiver, taskSavedFilter);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; getResourceName turns
        // missingId into its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // 任务保存广播接收器
    public final FeatureBroadcastReceiver taskSavedReceiver = new FeatureBroadcastReceiver(this, 3);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 取消注册广播接收器
        unregisterReceiver(taskSavedReceiver);
    }

    // 从数据库加载任务
    public final void loadTasks() {
        try {
            // 从数据库查询所有任务，按更新时间降序排列
            List<AutoClickTaskEntity> taskEntityList = LitePal.order("updateTime desc").find(AutoClickTaskEntity.class);
            // Cleared before refilling so a reload after a task is saved does not duplicate
            // entries; if the query above throws, this line is skipped and the old contents stay.
            taskList.clear();
            System.out.println("任务列表 = " + taskEntityList.size());
            if (!taskEntityList.isEmpty()) {
                // 转换为AutoClickTask对象
                Gson gson = new Gson();
                for (AutoClickTaskEntity entity : taskEntityList) {
                    try {
                        // 从JSON中解析完整的任务配置
                        AutoClickTask task = gson.fromJson(entity.getConfigJson(), AutoClickTask.class);
                        if (task != null) {
                            // 设置任务名称
                            task.setName(entity.getName());

                            // 从数据库更新循环间隔和循环次数
                            task.setInterval(entity.getLoopInterval());
                            // Loop is on when the stored count is zero or less: a count of 0 gives
                            // loop true, and a count of 5 gives false.
                            task.setLoop(entity.getLoopCount() <= 0);

                            taskList.add(task);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 忽略解析错误，继续加载其他任务
                    }
                }

            }

            // 更新适配器
            taskAdapter.items = taskList;
            taskAdapter.notifyDataSetChanged();
            taskAdapter.notifyDataSetChanged();

            // 更新空状态视图
            updateEmptyState();
        } catch (Exception e) {
            e.printStackTrace();

            // 发生错误时仍然更新适配器
            taskAdapter.items = taskList;
            taskAdapter.notifyDataSetChanged();
            taskAdapter.notifyDataSetChanged();
            updateEmptyState();
        }
    }

    // 请求必要的权限
    public final void requestPermissions() {
        // 检查悬浮窗权限
        if (!DialogManager.hasPermissions(this, "android.permission.SYSTEM_ALERT_WINDOW")) {
            // The overlay permission is checked first. The method returns after showing its
            // dialog, so the accessibility check and the service start happen only on a later call
            // once this check passes.
            DialogManager.getInstance().showAlertOnMainThread(
                    new AutoClickListener(this), this,
                    "权限申请",
                    "自动点击功能需要悬浮窗权限才能正常显示在其他应用上方。请在接下来的页面中授予该权限。",
                    "去授权",
                    "取消",
                    "",
                    true
            );
            return;
        }

        // 检查无障碍权限
        if (!isAccessibilityEnabled()) {
            // Same dialog as above, but with a third button label and AutoClickActionHandler as
            // the listener.
            DialogManager.getInstance().showAlertOnMainThread(
                    new AutoClickActionHandler(this), this,
                    "权限申请",
                    "自动点击功能需要无障碍权限才能实现自动点击操作。请在接下来的页面中授予该权限。",
                    "去授权",
                    "取消",
                    "无法授权？",
                    true
            );
            return;
        }

        // 所有权限都已授予，启动点击服务
        startClickService();
    }
    
    // 检查无障碍服务是否启用
    public final boolean isAccessibilityEnabled() {
        try {
            // getInt throws SettingNotFoundException when the setting is absent; that is logged
            // and the method falls through to false.
            int accessibilityEnabled = Settings.Secure.getInt(
                    getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            
            // Only the value 1 counts as enabled; any other value returns false without reading
            // the service list.
            if (accessibilityEnabled == 1) {
                String settingValue = Settings.Secure.getString(
                        getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                
                if (settingValue != null) {
                    String serviceId = new ComponentName(this, AutoClickAccessibilityService.class)
                            .flattenToString();
                    // The setting holds flattened component names separated by colons; for
                    // example, "a/a.X:b/b.Y" splits into two entries. Each entry is compared
                    // case-insensitively with the flattened name of this app's
                    // AutoClickAccessibilityService.
                    String[] services = settingValue.split(":");
                    
                    for (String service : services) {
                        if (service.equalsIgnoreCase(serviceId)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Accessibility", "Failed to check accessibility setting", e);
        }
        return false;
    }
    
    // 启动点击服务
    public final void startClickService() {
        // The static serviceRunning flag on AutoClickService prevents a second start; the user
        // gets a toast instead.
        if (AutoClickService.serviceRunning) {
            AppUtils.showFadingToast(this,"自动点击服务已在运行中");
            return;
        }
        
        // 启动服务
        Intent serviceIntent = new Intent(this, AutoClickService.class);
        startService(serviceIntent);
    }
    
    // 更新空状态视图的显示
    public final void updateEmptyState() {
        // An empty list shows the empty layout with its icon and text and hides the RecyclerView;
        // otherwise the reverse, so exactly one of the two is visible.
        if (taskList.isEmpty()) {
            ((ConstraintLayout) binding.emptyLayout).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);

            // 设置暂无任务的图标和文字
            ((ImageView) binding.emptyIcon).setImageResource(R.drawable.empty_box);
            ((TextView) binding.emptyText).setText("暂无任务");
        } else {
            ((ConstraintLayout) binding.emptyLayout).setVisibility(View.GONE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
        }
    }
}
