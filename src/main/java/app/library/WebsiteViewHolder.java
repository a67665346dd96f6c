/*
 * Holds a website row's view and its binding, which LibraryAdapter sets after construction for use
 * in onBindViewHolder.
 */
package app.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ActivityFunctionAddBinding;

public final class WebsiteViewHolder extends RecyclerView.ViewHolder {
    public ActivityFunctionAddBinding binding;

    public WebsiteViewHolder(View view) {
        super(view);
    }
}
