package com.elderex.toolbox.functions.todo;

import app.ThemedActivity;

import app.cache.ActivityFunctionAddBinding;

import app.favor.ui.SortTouchCallback;

import app.list.ToolboxAdapter;

import ui.support.CallbackHolder;

import app.todo.TagSortCallback;
import app.todo.TagSortClickListener;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.database.TodoTagManager;

import java.util.ArrayList;

/**
 * 标签管理Activity
 */
public class TodoTagSortActivity extends ThemedActivity {
    public static final int REQUEST_CODE = 0;
    public static final int initialMode = 0;

    public ActivityFunctionAddBinding binding;
    public final ArrayList<TodoTag> tags = new ArrayList<>();
    public ToolboxAdapter adapter;

    public TodoTagSortActivity() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFunctionAddBinding.inflateTodoTagSort(getLayoutInflater());
        setContentView((CoordinatorLayout) binding.root);

        // 设置工具栏
        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new TagSortClickListener(this, 0));
        ((MaterialToolbar) binding.toolbar).setTitle("标签管理");
        ((MaterialToolbar) binding.toolbar).setOnMenuItemClickListener(new TagSortCallback(this));

        // 设置RecyclerView
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.recyclerView).getContext()));
        adapter = new ToolboxAdapter(this, 12);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        // Attached after the adapter is set, so gestures act on the populated list.
        new ItemTouchHelper(new SortTouchCallback(this, 2)).attachToRecyclerView((RecyclerView) binding.recyclerView);

        // 悬浮按钮点击事件
        ((FloatingActionButton) binding.fab).setOnClickListener(new TagSortClickListener(this, 1));

        // 加载数据
        tags.clear();
        tags.addAll(TodoTagManager.getAllTags());
        // Redraws every row, because the whole list was replaced.
        adapter.notifyDataSetChanged();
        // Called after loading so that an empty store shows the empty layout instead of a blank
        // list.
        updateEmptyView();
    }

    /**
     * Returns false for a blank name or for one that, once trimmed, equals an existing name
     * exactly. The match is case-sensitive: with "Work" already stored, " Work " is rejected but
     * "work" is accepted.
     */
    public final boolean isTagNameAvailable(String name) {
        if (name.trim().isEmpty()) return false;
        if (name.trim().length() == 0) return false;
        for (TodoTag tag : tags) {
            if (tag.getName().equals(name.trim())) return false;
        }
        return true;
    }

    /**
     * The empty layout and the list are always toggled together, so exactly one of them is visible
     * at a time.
     */
    public final void updateEmptyView() {
        if (tags.isEmpty()) {
            ((ConstraintLayout) ((CallbackHolder) binding.emptyLayout).primary).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        } else {
            ((ConstraintLayout) ((CallbackHolder) binding.emptyLayout).primary).setVisibility(View.GONE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
        }
    }
}
