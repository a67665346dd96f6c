package app.cache2;

import app.habit.HabitTodoAdapter;
import app.todo.TodoListFragment;
import app.todo.TodoSyncUtils;
import app.ui3.DialogActionCallback;

import com.elderex.toolbox.database.TodoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirmation of "删除子待办" in the todo list: the sub-todo is deleted, its parent's sub-todo
 * and completed counts are updated and saved, the rows are rebuilt and the list is synced.
 */
public final class SubTodoDeleteListener implements DialogActionCallback {
    public final TodoListFragment fragment;
    public final TodoItem todo;
    public final TodoItem parent;
    public final int subIndex;
    public final int parentIndex;

    public SubTodoDeleteListener(TodoListFragment fragment, TodoItem todo, TodoItem parent, int subIndex, int parentIndex) {
        this.fragment = fragment;
        this.todo = todo;
        this.parent = parent;
        this.subIndex = subIndex;
        this.parentIndex = parentIndex;
    }

    @Override
    public void onPositiveClick() {
        this.todo.delete();
        List<TodoItem> subTodos = this.parent.getSubTodos();
        if (this.subIndex >= 0 && this.subIndex < subTodos.size()) {
            subTodos.remove(this.subIndex);
        }
        this.parent.setSubTodoCount(subTodos.size());
        int completed = 0;
        for (TodoItem sub : subTodos) {
            if (sub.isCompleted()) {
                completed++;
            }
        }
        this.parent.setCompletedSubTodoCount(completed);
        this.parent.save();
        HabitTodoAdapter adapter = this.fragment.adapter;
        ArrayList todos = (ArrayList) adapter.context;
        if (this.parentIndex >= 0 && this.parentIndex < todos.size()) {
            todos.set(this.parentIndex, this.parent);
        }
        adapter.rebuildRows();
        TodoSyncUtils.getInstance().syncToServer(this.fragment.requireContext());
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
    }
}
