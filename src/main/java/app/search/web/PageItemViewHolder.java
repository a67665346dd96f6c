/*
 * RecyclerView holder for a page item; its BindingHolder binding stays null until code assigns it
 * after construction.
 */
package app.search.web;

import android.view.View;

import alipay.BindingHolder;

import androidx.recyclerview.widget.RecyclerView;

public final class PageItemViewHolder extends RecyclerView.ViewHolder {
    public BindingHolder binding;

    public PageItemViewHolder(View view) {
        super(view);
    }
}
