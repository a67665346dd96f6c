/*
 * Keeps a row view with an ActivityFunctionAddBinding field that the constructor leaves null for
 * the creating code to assign.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ActivityFunctionAddBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public  ActivityFunctionAddBinding binding;

    public ItemViewHolder( View view) {
        super(view);
    }
}
