/*
 * Holds one editable sub-to-do row: a check box and a text field, each wired to listeners that
 * receive this holder, so they can reach the adapter and the row's position.
 */
package app.todo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.mivivan.ActivityTextWatcher;
import listeners.CheckBoxListener;
import app.listeners.SearchEditorActionListener;

import com.elderex.toolbox.R;

public final class TodoEditViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final CheckBox checkBox;
    public final EditText editText;
    public int position;

    public TodoEditViewHolder(MultiTypeAdapter multiTypeAdapter, View view) {
        super(view);
        this.adapter = multiTypeAdapter;
        this.checkBox = (CheckBox) view.findViewById(R.id.itemCheckBox);
        this.editText = (EditText) view.findViewById(R.id.subTodoEditText);
        this.editText.setOnEditorActionListener(new SearchEditorActionListener(this, 22));
        this.editText.setOnKeyListener(new TodoEditKeyListener(this));
        this.editText.addTextChangedListener(new ActivityTextWatcher(this, 28));
        this.checkBox.setOnCheckedChangeListener(new CheckBoxListener(this, 4));
    }
}
