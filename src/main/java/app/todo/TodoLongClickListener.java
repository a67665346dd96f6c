package app.todo;

import android.view.View;

import app.cache2.SubTodoDeleteListener;
import app.habit.HabitTodoAdapter;
import app.task2.TaskAction;
import app.ui3.DialogManager;

import com.elderex.toolbox.database.TodoItem;

import java.util.ArrayList;

public final class TodoLongClickListener implements View.OnLongClickListener {
    /**
     * 0 targets a top-level item, any other value a sub-to-do.
     */
    public final int action;
    public final HabitTodoAdapter adapter;
    public final TodoItem todoItem;

    public TodoLongClickListener(HabitTodoAdapter habitTodoAdapter, TodoItem todoItem, int action) {
        this.action = action;
        this.adapter = habitTodoAdapter;
        this.todoItem = todoItem;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0: {
                HabitTodoAdapter habitTodoAdapter = this.adapter;
                TodoItem todoItem = this.todoItem;

                if ((TodoListFragment) habitTodoAdapter.auxiliary != null) {
                    // The position is taken at press time and handed to the delete callback; it is
                    // -1 if the item is no longer in the list.
                    int index = ((ArrayList) habitTodoAdapter.context).indexOf(todoItem);
                    TodoListFragment todoListFragment = (TodoListFragment) habitTodoAdapter.auxiliary;
                    todoListFragment.getClass();
                    DialogManager.getInstance().showAlertOnMainThread(
                            new TaskAction(todoListFragment, todoItem, index, 4),
                            todoListFragment.requireContext(), "提醒", "确定要删除这个待办事项吗？", "删除", "取消", "", true);
                    return true;
                }
                return false;
            }
            default: {
                HabitTodoAdapter habitTodoAdapter = this.adapter;
                if ((TodoListFragment) habitTodoAdapter.auxiliary != null) {
                    TodoItem todoItem = this.todoItem;
                    TodoItem parent = habitTodoAdapter.findParent(todoItem);
                    if (parent != null) {
                        // The sub-to-do callback gets both the parent's place in the adapter list
                        // and the sub-to-do's place inside the parent.
                        int parentIndex = ((ArrayList) habitTodoAdapter.context).indexOf(parent);
                        int subIndex = parent.getSubTodos().indexOf(todoItem);
                        TodoListFragment todoListFragment = (TodoListFragment) habitTodoAdapter.auxiliary;
                        todoListFragment.getClass();
                        DialogManager.getInstance().showAlertOnMainThread(
                                new SubTodoDeleteListener(todoListFragment, todoItem, parent, subIndex, parentIndex),
                                todoListFragment.requireContext(), "删除子待办", "确定要删除这个子待办事项吗？", "删除", "取消", "", true);
                        return true;
                    }
                }
                return false;
            }
        }
    }

}
