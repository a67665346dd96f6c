package app.todo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.database.TodoTagManager;

import app.text.TextInputUtil;
import app.selection.OptionItem;
import app.camera.ActionDispatcher;
import app.zalvalix.ZalvalixDismissListener;
import app.ui3.OptionsScreen;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public final class TodoDialogClickListener implements View.OnClickListener {
    public final TodoEditDialog editor;

    public TodoDialogClickListener(TodoEditDialog todoEditDialog, int action) {
        this.action = action;
        this.editor = todoEditDialog;
    }

    /**
     * 0 opens the date picker, 1 the tag chooser, 2 clears the date, 3 clears the tag, and any
     * other value saves.
     */
    public final int action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.editor.getClass();
                Calendar calendar = Calendar.getInstance();
                // The picker opens on the current due date, or on today when none is set.
                if (this.editor.dueDate != null) {
                    calendar.setTime(this.editor.dueDate);
                }
                boolean checked = ((Chip) this.editor.binding.state).isChecked();
                ((Chip) this.editor.binding.state).setChecked(!checked);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this.editor.context,
                        new DueDateListener(this.editor, calendar),
                        calendar.get(1), calendar.get(2), calendar.get(5));
                datePickerDialog.setOnDismissListener(
                        new ZalvalixDismissListener(this.editor, 2));
                datePickerDialog.show();
                break;
            case 1:
                this.editor.getClass();
                List<TodoTag> allTags = TodoTagManager.getAllTags();
                ArrayList<String> tagNames = new ArrayList<>();
                // Index 0 is the new-tag entry, so existing tags start at index 1; options is
                // built in the same order, so a chosen position maps back to tagNames.
                tagNames.add("新建标签");
                Iterator<TodoTag> it = allTags.iterator();
                while (it.hasNext()) {
                    tagNames.add(it.next().getName());
                }

                ArrayList options = new ArrayList();
                Iterator<String> it2 = tagNames.iterator();
                while (it2.hasNext()) {
                    options.add(new OptionItem(it2.next()));
                }

                boolean tagChecked = ((Chip) this.editor.binding.list).isChecked();
                ((Chip) this.editor.binding.list).setChecked(!tagChecked);
                new OptionsScreen(this.editor.context, options, this.editor.tag, "选择标签", new ActionDispatcher(13, this.editor, tagNames)).show();
                break;
            case 2:
                this.editor.dueDate = null;
                ((Chip) this.editor.binding.state).setText("日期");
                ((Chip) this.editor.binding.state).setChecked(false);
                ((Chip) this.editor.binding.state).setCloseIconVisible(false);
                break;
            case 3:
                this.editor.tag = null;
                ((Chip) this.editor.binding.list).setText("标签");
                ((Chip) this.editor.binding.list).setChecked(false);
                ((Chip) this.editor.binding.list).setCloseIconVisible(false);
                break;
            default:
                String title = TextInputUtil.getText((EditText) this.editor.binding.holder);
                // With an empty title and no sub-to-dos nothing is saved and the dialog just
                // closes.
                if (!title.isEmpty() || !this.editor.subTodos.isEmpty()) {
                    if (title.isEmpty() && !this.editor.subTodos.isEmpty()) {
                        // A list of sub-to-dos without a title gets the default title 待办清单.
                        title = "待办清单";
                    }
                    TodoItem todo = this.editor.todo;
                    // The old tag, with null taken as empty, is kept to detect a tag change after
                    // the item is overwritten.
                    String tag = todo.getTag() != null ? todo.getTag() : "";
                    // An existing item (id above 0) that loses or replaces its tag gives one use
                    // back to the old tag.
                    if (todo.getId() > 0 && todo.getTag() != null && !todo.getTag().isEmpty() && (this.editor.tag == null || !todo.getTag().equals(this.editor.tag))) {
                        TodoTagManager.updateTagCount(todo.getTag(), false);
                    }
                    todo.setTitle(title);
                    todo.setDueDate(this.editor.dueDate);
                    todo.setTag(this.editor.tag != null ? this.editor.tag : "");
                    if (this.editor.tag != null && !this.editor.tag.isEmpty()) {
                        List tags = LitePal.where("name = ?", this.editor.tag).find(TodoTag.class);
                        if (!tags.isEmpty()) {
                            todo.setTagId(((TodoTag) tags.get(0)).getId());
                        } else {
                            todo.setTagId(0L);
                        }
                        // New items, or items whose tag changed, count one more use of the chosen
                        // tag; e.g. moving a saved item from A to B decrements A and increments B,
                        // while re-saving with A leaves both counts alone.
                        if (todo.getId() <= 0 || !this.editor.tag.equals(tag)) {
                            TodoTagManager.updateTagCount(this.editor.tag, true);
                        }
                    } else {
                        todo.setTagId(0L);
                        todo.setTag("");
                    }
                    todo.setUpdateTime(new Date());
                    ArrayList validSubTodos = new ArrayList();
                    Iterator<TodoItem> it3 = this.editor.subTodos.iterator();
                    while (it3.hasNext()) {
                        TodoItem next = it3.next();
                        // Sub-to-dos with null or whitespace-only titles are dropped before
                        // saving.
                        if (next.getTitle() != null && !next.getTitle().trim().isEmpty()) {
                            validSubTodos.add(next);
                        }
                    }
                    todo.setSubTodos(validSubTodos);
                    todo.save();
                    boolean tagChanged = !tag.equals(todo.getTag() != null ? todo.getTag() : "");
                    if (tagChanged) {
                        // Sent only when the stored tag differs from the old one, carrying the
                        // avoid_refresh_viewpager extra set to true.
                        Intent intent = new Intent("com.elderex.toolbox.TODO_TAG_CHANGED");
                        intent.putExtra("avoid_refresh_viewpager", true);
                        this.editor.context.sendBroadcast(intent);
                    }
                    TodoSyncUtils.getInstance().syncToServer(this.editor.context);
                    if (this.editor.listener != null) {
                        // The listener receives the item after it is saved, so it already has its
                        // id.
                        this.editor.listener.onTodoSaved(todo);
                    }
                    this.editor.dismiss();
                }
                this.editor.dismiss();
                break;
        }
    }
}
