/*
 * Row holder for emoji download cards; ContentAdapter kind 0 assigns its ActivityBrowserBinding
 * right after construction.
 */
package app.emoji;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ActivityBrowserBinding;

public final class EmojiViewHolder extends RecyclerView.ViewHolder {

    public ActivityBrowserBinding binding;

    public EmojiViewHolder(View v) {
        super(v);
    }

}
