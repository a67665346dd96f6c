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
public final class SubTodoDeleteListener implements DialogActionCallback, app.permission.BaseCallback {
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

    /**
     * Second role (RippleRunnable kind 1): the answer to the first part of a split permission
     * request. Once firstPermissions are granted, the rest of allPermissions is asked for; the
     * builder's callback hears the outcome of the whole request.
     */
    public app.picker.DatePickerBuilder builder;
    public ArrayList allPermissions;
    public ArrayList firstPermissions;

    public SubTodoDeleteListener(app.picker.DatePickerBuilder builder, ArrayList allPermissions, int requestCode, ArrayList firstPermissions) {
        this.fragment = null;
        this.todo = null;
        this.parent = null;
        this.subIndex = -1;
        this.parentIndex = -1;
        this.builder = builder;
        this.allPermissions = allPermissions;
        this.firstPermissions = firstPermissions;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (!granted) {
            builder.callback.onPermissionResult(false);
            return;
        }
        ArrayList rest = new ArrayList(allPermissions);
        rest.removeAll(firstPermissions);
        if (rest.isEmpty()) {
            builder.callback.onPermissionResult(true);
            return;
        }
        app.permission.PermissionRequester.request(builder.activity, rest, null, builder.callback);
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
