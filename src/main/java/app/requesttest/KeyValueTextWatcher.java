/*
 * Keeps a KeyValueItem in step with one EditText of a RecyclerView row. Only afterTextChanged does
 * work: it looks up the row's current adapter position, takes the item at that index from the
 * adapter's list, and writes the whole text into the key or the value.
 */
package app.requesttest;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MultiTypeAdapter;

public final class KeyValueTextWatcher implements TextWatcher {
    public final int kind;
    public final MultiTypeAdapter adapter;
    public final KeyValueViewHolder holder;

    public KeyValueTextWatcher(MultiTypeAdapter adapter, KeyValueViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    private void beforeKeyTextChanged(int start, int count, int after, CharSequence s) {}

    private void beforeValueTextChanged(int start, int count, int after, CharSequence s) {}

    private void onKeyTextChanged(int start, int before, int count, CharSequence s) {}

    private void onValueTextChanged(int start, int before, int count, CharSequence s) {}

    @Override
    public void afterTextChanged(Editable s) {
            // The position is read on each edit, not cached, since the holder may be rebound to
            // another row. NO_POSITION, for example during removal, skips the write, so the list
            // is never indexed with -1.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                KeyValueItem item = (KeyValueItem) adapter.items.get(position);
                // kind 0 edits the key, any other kind the value
                if (kind == 0) {
                    item.key = s.toString();
                } else {
                    item.value = s.toString();
                }
            }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
