/*
 * Holds a function result row; SearchResultAdapter assigns binding right after construction, and
 * onBindViewHolder fills title, icon, index and click handlers through it.
 */
package app.search;

import app.binding.TrackSelectionHelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 搜索结果项的 ViewHolder
 */
public final class FunctionViewHolder extends RecyclerView.ViewHolder {
    public TrackSelectionHelper binding;

    public FunctionViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
