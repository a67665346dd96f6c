/*
 * Manages a hidden folder under the public Downloads directory as a safe box. onCreate checks the
 * required views and makes sure the preference store exists. If a pattern is set, it first
 * launches the pattern check; otherwise it creates the folder, builds the list and listeners, and
 * starts one updater on the UI thread and one on a background thread. onActivityResult repeats
 * that setup once the check returns OK. fileItems is the list behind the adapter, and
 * updateViewState and onCreateOptionsMenu derive the empty view, FAB and select-all state from it.
 * Permission, delete and move confirmations go through DialogManager with callback objects built
 * on this activity.
 */
package com.elderex.toolbox.functions.safebox;

import app.catalog.ResourceHistoryAction;
import app.ThemedActivity;
import app.browse2.FileItem;
import callbacks.PreferenceStore;
import app.callbacks4.CallbackAdapter;
import app.callbacks4.SafeBoxActionListener;
import app.callbacks4.SafeBoxClickListener;
import app.callbacks4.SafeBoxUiUpdater;
import app.permission.PermissionChecker;
import databinding.ActivitySafeBoxBinding;
import app.ui3.DialogManager;
import dispatch.CallbackDispatcher;
import app.dispatch7.MultiActionHandler;
import ui.support.CallbackHolder;
import app.adapter3.MixedListAdapter;
import app.wrapper.TaskHolder;
import app.toolbox.callbacks.MultiCallback;
import app.toolbox.callbacks.ToolboxCallback;
import app.util.AppUtils;
import views.ViewFinder;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SafeBoxActivity extends ThemedActivity {
    public static final int NONE;

    public ActivitySafeBoxBinding binding;
    public MixedListAdapter adapter;
    /**
     * The same list instance is handed to the adapter in setupList, so the list and the adapter
     * share their items.
     */
    public final ArrayList<FileItem> fileItems = new ArrayList<>();
    /**
     * True only when at least one item exists and every item is selected. It is recomputed in
     * updateViewState and read when the menu is built.
     */
    public boolean allSelected = false;

    /**
     * Set before setupList on both paths that build the list, onCreate and the 1005 result.
     */
    public String boxPath;

    static {
        NONE = 0;
    }

    /**
     * Expects the extension with its leading dot and compares it case-insensitively. ".JPG"
     * becomes ".jpg" and returns true, "jpg" without the dot returns false, and null returns
     * false.
     */
    public static boolean isMediaFile(String extension) {
        if (extension == null) return false;
        extension = extension.toLowerCase();
        return extension.equals(".jpg") || extension.equals(".jpeg") || extension.equals(".png") ||
                extension.equals(".gif") || extension.equals(".bmp") || extension.equals(".webp") ||
                extension.equals(".mp4") || extension.equals(".3gp") || extension.equals(".mkv") ||
                extension.equals(".avi") || extension.equals(".mov");
    }



    public final void deleteSelected() {
        // Collects the selected items into a separate list, which is handed to the confirmation
        // task.
        ArrayList<FileItem> selectedItems = new ArrayList<>();
        for (FileItem item : fileItems) {
            if (item.selected) {
                selectedItems.add(item);
            }
        }

        // With nothing selected, only a toast is shown and no dialog opens.
        if (selectedItems.isEmpty()) {
            AppUtils.showFadingToast(self, "请选择要删除的文件");
            return;
        }

        // 永久删除选中文件
        DialogManager.getInstance().showAlertOnMainThread(new TaskHolder(11, this, selectedItems, false),
                self, "确认删除", "确定要永久删除选中的文件吗？此操作不可恢复！",
                "确定", "取消", null, false);
    }


    /**
     * Builds the adapter over fileItems and hides the FAB. updateViewState shows the FAB again
     * once an item is selected.
     */
    public final void setupList() {
        ((Toolbar) binding.top).setTitle("保险柜");
        setSupportActionBar((Toolbar) binding.top);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) ((CallbackHolder) binding.data).secondary).setText("保险柜为空，点击添加");

        // 设置适配器
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.recyclerView).getContext()));
        adapter = new MixedListAdapter(this, fileItems, 2);
        adapter.notifyDataSetChanged();

        adapter.footer = new SafeBoxActionListener(this);

        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        ((FloatingActionButton) binding.add).setVisibility(View.GONE);
    }

    /**
     * Must run after setupList because it sets a header on the adapter that setupList creates;
     * called earlier, the adapter field would still be null.
     */
    public final void setupListeners() {
        // 工具栏返回按钮
        ((Toolbar) binding.top).setNavigationOnClickListener(new SafeBoxClickListener(this, 0));
        ((ConstraintLayout) ((CallbackHolder) binding.data).primary).setOnClickListener(new SafeBoxClickListener(this, 1));
        ((FloatingActionButton) binding.add).setOnClickListener(new SafeBoxClickListener(this, 2));
        // 菜单项点击事件
        ((Toolbar) binding.top).setOnMenuItemClickListener(new SafeBoxActionListener(this));


        adapter.header = new MultiCallback(this, 26);
    }


    /**
     * On Android 11 and above, all-files access is required; on Android 10 and below, the runtime
     * write permission is required. When the needed access is missing, an explanation dialog is
     * shown and the method returns. Only when access is in place is the user asked to choose
     * between the gallery and the file manager.
     */
    public final void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher(this, 27), self,
                        "权限申请", "保险柜功能需要文件管理权限来移动和管理文件。\n\n请在接下来的页面中授予\"所有文件访问权限\"。",
                        "去设置", "取消"
                        , "", true);
                return;
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                DialogManager.getInstance().showAlertOnMainThread(new MultiActionHandler(this, 23), self,
                        "权限申请", "保险柜功能需要存储权限来移动和管理文件。\n\n未授予此权限将无法使用此功能。",
                        "授予权限", "取消"
                        , "", true);
                return;
            }
        }

        DialogManager.getInstance().showAlertOnMainThread(new ToolboxCallback(this, 26), self,
                "选择文件来源", "请选择从相册还是文件管理器选择文件",
                "相册", "文件管理器"
                , null, true);
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1005 is the pattern check result, 1004 rechecks all-files access, and 1002 carries the
        // chosen paths under "selected_files".
        switch (requestCode) {
            case 1005:
                if (resultCode == RESULT_OK) {
                    // 获取私有文件夹路径
                    File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // Same folder path that onCreate builds; the folder is created only if it is
                    // absent.
                    boxPath = downloadDir.getAbsolutePath() + "/奇妙工具箱/.保险柜";
                    File safeBoxDir = new File(boxPath);
                    if (!safeBoxDir.exists()) {
                        safeBoxDir.mkdirs();
                    }

                    // 更新UI
                    setupList();
                    setupListeners();

                    // 加载文件
                    runOnUiThread(new SafeBoxUiUpdater(this, 3));

                    new Thread(new SafeBoxUiUpdater(this, 4)).start();
                } else {
                    // 用户取消了密码验证，关闭Activity
                    finish();
                }
                break;
            case 1004:
                // Below Android 11 this case does nothing, so the screen is left as it is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        // recreate runs onCreate again, so the pattern check and the setup repeat
                        // now that access is granted.
                        recreate();
                    } else {
                        AppUtils.showFadingToast(self, "未授予文件管理权限，无法使用保险柜功能");
                        finish();
                    }
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK && data != null) {
                    @SuppressWarnings("unchecked")
                    List<String> selectedFiles = (List<String>) data.getSerializableExtra("selected_files");
                    // A null or empty selection opens no dialog.
                    if (selectedFiles != null && !selectedFiles.isEmpty()) {
                        // 添加文件到保险柜
                        DialogManager.getInstance().showAlertOnMainThread(new ResourceHistoryAction(12, this, selectedFiles, false), self,
                                "移动到保险柜", "确定要将选中的文件移动到保险柜吗？",
                                "确定", "取消"
                                , null, false);
                    }
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558646, null, false);
        // 记录缺失的视图 ID，用于异常信息
        int missingId = 2131361955;
        // Same nested lookup as in the list screen: missingId always names the view about to be
        // checked.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362695;
            View emptyView = ViewFinder.findChildViewById(view, 2131362695);
            if (emptyView != null) {
                CallbackHolder emptyBinding = CallbackHolder.bind(emptyView);
                missingId = 2131362813;
                FloatingActionButton add = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362813);
                if (add != null) {
                    missingId = 2131363694;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
                    if (progressBar != null) {
                        missingId = 2131363945;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                        if (recyclerView != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                CoordinatorLayout root = (CoordinatorLayout) view;
                                binding = new ActivitySafeBoxBinding(root, emptyBinding, add, progressBar, recyclerView, toolbar);
                                setContentView(root);
                                // The store is created on first use here if nothing has created it
                                // yet.
                                if (PreferenceStore.instance == null) {
                                    PreferenceStore.instance = new PreferenceStore(this);
                                    // The same store as the pattern screens and the password switch read it.
                                    CallbackAdapter.instance = new CallbackAdapter(this);
                                }
                                // 已设置图案密码时先验证
                                if (((SharedPreferences) PreferenceStore.getInstance().preferences).getBoolean("is_pattern_set", false)) {
                                    startActivityForResult(new Intent(this, PatternCheckActivity.class), 1005);
                                    return;
                                }
                                boxPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                        .getAbsolutePath() + "/奇妙工具箱/.保险柜";
                                File safeBoxDir = new File(boxPath);
                                if (!safeBoxDir.exists()) {
                                    safeBoxDir.mkdirs();
                                }
                                setupList();
                                setupListeners();
                                runOnUiThread(new SafeBoxUiUpdater(this, 3));
                                new Thread(new SafeBoxUiUpdater(this, 4)).start();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the view lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the views held by the binding once the activity is destroyed.
        binding = null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1003:
                // An empty grantResults array, as from an interrupted request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    recreate();
                } else {
                    AppUtils.showFadingToast(self, "未授予存储权限，无法使用保险柜功能");
                    finish();
                }
                break;
        }
    }

    public final void updateViewState() {
        // The selection count drives both the FAB and the select-all state.
        int selectedCount = adapter.countSelected();

        // An empty list shows the empty view and hides the list, the FAB, and the select-all and
        // sort menu items.
        if (fileItems.isEmpty()) {
            ((ConstraintLayout) ((CallbackHolder) binding.data).primary).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
            ((FloatingActionButton) binding.add).setVisibility(View.GONE); // 隐藏FAB
            // 隐藏菜单项
            MenuItem selectAllItem = ((Toolbar) binding.top).getMenu().findItem(R.id.action_select_all);
            MenuItem sortItem = ((Toolbar) binding.top).getMenu().findItem(R.id.action_sort);
            if (selectAllItem != null) selectAllItem.setVisible(false);
            if (sortItem != null) sortItem.setVisible(false);
        } else {
            // 检查是否有选中的项目，控制FAB的显示/隐藏
            if (selectedCount > 0) {
                ((FloatingActionButton) binding.add).setVisibility(View.VISIBLE); // 显示FAB
            } else {
                ((FloatingActionButton) binding.add).setVisibility(View.GONE); // 隐藏FAB
            }
            // 更新全选按钮状态
            allSelected = selectedCount > 0 && selectedCount == fileItems.size();
            MenuItem selectAllItem = ((Toolbar) binding.top).getMenu().findItem(R.id.action_select_all);
            if (selectAllItem != null) {
                selectAllItem.setIcon(allSelected ? 2131231495 : 2131231607);
                selectAllItem.setTitle(allSelected ? "取消全选" : "全选");
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689490, menu);

        // 获取菜单项以便动态管理
        MenuItem selectAllItem = menu.findItem(R.id.action_select_all);
        MenuItem sortItem = menu.findItem(R.id.action_sort);
        MenuItem setPasswordItem = menu.findItem(R.id.action_set_password);

        // 列表为空时隐藏选择和排序按钮
        if (selectAllItem != null) {
            // The select-all and sort items appear only when the list has files.
            selectAllItem.setVisible(!fileItems.isEmpty());
            sortItem.setVisible(!fileItems.isEmpty());
            if (selectAllItem.isVisible()) {
                selectAllItem.setIcon(allSelected ? 2131231495 : 2131231607);
                selectAllItem.setTitle(allSelected ? "取消全选" : "全选");
            }
        }

        // 根据是否已设置密码来控制菜单项显示
        if (setPasswordItem != null) {
            SharedPreferences preferences = (SharedPreferences) PreferenceStore.getInstance().preferences;
            // The set-password item is visible only after a pattern has been stored.
            setPasswordItem.setVisible(preferences.getBoolean("is_pattern_set", false));
        }

        // Returning true lets the menu be shown.
        return true;
    }

}
