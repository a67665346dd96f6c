/*
 * Holds one row's view with name, note and day-count text fields, which the constructor leaves
 * null.
 */
package app.holiday;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView noteText;
    public TextView daysText;

    public ItemViewHolder(View view) {
        super(view);
    }
}
