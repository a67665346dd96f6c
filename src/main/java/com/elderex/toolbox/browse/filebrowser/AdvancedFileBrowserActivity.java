/*
 * Lets the user browse external storage one folder at a time and select files from the listing.
 * Folder loads go through navigateTo, which records currentDirectory, empties fileItems and
 * pathItems, shows the progress bar, starts a background TaskRunnable for the folder, and rebuilds
 * the breadcrumb row from the folder's ancestors. The first load starts from onCreate, onResume or
 * onRequestPermissionsResult once storage access is granted; until then a dialog, a runtime
 * request or the permission prompt is shown. Back walks up one parent at a time until the storage
 * root, and updateToolbar keeps the title, floating button and select-all icon in step with the
 * adapter's selection count.
 */
package com.elderex.toolbox.browse.filebrowser;

import app.adapter.MultiTypeAdapter;

import app.adapter3.MixedListAdapter;

import app.ui.TaskRunnable;

import app.browse2.Shortcut;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.gyf.immersionbar.ImmersionBar;

import com.elderex.toolbox.R;

import app.util.AppUtils;
import app.util.ActivityBrowserBinding;

import app.permission.PermissionChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.fastscroll.RecyclerDecorationHelper;

import app.callback4.MultiCallback;

import app.ui.callbacks.MultiTypeCallback;

import app.browse2.BrowserClickListener;
import app.browse2.SelectAllMenuListener;
import app.browse2.FileItem;

import views.ViewFinder;

public class AdvancedFileBrowserActivity extends ThemedActivity {

    /**
     * Holds the views found in onCreate; it is set to null in onDestroy.
     */
    public ActivityBrowserBinding binding;
    /**
     * Rows shown by fileAdapter; navigateTo clears them before the background load, and
     * updateToolbar counts the non-directory entries here to decide whether everything is
     * selected.
     */
    public final ArrayList<FileItem> fileItems = new ArrayList<>();
    /**
     * Breadcrumb entries shown by pathAdapter, one per folder from the filesystem root down to the
     * current folder.
     */
    public final ArrayList<Shortcut> pathItems = new ArrayList<>();

    public MixedListAdapter fileAdapter;
    public MultiTypeAdapter pathAdapter;

    /**
     * Folder currently shown, or null before the first load; navigateTo uses it to skip reloading
     * the same path, and onResume uses it to tell whether a first load is still needed.
     */
    public File currentDirectory;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set from the singleSelectMode intent extra; when true the title stays fixed, updateToolbar
     * leaves the floating button alone and the select-all menu item is hidden.
     */
    public boolean singleSelectMode = false;
    public static final int defaultMode = 0;
    public final boolean selectable = true;
    /**
     * Recomputed by updateToolbar as true when at least one file exists and the selected count
     * equals the number of non-directory rows.
     */
    public boolean allSelected = false; // 跟踪全选状态

