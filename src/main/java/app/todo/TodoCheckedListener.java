package app.todo;

import android.content.Context;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.habit.HabitTodoAdapter;
import app.theme2.CommonUtils;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.TodoItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class TodoCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final HabitTodoAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final TodoItem item;

    public TodoCheckedListener(HabitTodoAdapter adapter, RecyclerView.ViewHolder holder, TodoItem item, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.action) {
            case 0:
                HabitTodoAdapter habitTodoAdapter = this.adapter;
                TodoViewHolder todoViewHolder = (TodoViewHolder) this.holder;
                TodoItem todoItem = this.item;
                // isPressed filters out setChecked calls made from code, so only a user's tap
                // changes data.
                if ((TodoListFragment) habitTodoAdapter.auxiliary != null && compoundButton.isPressed()) {
                    // The adapter's habit field holds the hosting activity and serves as Context
                    // for resources and theme lookup; the unchecked colour resolves
                    // colorPrimaryInverse with Color.BLUE passed as the default.
                    Context context = (FragmentActivity) habitTodoAdapter.habit;

                    // Paint flag 16 is strike-through: OR with 16 adds it, AND with -17 (every bit
                    // but 16) removes it; e.g. flags 0x11 become 0x01.
                    if (isChecked) {
                        ((TextView) todoViewHolder.binding.titleText)
                                .setPaintFlags(((TextView) todoViewHolder.binding.titleText)
                                        .getPaintFlags() | 16);
                        ((TextView) todoViewHolder.binding.titleText)
                                .setTextColor(context.getResources().getColor(
                                        R.color.md_theme_on_surface_variant));
                    } else {
                        ((TextView) todoViewHolder.binding.titleText)
                                .setPaintFlags(((TextView) todoViewHolder.binding.titleText)
                                        .getPaintFlags() & -17);
                        ((TextView) todoViewHolder.binding.titleText)
                                .setTextColor(CommonUtils.resolveIntAttr(context,
                                        R.attr.colorPrimaryInverse, Color.BLUE));
                    }
                    ((ArrayList) habitTodoAdapter.context).indexOf(todoItem);
                    TodoListFragment todoListFragment = (TodoListFragment) habitTodoAdapter.auxiliary;
                    todoListFragment.getClass();
                    // Completion cascades: marking a parent done or undone applies the same state
                    // to each sub-to-do, each saved on its own.
                    todoItem.setCompleted(isChecked);
                    todoItem.save();
                    if (todoItem.getSubTodoCount() > 0) {
                        Iterator<TodoItem> it = todoItem.getSubTodos().iterator();
                        while (it.hasNext()) {
                            TodoItem subTodo = it.next();
                            subTodo.setCompleted(isChecked);
                            subTodo.save();
                        }
                    }
                    // The row refresh and the sync happen only after all saves.
                    todoListFragment.adapter.updateItem(todoItem);
                    TodoSyncUtils.getInstance().syncToServer(todoListFragment.requireContext());
                    break;
                }
                break;
            default:
                HabitTodoAdapter habitTodoAdapter2 = this.adapter;
                SubTodoViewHolder subTodoViewHolder = (SubTodoViewHolder) this.holder;
                TodoItem todoItem2 = this.item;
                if ((TodoListFragment) habitTodoAdapter2.auxiliary != null && compoundButton.isPressed()) {
                    Context context2 = (FragmentActivity) habitTodoAdapter2.habit;

                    // Same styling as the top-level case, applied to the sub-to-do's source text
                    // view.
                    if (isChecked) {
                        ((TextView) subTodoViewHolder.binding.source)
                                .setPaintFlags(((TextView) subTodoViewHolder.binding.source)
                                        .getPaintFlags() | 16);
                        ((TextView) subTodoViewHolder.binding.source)
                                .setTextColor(context2.getResources().getColor(
                                        R.color.md_theme_on_surface_variant));
                    } else {
                        ((TextView) subTodoViewHolder.binding.source)
                                .setPaintFlags(((TextView) subTodoViewHolder.binding.source)
                                        .getPaintFlags() & -17);
                        ((TextView) subTodoViewHolder.binding.source)
                                .setTextColor(CommonUtils.resolveIntAttr(context2,
                                        R.attr.colorPrimaryInverse, Color.BLUE));
                    }
                    // Without a parent the toggle only restyles the text; with one, the fragment
                    // receives the parent's position in the adapter list, not the sub-to-do's own
                    // position.
                    TodoItem parent = habitTodoAdapter2.findParent(todoItem2);
                    if (parent != null) {
                        int parentIndex = ((ArrayList) habitTodoAdapter2.context).indexOf(parent);
                        parent.getSubTodos().indexOf(todoItem2);
                        ((TodoListFragment) habitTodoAdapter2.auxiliary)
                                .updateCompletionState(parent, todoItem2, parentIndex, isChecked);
                    }
                }
                break;
        }
    }
}
