package app.todo;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActionRunnable2;
import app.adapter.MultiTypeAdapter;
import app.callback4.MultiCallback;

import java.util.ArrayList;
import android.content.Context;

public final class TodoEditKeyListener implements View.OnKeyListener {
    public final TodoEditViewHolder holder;

    public TodoEditKeyListener(TodoEditViewHolder todoEditViewHolder) {
        this.holder = todoEditViewHolder;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        TodoEditViewHolder todoEditViewHolder = this.holder;
        todoEditViewHolder.getClass();
        // Checking only the down event keeps one press from removing two rows.
        boolean handled = false;
        // 输入框为空时按删除键，移除当前子待办
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN && todoEditViewHolder.editText.getText().toString().isEmpty()) {
            // With no host callback the key is not consumed and onKey returns false.
            MultiCallback callback = (MultiCallback) todoEditViewHolder.adapter.host;
            if (callback != null) {
                int position = todoEditViewHolder.position;
                TodoEditDialog dialog = (TodoEditDialog) callback.target;
                // Removal is skipped when the position is past the end of the list, but the key is
                // still consumed.
                if (position < dialog.subTodos.size()) {
                    ArrayList subTodos = dialog.subTodos;
                    // Deleting the last row restores the main input to an unlimited multi-line
                    // field, hides the sub-to-do list and reopens the keyboard.
                    if (subTodos.size() == 1) {
                        subTodos.remove(position);
                        MultiTypeAdapter subTodoAdapter = dialog.subTodoAdapter;
                        subTodoAdapter.items = subTodos;
                        subTodoAdapter.notifyDataSetChanged();
                        dialog.subTodoMode = false;
                        ((EditText) dialog.binding.holder).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        ((EditText) dialog.binding.holder).setMaxLines(Integer.MAX_VALUE);
                        ((EditText) dialog.binding.holder).setHint("回车即可连续添加待办");
                        ((RecyclerView) dialog.binding.view).setVisibility(View.GONE);
                        ((EditText) dialog.binding.holder).requestFocus();
                        ((InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .showSoftInput((EditText) dialog.binding.holder, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        subTodos.remove(position);
                        MultiTypeAdapter subTodoAdapter = dialog.subTodoAdapter;
                        subTodoAdapter.items = subTodos;
                        subTodoAdapter.notifyDataSetChanged();
                        // Focus goes to the previous row, or to row 0 when the first was removed;
                        // e.g. deleting row 3 focuses row 2, and deleting row 0 focuses the new
                        // row 0.
                        int focusPosition = 0;
                        if (position > 0) {
                            focusPosition = position - 1;
                        }
                        ((RecyclerView) dialog.binding.view)
                                .post(new ActionRunnable2(focusPosition, 8, callback));
                    }
                }
                handled = true;
            }
        }
        return handled;
    }
}
