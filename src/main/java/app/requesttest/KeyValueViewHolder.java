/*
 * Holds the views of one key-value row, found by id once when the holder is created.
 */
package app.requesttest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;

// Key-Value 视图持有者
public final class KeyValueViewHolder extends RecyclerView.ViewHolder {
    public final EditText keyEdit;
    public final EditText valueEdit;
    public final ImageButton deleteButton;
    /**
     * These fields are not final and the constructor leaves them null until code outside this
     * class assigns them.
     */
    public KeyValueTextWatcher keyWatcher;
    public KeyValueTextWatcher valueWatcher;

    public KeyValueViewHolder(View itemView) {
        super(itemView);
        keyEdit = itemView.findViewById(R.id.key_edit);
        valueEdit = itemView.findViewById(R.id.value_edit);
        deleteButton = itemView.findViewById(R.id.delete_button);
    }
}
