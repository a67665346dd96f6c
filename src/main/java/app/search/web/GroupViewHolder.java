/*
 * Holds a RecyclerView row view together with an ActionHolder binding that is assigned after
 * construction.
 */
package app.search.web;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browse2.ActionHolder;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public ActionHolder binding;

    public GroupViewHolder(View view) {
        super(view);
    }
}
