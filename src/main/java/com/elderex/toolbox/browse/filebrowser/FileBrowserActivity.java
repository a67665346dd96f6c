/*
 * Shows a list of files passed in the intent's files extra and lets the user select them. onCreate
 * checks the layout's required views, ends the activity with a toast when the extra is absent or
 * empty, then wires the toolbar, floating button and list. It then shows the progress bar in place
 * of the list and starts a FileLoadTask on a background thread. The adapter's footer callback is
 * updateToolbar, which shows the selected count, toggles the floating button and select-all icon,
 * and calls clearSelection when the selection has just emptied.
 */
package com.elderex.toolbox.browse.filebrowser;

import app.dialog.DialogClickListener;

import app.adapter3.MixedListAdapter;

import app.browse2.ChipClickListener;
import app.browse2.FileBrowserClickListener;
import app.browse2.FileItem;
import app.browse2.FileLoadTask;

import app.ThemedActivity;

import app.download2.DownloadSession;

import app.media.CallbackDispatcher;

import android.content.Intent;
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

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.fastscroll.RecyclerDecorationHelper;

import views.ViewFinder;

public class FileBrowserActivity extends ThemedActivity {

    /**
     * Holds the views found in onCreate; by their casts, view is the toolbar, state the floating
     * button, list the progress bar, holder the RecyclerView and owner the empty layout. It is
     * cleared in onDestroy.
     */
    public DownloadSession binding;
    public final ArrayList<FileItem> fileItems = new ArrayList<>();
    /**
     * Raw list read from the files extra; onCreate finishes the activity when it is null or empty.
     */
    public List files;


    public MixedListAdapter fileAdapter;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts true, so updateToolbar shows the count-based title and manages the floating button.
     */
    public boolean selectionMode = true;
    public static final int defaultMode = 0;
    /**
     * Set by updateToolbar when at least one row is selected and the count equals
     * fileItems.size(); directories are not excluded here.
     */
    public boolean allSelected = false; // 跟踪全选状态


    /**
     * 清除所有选择状态
     */
    public final void clearSelection() {
        // 重置全选状态
        allSelected = false;

        // 清除适配器中的选择
        fileAdapter.selectAll(false);

        // 更新工具栏
        ((Toolbar) binding.view).setTitle("文件列表");
        ((FloatingActionButton) binding.state).hide();

        // 更新全选按钮状态
        MenuItem menuItem = ((Toolbar) binding.view).getMenu().findItem(R.id.action_clear_selection);
        // allSelected was just set to false, so the icon chosen here is always the unchecked one.
        if (menuItem != null) {
            menuItem.setIcon(allSelected ? R.drawable.checkbox_on : R.drawable.checkbox_onl);
        }
    }

