/*
 * Holds one image-list row view. The constructor does not set binding, so it starts null.
 */
package app.imagecompress;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.DialogBinding;

/**
 * 图片列表项的视图持有者 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public DialogBinding binding;
    public ImageViewHolder(View view) { super(view); }
}
