package app.todo;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.habit.HabitTodoAdapter;

import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.functions.todo.TodoActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public final class TodoActivityListener implements TabLayoutMediator.TabConfigurationStrategy, TodoItemCallback {
    public final TodoActivity activity;

    public TodoActivityListener(TodoActivity todoActivity) {
        this.activity = todoActivity;
    }

    @Override // app.todo.TodoItemCallback
    public final void onTodoSaved(TodoItem todoItem) {
        this.activity.getClass();
        todoItem.setCreateTime(new Date());
        todoItem.setUpdateTime(new Date());
        // Parent id 0 marks a top-level item; sub-to-dos are linked to it below.
        todoItem.setParentId(0L);
        if (todoItem.getTag() == null || todoItem.getTag().isEmpty()) {
            todoItem.setTagId(0L);
        } else {
            // The tag id is looked up by name; if no tag row matches, the id is left as it was.
            List tags = LitePal.where("name = ?", todoItem.getTag()).find(TodoTag.class);
            if (!tags.isEmpty()) {
                todoItem.setTagId(((TodoTag) tags.get(0)).getId());
            }
        }
        // Saving first gives the item its database id, which each sub-to-do needs as its parentId.
        todoItem.save();
        if (todoItem.getSubTodos() != null && !todoItem.getSubTodos().isEmpty()) {
            for (TodoItem subTodo : todoItem.getSubTodos()) {
                subTodo.setParentId(todoItem.getId());
                subTodo.save();
            }
        }
        int currentItem = ((ViewPager2) this.activity.binding.view).getCurrentItem();
        // Page 0 holds every item; other pages are filtered by the tag name at the same index in
        // tagNames.
        if (currentItem == 0 || this.activity.tagNames[currentItem].equals(todoItem.getTag())) {
            TodoListFragment todoListFragment = this.activity.fragments[currentItem];
            HabitTodoAdapter habitTodoAdapter = todoListFragment.adapter;
            if (habitTodoAdapter != null) {
                ((ArrayList) habitTodoAdapter.context).add(0, todoItem);
                habitTodoAdapter.rows.add(0, todoItem);
                habitTodoAdapter.notifyItemInserted(1);
                ((RecyclerView) todoListFragment.binding.tertiary).smoothScrollToPosition(0);
                todoListFragment.updateEmptyView((ArrayList) todoListFragment.adapter.context);
                TodoSyncUtils.getInstance().syncToServer(todoListFragment.requireContext());
            }
        }
        TodoSyncUtils.getInstance().syncToServer(this.activity);
    }

    @Override // app.tab.TabBinder
    public final void onConfigureTab(TabLayout.Tab tabHolder, int position) {
        tabHolder.setText(this.activity.tagNames[position]);
    }
}
