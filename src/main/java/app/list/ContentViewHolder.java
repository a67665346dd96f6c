/*
 * RecyclerView holder for an item view that carries a HomeScreenBinding field; the constructor
 * leaves that field null for the caller to fill.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeScreenBinding;

/**
 * 缓存条目视图绑定的 ViewHolder。
 */
public final class ContentViewHolder extends RecyclerView.ViewHolder {
    public HomeScreenBinding binding;

    public ContentViewHolder(View itemView) {
        super(itemView);
    }
}
