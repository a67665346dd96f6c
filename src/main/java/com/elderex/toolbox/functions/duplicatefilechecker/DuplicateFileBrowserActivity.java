/*
 * Lists groups of duplicate files passed in through the static field ActivityUtil.duplicateGroups,
 * using a DuplicateAdapter in a RecyclerView with checkboxes, and shows the total reclaimable size
 * as the toolbar subtitle. The activity and the adapter share the selection map
 * adapter.selectedStates, keyed by absolute file path. The select-all menu item toggles
 * isAllSelected and fills that map with every file except the most recently modified one in each
 * group that has more than one file. After each change, updateTitleAndFab sets the toolbar title
 * and the FAB from the selected count. When the activity is finishing, the shared group list is
 * cleared and the static field is reset to null.
 */
package com.elderex.toolbox.functions.duplicatefilechecker;

import app.cache.ActivityFunctionAddBinding;

import app.ThemedActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.R;

import app.util.ActivityUtil;

import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dispatch10.DuplicateAdapter;
import app.dispatch10.DuplicateBrowserClickListener;
import app.dispatch10.DuplicateGroup;

import app.fastscroll.RecyclerDecorationHelper;

import dispatch.CallbackDispatcher;

import views.ViewFinder;

public class DuplicateFileBrowserActivity extends ThemedActivity {
    public static final int TYPE_NONE = 0;
    public ActivityFunctionAddBinding binding;
    public DuplicateAdapter adapter;
    /**
     * Refers to the same list object as ActivityUtil.duplicateGroups, so clearing that list in
     * onDestroy empties this one and the adapter's groups too.
     */
    public ArrayList<DuplicateGroup> duplicateGroups;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 多选模式相关变量
    public boolean isNormalMode = true;
    /**
     * Controls the select-all menu item's title and icon in onPrepareOptionsMenu, and whether that
     * item fills or only clears the selection.
     */
    public boolean isAllSelected = false;

