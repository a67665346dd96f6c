package app.wallpaper;

import app.binding.CardImageBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A wallpaper category card; binding is null until assigned after construction.
 */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public CardImageBinding binding;

    public WallpaperViewHolder(View view) {
        super(view);
    }
}
