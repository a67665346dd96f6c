/*
 * Holds a top-level category row and its binding, which ContentAdapter assigns right after
 * constructing the holder.
 */
package app.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ActivityFunctionAddBinding;

public final class ParentTypeViewHolder extends RecyclerView.ViewHolder {
    public ActivityFunctionAddBinding binding;

    public ParentTypeViewHolder(View view) {
        super(view);
    }
}
