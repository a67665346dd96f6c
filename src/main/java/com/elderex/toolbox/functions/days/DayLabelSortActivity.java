/*
 * Shows the stored day labels in a list that can be reordered by dragging, with an add button and
 * an empty-state view when there are no labels. onCreate wires the toolbar, adapter, drag helper
 * and button, then calls refreshData. refreshData reloads the labels from DayLabelUtils into this
 * activity's list and sets which view is visible.
 */
package com.elderex.toolbox.functions.days;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.elderex.toolbox.database.DayLabel;

import java.util.ArrayList;

import app.ThemedActivity;
import app.cache.ActivityFunctionAddBinding;
import app.days.DayLabelClickListener;
import app.days.DayLabelUtils;
import app.days.SortActivityCallback;
import ui.support.CallbackHolder;
import app.favor.ui.SortTouchCallback;
import app.list.ToolboxAdapter;

/**
 * 标签管理页面，支持拖拽排序
 */
public class DayLabelSortActivity extends ThemedActivity {
    public static final int INITIAL_VALUE = 0;
    
    public ActivityFunctionAddBinding binding;
    public ToolboxAdapter adapter;
    /**
     * Final, so the list object never changes; refreshData refills it in place rather than
     * replacing it.
     */
    public final ArrayList<DayLabel> labels = new ArrayList<>();
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = ActivityFunctionAddBinding.inflateDayLabelSort(getLayoutInflater());
        setContentView((CoordinatorLayout) binding.root);
        
        // 设置顶部工具栏
        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new DayLabelClickListener(this, 1));
        ((MaterialToolbar) binding.toolbar).setTitle("标签管理");
        
        ((MaterialToolbar) binding.toolbar).setOnMenuItemClickListener(new SortActivityCallback(this));
        
        // 设置RecyclerView
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.recyclerView).getContext()));
        adapter = new ToolboxAdapter(this, 27);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        
        // 设置拖拽排序
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SortTouchCallback(this, 6));
        // Attached to the same RecyclerView that already holds the adapter, so the drag callback
        // works on the adapter's rows.
        itemTouchHelper.attachToRecyclerView((RecyclerView) binding.recyclerView);
        
        // 设置FAB
        ((FloatingActionButton) binding.addButton).setOnClickListener(new DayLabelClickListener(this, 0));
        
        // Runs last because it calls adapter.notifyDataSetChanged, which needs the adapter created
        // above.
        refreshData();
    }
    
    /**
     * Clearing before addAll stops duplicates when it reruns. The adapter is told that everything
     * changed because individual positions are not tracked.
     */
    private void refreshData() {
        labels.clear();
        labels.addAll(DayLabelUtils.getAllLabels());
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }
    
    /**
     * Exactly one of the empty-state layout and the list is visible: the empty view when labels
     * has no items, the list otherwise. It reads labels directly, so it reflects the last refresh
     * or any later edit to that list.
     */
    public final void updateEmptyState() {
        if (labels.isEmpty()) {
            ((ConstraintLayout) ((CallbackHolder) binding.emptyState).primary).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        } else {
            ((ConstraintLayout) ((CallbackHolder) binding.emptyState).primary).setVisibility(View.GONE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
        }
    }
}