    /**
     * 检查并请求存储权限
     */
    public final boolean checkStoragePermission() {
        // From Android 11 on, access depends on all-files permission rather than
        // READ_EXTERNAL_STORAGE. The dialog's callback handles the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
            // 检查全文件访问权限
            if (!Environment.isExternalStorageManager()) {
                // 没有全文件访问权限，引导用户去开启
                DialogManager.getInstance().showAlertOnMainThread(new MultiCallback(this, 18), this, "需要存储权限", "此功能需要访问存储权限才能使用，是否授权？", "确定", "取消", "", true);
                // Returning false skips the load for now; once all-files access is granted,
                // onResume starts the first load because currentDirectory is still null.
                return false;
            }
        } else {
            // Android 10及以下，检查传统的READ_EXTERNAL_STORAGE权限
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，请求权限
                PermissionChecker.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
                // The answer comes back in onRequestPermissionsResult under request code 1001,
                // which either loads the storage root or shows the permission prompt.
                return false;
            }
        }
        // True tells onCreate it may load the storage root immediately.
        return true;
    }

    /**
     * Opens a listed entry: a folder is entered, a file goes to the system viewer.
     */
    public final void openFile(File file) {
        // Directories stay in the browser through navigateTo, so the list and breadcrumb update;
        // any other entry is handed to openOrShareFile by absolute path.
        if (file.isDirectory()) {
            navigateTo(file);
        } else {
            app.util.CommonUtils.openOrShareFile(context, file.getAbsolutePath(), false);
        }
    }

    /**
     * 导航到文件夹
     */
    public final void navigateTo(File folder) {
        // Null, missing or non-directory targets only raise a toast and leave the current listing
        // and currentDirectory untouched.
        if (folder == null || !folder.exists() || !folder.isDirectory()) {
            AppUtils.showFadingToast(self, "无法访问该目录");
            return;
        }
        // 已在该目录时不重复加载
        if (currentDirectory != null && currentDirectory.getAbsolutePath().equals(folder.getAbsolutePath())) {
            // Comparing absolute paths means choosing the folder already shown does not restart
            // the background load.
            return;
        }

        // 先清空列表并立即更新UI
        currentDirectory = folder;
        fileItems.clear();
        pathItems.clear();
        // Notifying both adapters right after clearing keeps the RecyclerViews from holding
        // positions that no longer exist in the emptied lists.
        fileAdapter.notifyDataSetChanged();
        pathAdapter.notifyDataSetChanged();

        // 显示加载状态
        ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
        ((RecyclerView) binding.fileRecycler).setVisibility(View.GONE);
        ((LinearLayout) binding.permissionLayout).setVisibility(View.GONE);

        // 在后台线程中加载文件列表
        new Thread(new TaskRunnable(17, this, folder)).start();

        // 更新路径导航
        updatePathNavigation(folder);
    }

    /**
     * 显示权限提示
     */
    public final void showPermissionPrompt() {
        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        ((RecyclerView) binding.fileRecycler).setVisibility(View.GONE);
        ((LinearLayout) binding.permissionLayout).setVisibility(View.VISIBLE);

        // 设置权限布局的文本
        TextView permissionText = ((LinearLayout) binding.permissionLayout).findViewById(R.id.tv_permission_tip);
        // The tip text is set only if that view is found inside permissionLayout; the layout
        // itself is made clickable either way.
        if (permissionText != null) {
            permissionText.setText("需要存储权限才能浏览文件");
        }

        ((LinearLayout) binding.permissionLayout).setOnClickListener(new BrowserClickListener(this, 0));
    }

    /**
     * 更新路径导航
     */
    private void updatePathNavigation(File folder) {
        pathItems.clear();

        // 从当前目录向上收集各级目录
        List<File> pathParts = new ArrayList<>();

        // Walking getParentFile until null and inserting each folder at the front yields
        // root-first order, e.g. /storage/emulated/0 gives /, /storage, /storage/emulated,
        // /storage/emulated/0.
        File currentFolder = folder;
        while (currentFolder != null) {
            pathParts.add(0, currentFolder); // 插入到开头
            currentFolder = currentFolder.getParentFile();
        }

        // 生成路径项
        for (int i = 0; i < pathParts.size(); i++) {
            File item = pathParts.get(i);
            String title;

            // Only the first entry can be the filesystem root, whose getName() is empty, so it
            // gets the fixed label instead of a blank chip.
            if (i == 0) {
                // 处理根目录
                title = item.getName().isEmpty() ? "根目录" : item.getName();
            } else {
                title = item.getName();
            }

            // Each breadcrumb entry pairs the display label with the folder's absolute path.
            Shortcut item1 = new Shortcut();
            item1.title = title;
            item1.path = item.getAbsolutePath();
            pathItems.add(item1);
        }

        // Refreshing before scrolling lets smoothScrollToPosition target the new last index, which
        // is the current folder.
        pathAdapter.notifyDataSetChanged();

        // 滚动到最后一个路径
        if (!pathItems.isEmpty()) {
            ((RecyclerView) binding.pathRecycler).smoothScrollToPosition(pathItems.size() - 1);
        }
    }

    /**
     * 更新工具栏
     */
    public final void updateToolbar() {
        if (selectable) {
            // The count comes from the adapter's selection state, not from fileItems.
            int selectedCount = fileAdapter.countSelected();
            // In single-select mode the title stays fixed; otherwise it shows the count, e.g. 3
            // selected files give 已选择 3 项.
            if (singleSelectMode) {
                ((Toolbar) binding.toolbar).setTitle("选择文件");
            } else {
                ((Toolbar) binding.toolbar).setTitle(String.format("已选择 %d 项", selectedCount));
            }

            // The floating button is toggled only in multi-select mode and appears once at least
            // one item is selected.
            if (!singleSelectMode) {
                if (selectedCount > 0) {
                    ((FloatingActionButton) binding.fab).show();
                } else {
                    ((FloatingActionButton) binding.fab).hide();
                }
            }

            // 检查是否全选

            int totalFiles = 0;
            // Directories are left out of the total, so a folder with 2 subfolders and 3 files
            // counts as all selected at 3.
            for (FileItem item : fileItems) {
                if (!item.isDirectory) {
                    totalFiles++;
                }
            }
            // Single-select mode has no select-all item, so allSelected and the menu icon are left
            // unchanged.
            if (singleSelectMode) {
                return;
            }
            // Requiring totalFiles > 0 keeps a folder holding only directories (0 selected of 0
            // files) from reading as all selected.
            allSelected = totalFiles > 0 && selectedCount == totalFiles;

            // 更新全选按钮状态
            MenuItem menuItem = ((Toolbar) binding.toolbar).getMenu().findItem(R.id.action_clear_selection);
            // The item may not exist before the menu is inflated, hence the null check.
            if (menuItem != null) {
                menuItem.setIcon(allSelected ? R.drawable.checkbox_on : R.drawable.checkbox_onl);
                menuItem.setTitle(allSelected ? "取消全选" : "全选");
            }
        } else {
            ((Toolbar) binding.toolbar).setTitle("文件浏览器");
            ((FloatingActionButton) binding.fab).hide();
        }
    }

    @Override
    public final void onBackPressed() {
        // Moves up one folder until the external storage root or the filesystem root is reached;
        // there, or before any folder is loaded, the default back behaviour runs.
        if (currentDirectory != null && currentDirectory.getParentFile() != null &&
                !currentDirectory.equals(Environment.getExternalStorageDirectory())) {
            navigateTo(currentDirectory.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is checked for each required child before the binding is built.
        View root = getLayoutInflater().inflate(2131558436, null, false);

        // 查找布局中的控件，缺少必需控件时抛出异常
        ActivityBrowserBinding inflated = null;
        // missingId is updated before each lookup, so when one fails the exception names the view
        // that was not found.
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = R.id.tv_permission_tip;
            // This text view is only checked for presence; showPermissionPrompt later looks it up
            // inside permissionLayout.
            if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_permission_tip) != null) {
                missingId = 2131362698;
                LinearLayout permissionLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362698);
                if (permissionLayout != null) {
                    missingId = 2131362814;
                    FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(root, 2131362814);
                    if (fab != null) {
                        missingId = 2131363334;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131363334);
                        if (progressBar != null) {
                            missingId = 2131363606;
                            RecyclerView pathRecycler = (RecyclerView) ViewFinder.findChildViewById(root, 2131363606);
                            if (pathRecycler != null) {
                                missingId = 2131363945;
                                RecyclerView fileRecycler = (RecyclerView) ViewFinder.findChildViewById(root, 2131363945);
                                if (fileRecycler != null) {
                                    missingId = 2131364469;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                                    if (toolbar != null) {
                                        inflated = new ActivityBrowserBinding((CoordinatorLayout) root, permissionLayout, fab, progressBar, pathRecycler, fileRecycler, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            // A missing view stops creation here with its resource name rather than failing later
            // on a null view.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = inflated;
        setContentView(root);

        // 设置沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        // 获取传递的参数
        Intent intent = getIntent();
        if (intent != null) {
            // Multi-select is the default when the extra is absent or there is no intent.
            singleSelectMode = intent.getBooleanExtra("singleSelectMode", false);
        }

        // 设置工具栏
        ((Toolbar) binding.toolbar).setTitle("文件浏览器");
        setSupportActionBar((Toolbar) binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 初始化文件列表RecyclerView
        ((RecyclerView) binding.fileRecycler).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.fileRecycler).getContext()));
        fileAdapter = new MixedListAdapter(this, fileItems, 2);
        ((RecyclerView) binding.fileRecycler).setAdapter(fileAdapter);
        RecyclerDecorationHelper decorationHelper = new RecyclerDecorationHelper((RecyclerView) binding.fileRecycler);
        decorationHelper.applyDefaultStyle();
        decorationHelper.build();

        // 初始化路径导航RecyclerView
        ((RecyclerView) binding.pathRecycler).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.pathRecycler).getContext(), 0, false));
        // This adapter is given pathItems, which updatePathNavigation refills and then notifies.
        pathAdapter = new MultiTypeAdapter(9, pathItems);
        ((RecyclerView) binding.pathRecycler).setAdapter(pathAdapter);

        // 设置按钮状态
        if (singleSelectMode) {
            ((FloatingActionButton) binding.fab).hide();
        } else {
            ((FloatingActionButton) binding.fab).hide();
        }

        // 设置事件监听器
        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new BrowserClickListener(this, 1));
        ((FloatingActionButton) binding.fab).setOnClickListener(new BrowserClickListener(this, 2));

        // 设置适配器回调
        fileAdapter.header = new MultiTypeCallback(this, 21);
        fileAdapter.footer = new SelectAllMenuListener(this);
        pathAdapter.host = (new SelectAllMenuListener(this));

        // 设置工具栏菜单项点击监听器
        ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new SelectAllMenuListener(this));

        // 检查存储权限
        if (checkStoragePermission()) {
            // Only the first load starts here; without permission it is left to onResume or
            // onRequestPermissionsResult.
            navigateTo(Environment.getExternalStorageDirectory());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.file_browser_menu, menu);

        // 根据单选/多选模式设置全选菜单项的可见性
        MenuItem selectAllItem = menu.findItem(R.id.action_clear_selection);
        // Hidden in single-select mode; in multi-select its icon follows allSelected from the last
        // toolbar update.
        if (selectAllItem != null) {
            // 只有在多选模式下才显示全选按钮
            selectAllItem.setVisible(!singleSelectMode);
            if (!singleSelectMode) {
                // 多选模式下设置图标
                selectAllItem.setIcon(allSelected ? R.drawable.checkbox_on : R.drawable.checkbox_onl);
            }
        }

        return true;
    }

    @Override
    public final void onResume() {
        // Only Android 11 and later are rechecked here; older versions get their answer through
        // onRequestPermissionsResult.
        super.onResume();
        // 重新检查权限，已授权时加载目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager() && currentDirectory == null) {
                // This runs after onCreate as well, where a directory is already loaded and this
                // is skipped. If the user has moved into a subfolder, resuming keeps that
                // folder.
                navigateTo(Environment.getExternalStorageDirectory());
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code used by checkStoragePermission is handled, and an empty grantResults,
        // which Android gives when a request is interrupted, counts as a denial.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，重新加载目录
                navigateTo(Environment.getExternalStorageDirectory());
            } else {
                // 权限被拒绝，显示权限提示
                showPermissionPrompt();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清理资源
        binding = null;
    }

}
