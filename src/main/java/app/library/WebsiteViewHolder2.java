/*
 * Holds one website row and its binding, which ContentAdapter sets after constructing the holder
 * in mode 0.
 */
package app.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ActivityFunctionAddBinding;

public final class WebsiteViewHolder2 extends RecyclerView.ViewHolder {
    public ActivityFunctionAddBinding binding;

    public WebsiteViewHolder2(View view) {
        super(view);
    }
}