    public DuplicateFileBrowserActivity() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; root is cast to CoordinatorLayout below.
        View root = getLayoutInflater().inflate(2131558511, null, false);
        // Id of the view being checked, reported if it is missing
        int missingId = 2131361955;
        // missingId is set before each lookup so the exception names the first view that is
        // absent.
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = 2131362698;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362698);
            if (linearLayout != null) {
                missingId = 2131362809;
                FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(root, 2131362809);
                if (fab != null) {
                    missingId = 2131363334;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131363334);
                    if (progressBar != null) {
                        missingId = 2131363945;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, 2131363945);
                        if (recyclerView != null) {
                            missingId = 2131364469;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                            if (toolbar != null) {
                                CoordinatorLayout layout = (CoordinatorLayout) root;
                                binding = new ActivityFunctionAddBinding(layout, linearLayout, fab, progressBar, recyclerView, toolbar, 6);
                                setContentView(layout);

                                // 使用ActivityUtil传递数据
                                duplicateGroups = ActivityUtil.duplicateGroups;
                                // With no groups the screen closes at once; this return happens
                                // before the adapter is created, so adapter stays null for this
                                // instance.
                                if (duplicateGroups == null || duplicateGroups.isEmpty()) {
                                    AppUtils.showFadingToast(context, "没有重复文件");
                                    finish();
                                    return;
                                }

                                // 初始化视图
                                ((Toolbar) binding.toolbar).setTitle("重复文件列表");
                                setSupportActionBar((Toolbar) binding.toolbar);
                                // getSupportActionBar cannot be null here, because
                                // setSupportActionBar was just called with the toolbar.
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.recyclerView).getContext()));

                                // 创建并设置适配器
                                adapter = new DuplicateAdapter(duplicateGroups, this, new CallbackDispatcher(this, 21));
                                ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                                // The decoration helper is set up only after the adapter is
                                // attached to the RecyclerView.
                                RecyclerDecorationHelper decorationHelper = new RecyclerDecorationHelper((RecyclerView) binding.recyclerView);
                                decorationHelper.applyDefaultStyle();
                                decorationHelper.build();

                                // 隐藏不需要的视图元素
                                ((FloatingActionButton) binding.fab).hide();

                                // 设置点击事件
                                ((Toolbar) binding.toolbar).setNavigationOnClickListener(new DuplicateBrowserClickListener(this, 0));

                                ((FloatingActionButton) binding.fab).setOnClickListener(new DuplicateBrowserClickListener(this, 1));

                                // 加载并展示数据
                                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
                                ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
                                ((LinearLayout) binding.linearLayout).setVisibility(View.GONE);

                                // 显示可节省空间
                                long wastedSpace = 0;
                                // Adds up getWastedSize across all groups; formatSize then turns
                                // the byte total into a label such as "1.5 KB".
                                for (DuplicateGroup group : duplicateGroups) {
                                    wastedSpace += group.getWastedSize();
                                }
                                ((Toolbar) binding.toolbar).setSubtitle("可节省空间: ".concat(formatSize(wastedSpace)));

                                ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
                                ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);

                                // 初始化为普通模式
                                isNormalMode = true;
                                // Shows the checkboxes from the start, so the list is selectable
                                // without entering a separate mode.
                                adapter.showCheckboxes = true;
                                adapter.notifyDataSetChanged();
                                ((FloatingActionButton) binding.fab).show();
                                // Makes the menu run onPrepareOptionsMenu again, so the select-all
                                // item matches isAllSelected.
                                invalidateOptionsMenu();
                                // Called last so the title and FAB reflect the starting selection
                                // count.
                                updateTitleAndFab();
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    // 格式化文件大小显示
    public static String formatSize(long sizeInBytes) {
        // Zero and negative sizes return early, which also keeps log10 from getting a non-positive
        // argument.
        if (sizeInBytes <= 0) return "0 B";

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the whole part of the base-1024 logarithm. For 1536 bytes,
        // log10(1536)/log10(1024) ≈ 1.06, giving 1, and 1536/1024 = 1.5, so the result is "1.5
        // KB". For 500 bytes it is 0, giving "500.0 B".
        int digitGroups = (int) (Math.log10(sizeInBytes) / Math.log10(1024));
        return String.format("%.1f %s", sizeInBytes / Math.pow(1024, digitGroups), units[digitGroups]);
    }

    // 初始化菜单
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.menu_selection_mode, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // findItem returns null if the menu has no such item, so the label and icon are set only
        // when the item is present.
        MenuItem selectAll = menu.findItem(R.id.action_select_all);
        if (selectAll != null) {
            // The item reads "deselect all" while everything is selected and "select all"
            // otherwise.
            selectAll.setTitle(isAllSelected ? "取消全选" : "全选");
            selectAll.setIcon(isAllSelected ? R.drawable.ic_selected : R.drawable.ic_unselect);
        }
        return super.onPrepareOptionsMenu(menu);
    }


    // 退出多选模式
    public final void exitSelectionMode() {
        // Clears the selection and hides the FAB but leaves isNormalMode unchanged; the menu
        // refresh resets the select-all item to its unselected form.
        isAllSelected = false;
        adapter.selectedStates.clear();
        adapter.notifyDataSetChanged();
        ((Toolbar) binding.toolbar).setTitle("重复文件列表");
        ((FloatingActionButton) binding.fab).hide();
        invalidateOptionsMenu();
    }

    // 更新标题栏和悬浮按钮
    public final void updateTitleAndFab() {
        if (isNormalMode) {
            // The count comes from the adapter, which reads the same selectedStates map that
            // select-all writes.
            int selectedCount = adapter.countSelected();
            ((Toolbar) binding.toolbar).setTitle(String.format("已选择 %d 项", selectedCount));

            // The FAB is shown only while at least one file is selected.
            if (selectedCount > 0) {
                ((FloatingActionButton) binding.fab).show();
            } else {
                ((FloatingActionButton) binding.fab).hide();
            }
            if (selectedCount == 0 && !((FloatingActionButton) binding.fab).isOrWillBeHidden()) {
                exitSelectionMode();
            }
        } else {
            ((Toolbar) binding.toolbar).setTitle("重复文件列表");
            ((FloatingActionButton) binding.fab).hide();
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the select-all item is handled here; every other id, including the toolbar's up
        // button, goes to the superclass.
        int id = item.getItemId();
        if (id == R.id.action_select_all) {
            // Each press flips the flag, so presses alternate between selecting and clearing.
            isAllSelected = !isAllSelected; // 切换状态

            // 清除之前的选择
            adapter.selectedStates.clear();

            if (isAllSelected) {
                // 全选所有重复文件(保留每组中最新的一个)
                for (DuplicateGroup group : (ArrayList<DuplicateGroup>) adapter.groups) {
                    List<File> files = group.getFiles();
                    // Groups with one file or none are skipped, so a file that is alone in its
                    // group is never selected.
                    if (files.size() > 1) {
                        // 找出最新的文件
                        File newestFile = files.get(0);
                        for (File file : files) {
                            if (file.lastModified() > newestFile.lastModified()) {
                                newestFile = file;
                            }
                        }

                        // 将除最新文件外的其他文件标记为选中
                        for (File file : files) {
                            // File.equals compares path names, so only the newest File entry
                            // itself is left out.
                            if (!file.equals(newestFile)) {
                                // Keys are absolute paths, which must match the keys the adapter
                                // reads for each row.
                                adapter.selectedStates.put(file.getAbsolutePath(), Boolean.TRUE);
                            }
                        }
                    }
                }
            }

            // The adapter is redrawn, the menu label switches, and the title and FAB show the new
            // count.
            adapter.notifyDataSetChanged();
            invalidateOptionsMenu(); // 更新菜单状态
            updateTitleAndFab();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view references; the check below decides whether the shared data is released
        // as well.
        binding = null;

        // 清理ActivityUtil资源
        if (isFinishing()) {
            ArrayList<DuplicateGroup> groups = ActivityUtil.duplicateGroups;
            if (groups != null) {
                // The list is emptied before the static field is set to null, so any other holder
                // of the same list sees it empty.
                groups.clear();
                ActivityUtil.duplicateGroups = null;
            }
        }
    }
}
