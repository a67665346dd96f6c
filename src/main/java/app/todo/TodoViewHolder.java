/*
 * Row holder for a top-level to-do; the constructor leaves binding null, so it must be set before
 * the row's views are used.
 */
package app.todo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ActivityBrowserBinding;

public final class TodoViewHolder extends RecyclerView.ViewHolder {
    public ActivityBrowserBinding binding;

    public TodoViewHolder(View view) {
        super(view);
    }
}
