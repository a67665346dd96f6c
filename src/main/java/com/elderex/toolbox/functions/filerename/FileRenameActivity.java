/*
 * Lets the user rename files. Files picked on another screen come back through onActivityResult,
 * are added to a shared list without duplicates and are shown in a RecyclerView through
 * MixedListAdapter. onCreate binds the views by hand into a ComponentHolder, then wires the
 * toolbar, list, click listeners and adapter header in a fixed order, starting on an empty-state
 * layout. renameFile renames on disk and patches the matching list item. The options menu is
 * rebuilt from fileItems and allSelected whenever invalidateOptionsMenu runs.
 */
package com.elderex.toolbox.functions.filerename;

import app.ThemedActivity;

import app.adapter3.MixedListAdapter;

import app.autoclick.AutoClickListener;

import app.browse2.FileItem;

import app.ui.handlers2.MultiClickListener;

import app.filerename.FileRenameClickListener;

import app.util.AppUtils;

import app.widget.holder.ComponentHolder;

import ui.support.CallbackHolder;

import views.ViewFinder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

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
import java.util.HashSet;
import java.util.List;

public class FileRenameActivity extends ThemedActivity {

    public static final int defaultIndex=0;
    
    /**
     * Holds the bound views: primary is the FAB, secondary the RecyclerView, tertiary the Toolbar,
     * and delegate a CallbackHolder whose primary is the empty-state ConstraintLayout. It is null
     * after onDestroy.
     */
    public ComponentHolder binding;
    

    public MixedListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so items are changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    public final ArrayList<FileItem> fileItems = new ArrayList<>();
    /**
     * Chooses the select-all menu item's icon and title in onCreateOptionsMenu; it is set to true
     * whenever new files are added.
     */
    public boolean allSelected;

    public FileRenameActivity() {
        new Handler(Looper.getMainLooper());
        allSelected = false;
    }