    /**
     * 更新工具栏
     */
    public final void updateToolbar() {
        if (selectionMode) {
            int selectedCount = fileAdapter.countSelected();
            ((Toolbar) binding.view).setTitle(String.format("已选择 %d 项", selectedCount));

            // Read before show or hide is called, so it reflects the button as it was before this
            // update.
            boolean fabWasShown = !((FloatingActionButton) binding.state).isOrWillBeHidden();
            if (selectedCount > 0) {
                ((FloatingActionButton) binding.state).show();
            } else {
                ((FloatingActionButton) binding.state).hide();
            }

            // 检查是否全选 - 直接与fileItems的大小比较
            allSelected = selectedCount > 0 && selectedCount == fileItems.size();

            // 更新全选按钮状态
            MenuItem menuItem = ((Toolbar) binding.view).getMenu().findItem(R.id.action_clear_selection);
            // For example, 3 of 3 rows selected gives the checked icon, while an empty list with 0
            // selected keeps it unchecked.
            if (menuItem != null) {
                menuItem.setIcon(allSelected ? R.drawable.checkbox_on : R.drawable.checkbox_onl);
            }

            // 如果当前没有选中项，清除选择模式
            if (selectedCount == 0) {
                // With nothing selected, clearSelection runs only when the button was showing before
                // this update. It resets allSelected and the title and deselects everything in the
                // adapter.
                if (fabWasShown) {
                    clearSelection();
                }
            }
        } else {
            ((Toolbar) binding.view).setTitle("文件列表");
            ((FloatingActionButton) binding.state).hide();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558524, null, false);

        // 查找布局中的控件，缺少必需控件时抛出异常
        DownloadSession inflated = null;
        // missingId is set before each lookup, so the exception names the first required view that
        // was not found.
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = 2131362698;
            LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362698);
            if (emptyLayout != null) {
                missingId = 2131362809;
                FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(root, 2131362809);
                if (fab != null) {
                    missingId = 2131363334;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131363334);
                    if (progressBar != null) {
                        missingId = 2131363945;
                        RecyclerView fileRecycler = (RecyclerView) ViewFinder.findChildViewById(root, 2131363945);
                        if (fileRecycler != null) {
                            missingId = 2131364469;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                            if (toolbar != null) {
                                inflated = new DownloadSession((CoordinatorLayout) root, emptyLayout, fab, progressBar, fileRecycler, toolbar);
                            }
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = inflated;
        setContentView(root);


        // 获取传递的参数
        Intent intent = getIntent();
        // The extra is read as a Serializable and cast to a raw List; its elements are not checked
        // here.
        if (intent != null) {
            if (intent.hasExtra("files")) {
                this.files = (List) intent.getSerializableExtra("files");
            }
        }
        // This check runs after setContentView, and the return stops the rest of setup once the
        // activity is finishing.
        if (this.files == null || this.files.isEmpty()) {
            AppUtils.showFadingToast(self, "文件列表为空");
            finish();
            return;
        }
        // 设置工具栏
        ((Toolbar) binding.view).setTitle("文件列表");
        setSupportActionBar((Toolbar) binding.view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 初始化文件列表RecyclerView
        ((RecyclerView) binding.holder).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.holder).getContext()));
        fileAdapter = new MixedListAdapter(this, fileItems, 2);
        ((RecyclerView) binding.holder).setAdapter(fileAdapter);
        RecyclerDecorationHelper decorationHelper = new RecyclerDecorationHelper((RecyclerView) binding.holder);
        decorationHelper.applyDefaultStyle();
        decorationHelper.build();


        // 设置初始工具栏状态
        ((FloatingActionButton) binding.state).hide();


        ((Toolbar) binding.view).setNavigationOnClickListener(new FileBrowserClickListener(this, 0));
        ((FloatingActionButton) binding.state).setOnClickListener(new FileBrowserClickListener(this, 1));

        // 设置适配器回调
        fileAdapter.header = new CallbackDispatcher(this, 22);
        // Passing updateToolbar as the adapter's footer callback ties the title, button and
        // select-all icon to whatever changes the adapter reports through it.
        fileAdapter.footer = (ChipClickListener) this::updateToolbar;

        // 设置工具栏菜单项点击监听器
        ((Toolbar) binding.view).setOnMenuItemClickListener(new DialogClickListener(this, 24));

        ((ProgressBar) binding.list).setVisibility(View.VISIBLE);
        ((RecyclerView) binding.holder).setVisibility(View.GONE);
        ((LinearLayout) binding.owner).setVisibility(View.GONE);
        // The progress bar is shown and both the list and the empty layout are hidden before the
        // load thread starts, so only the progress bar is visible when loading begins.
        new Thread(
                new FileLoadTask(this, 0)
        ).start();

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.file_browser_menu, menu);

        // 显示全选菜单项并设置图标
        MenuItem selectAllItem = menu.findItem(R.id.action_clear_selection);
        if (selectAllItem != null) {
            // There is no mode check here: the select-all item is always shown, and its icon
            // follows allSelected.
            selectAllItem.setVisible(true);

            selectAllItem.setIcon(allSelected ? R.drawable.checkbox_on : R.drawable.checkbox_onl);

        }

        return true;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清理资源
        binding = null;
    }


}
