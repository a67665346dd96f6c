/*
 * Row holder for a sub-to-do; the constructor leaves binding null, so it must be set before the
 * row's views are used.
 */
package app.todo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browse.MultiActionHandler;

public final class SubTodoViewHolder extends RecyclerView.ViewHolder {
    public MultiActionHandler binding;

    public SubTodoViewHolder(View view) {
        super(view);
    }
}
