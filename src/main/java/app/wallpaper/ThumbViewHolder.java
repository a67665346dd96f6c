package app.wallpaper;

import alipay.BindingHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * binding is null until assigned after construction; bind only after setting it.
 */
public final class ThumbViewHolder extends RecyclerView.ViewHolder {
    public BindingHolder binding;

    public ThumbViewHolder(View view) {
        super(view);
    }
}
