/*
 * Shows the saved website groups in a vertical list that can be reordered by dragging. onCreate
 * inflates the layout, then initViews wires the toolbar, builds the list with its adapter and drag
 * helper, and calls loadData last. loadData refills the groups list from the database, sorted by
 * the sort column. It shows the empty view when nothing comes back.
 */
package com.elderex.toolbox.favorite;

import app.ThemedActivity;

import app.list.ToolboxAdapter;

import app.favor.ui.SortTouchCallback;

import app.dispatch4.ListenerDispatcher;

import app.download.ui.ClickDispatcher;

import app.ui3.DialogManager;

import ui.support.CallbackHolder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.database.websiteGroup;

import java.util.ArrayList;

import org.litepal.LitePal;

public class GroupSortActivity extends ThemedActivity {
    public static final int defaultValue = 0;
    public DialogManager binding;
    /**
     * A final list that loadData clears and refills in place, so the same object stays in use
     * across reloads.
     */
    public final ArrayList<websiteGroup> groups = new ArrayList<>();
    public ToolboxAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogManager.inflateListLayout(getLayoutInflater());
        setContentView((LinearLayout) binding.primary);

        initViews();
    }

    private void initViews() {
        // 导航按钮点击监听
        ((Toolbar) binding.quaternary).setNavigationOnClickListener(new ClickDispatcher(this, 25));

        // 工具栏设置
        ((Toolbar) binding.quaternary).setTitle("分组排序");

        // 工具栏菜单点击监听
        ((Toolbar) binding.quaternary).setOnMenuItemClickListener(new ListenerDispatcher(this, 24));


        // 设置RecyclerView布局管理器和适配器
        ((RecyclerView) binding.tertiary).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.tertiary).getContext()));
        // The adapter must exist before loadData runs, because loadData calls notifyDataSetChanged
        // on it.
        adapter = new ToolboxAdapter(this, 23);
        ((RecyclerView) binding.tertiary).setAdapter(adapter);

        // 添加拖拽排序功能
        new ItemTouchHelper(new SortTouchCallback(this, 4)).attachToRecyclerView((RecyclerView) binding.tertiary);

        // 加载数据
        loadData();
    }

    private void loadData() {
        // 从数据库获取分组数据
        groups.clear();
        // LitePal orders by the sort column in ascending order, so groups with a lower sort value
        // come first.
        groups.addAll(LitePal.order("sort").find(websiteGroup.class));
        adapter.notifyDataSetChanged();

        // 检查是否为空
        if (groups.isEmpty()) {
            ((ConstraintLayout) ((CallbackHolder) binding.secondary).primary).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.tertiary).setVisibility(View.GONE);
        }
    }
}