    /**
     * Renames within the file's own directory: for /sdcard/a.txt and b.txt the target is
     * /sdcard/b.txt. An existing target or a failed renameTo only shows a toast and leaves the
     * list untouched. On success, the first item whose file equals the old one gets the new name,
     * path and file.
     */
    public final void renameFile(File file, String newName) {
        File target = new File(file.getParent(), newName);
        if (target.exists()) {
            AppUtils.showToast(context, "文件名已存在：" + newName);
            return;
        }
        if (file.renameTo(target)) {
            for (FileItem item : fileItems) {
                if (item.file.equals(file)) {
                    item.name = newName;
                    item.path = target.getAbsolutePath();
                    item.file = target;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }
        AppUtils.showToast(context, "重命名失败：" + newName);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 1002 with RESULT_OK and non-null data are handled. The chosen
        // files arrive as a serializable List<File> under selected_files, and a null or empty list
        // changes nothing.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            List<File> selectedFiles = (List<File>) data.getSerializableExtra("selected_files");
            if (selectedFiles != null && !selectedFiles.isEmpty()) {
                // 记录已有文件路径，避免重复添加
                HashSet<String> existingPaths = new HashSet<>();
                for (FileItem item : fileItems) {
                    existingPaths.add(item.path);
                }
                for (File file : selectedFiles) {
                    // Duplicates are dropped by absolute path against both the existing items and
                    // earlier files in this batch. With /x/a already listed, a selection of /x/a,
                    // /x/b, /x/b adds only /x/b, marked as selected.
                    if (!existingPaths.contains(file.getAbsolutePath())) {
                        FileItem item = new FileItem();
                        item.name = file.getName();
                        item.path = file.getAbsolutePath();
                        item.size = file.length();
                        item.isDirectory = file.isDirectory();
                        item.file = file;
                        item.selected = true;
                        fileItems.add(item);
                        existingPaths.add(file.getAbsolutePath());
                    }
                }
                if (fileItems.isEmpty()) {
                    ((ConstraintLayout) ((CallbackHolder) binding.delegate).primary).setVisibility(View.VISIBLE);
                    ((RecyclerView) binding.secondary).setVisibility(View.GONE);
                    ((FloatingActionButton) binding.primary).setVisibility(View.GONE);
                } else {
                    ((ConstraintLayout) ((CallbackHolder) binding.delegate).primary).setVisibility(View.GONE);
                    ((RecyclerView) binding.secondary).setVisibility(View.VISIBLE);
                    ((FloatingActionButton) binding.primary).setVisibility(View.VISIBLE);
                    // After adding, the empty layout is hidden, the list and FAB are shown and
                    // every item is selected, so allSelected and the toolbar item switch to the
                    // deselect-all state to match.
                    adapter.notifyDataSetChanged();
                    allSelected = true;
                    adapter.selectAll(true);
                    MenuItem action_fav = ((Toolbar) binding.tertiary).getMenu().findItem(R.id.action_fav);
                    if (action_fav != null) {
                        action_fav.setIcon(2131231495);
                        action_fav.setTitle("取消全选");
                    }
                }
                // Rebuilds the menu through onCreateOptionsMenu so the select items become visible
                // now that the list has entries.
                invalidateOptionsMenu();
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 初始化ViewBinding
        View root = getLayoutInflater().inflate(2131558526, null, false);
        // Binds views by hand: each required child is looked up in turn, and missingId holds the
        // one being checked before its lookup. If any is absent, the NullPointerException below
        // names the first missing view.
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = 2131362695;
            View emptyView = ViewFinder.findChildViewById(root, 2131362695);
            if (emptyView != null) {
                CallbackHolder emptyHolder = CallbackHolder.bind(emptyView);
                missingId = 2131362812;
                FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(root, 2131362812);
                if (fab != null) {
                    missingId = 2131363945;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, 2131363945);
                    if (recyclerView != null) {
                        missingId = 2131364469;
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                        if (toolbar != null) {
                            CoordinatorLayout layout = (CoordinatorLayout) root;
                            binding = new ComponentHolder(layout, emptyHolder, fab, recyclerView, toolbar, 9);
                            setContentView(layout);

                            // Order matters here: initAdapterListener uses the adapter created in
                            // initRecyclerView, and every step reads binding, which is assigned
                            // just above.
                            initToolbar();
                            initRecyclerView();
                            initClickListeners();
                            initAdapterListener();
                            checkAndScanFiles();
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
    
    private void initToolbar() {
        ((Toolbar) binding.tertiary).setTitle("文件重命名");
        setSupportActionBar((Toolbar) binding.tertiary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((RecyclerView) binding.secondary).setLayoutManager(layoutManager);
        
        adapter = new MixedListAdapter(this, fileItems, 2);
        adapter.notifyDataSetChanged();
        adapter.selectAll(true);
        ((RecyclerView) binding.secondary).setAdapter(adapter);
        
        // 初始状态隐藏FAB
        ((FloatingActionButton) binding.primary).setVisibility(View.GONE);
    }
    
    /**
     * Each FileRenameClickListener is told apart by its int index; toolbar menu clicks go to
     * MultiClickListener with its own code instead.
     */
    private void initClickListeners() {
        // 返回按钮
        ((Toolbar) binding.tertiary).setNavigationOnClickListener(new FileRenameClickListener(this,0));

        // 空状态布局点击
        ((ConstraintLayout) ((CallbackHolder) binding.delegate).primary).setOnClickListener(new FileRenameClickListener(this,1));

        // FAB按钮点击
        ((FloatingActionButton) binding.primary).setOnClickListener(new FileRenameClickListener(this,2));

        // 工具栏菜单点击
        ((Toolbar) binding.tertiary).setOnMenuItemClickListener(new MultiClickListener(this, 26));
    }
    
    private void initAdapterListener() {
        // 设置适配器监听器
        adapter.header =new AutoClickListener(this);

    }
    
    /**
     * Only sets the starting visibility, with the empty layout shown and the list hidden. It reads
     * no files, so the list stays empty until files are picked.
     */
    private void checkAndScanFiles() {
        ((ConstraintLayout) ((CallbackHolder) binding.delegate).primary).setVisibility(View.VISIBLE);
        ((RecyclerView) binding.secondary).setVisibility(View.GONE);
    }

    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_file_rename, menu);
        
        MenuItem action_fav = menu.findItem(R.id.action_fav);
        MenuItem action_select = menu.findItem(R.id.action_select);
        MenuItem action_hide = menu.findItem(R.id.action_hide);
        MenuItem action_delete = menu.findItem(R.id.action_delete);
        // The select items are shown only when the list has entries, and the select-all item's
        // icon and title follow allSelected. The hide and delete items from the same menu resource
        // are always hidden here.
        if (action_fav != null) {
            action_fav.setVisible(!fileItems.isEmpty());
            action_select.setVisible(!fileItems.isEmpty());
            if (!fileItems.isEmpty()) {
                action_fav.setIcon(allSelected ? 2131231495 : 2131231607);
                action_fav.setTitle(allSelected ? "取消全选" : "全选");
            }
        }
        if (action_hide != null) {
            action_hide.setVisible(false);
        }

        if (action_delete != null) {
            action_delete.setVisible(false);
        }
        
        return true;
    }

    @Override
    public void onDestroy() {
        // binding is cleared after the superclass teardown, so nothing may use it once onDestroy
        // has run.
        super.onDestroy();

        
        // 释放ViewBinding引用
        binding = null;
    }


}
