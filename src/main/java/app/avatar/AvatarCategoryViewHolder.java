/*
 * Row holder for the avatar-category list. The constructor leaves its binding field null.
 */
package app.avatar;

import app.binding.CardImageBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AvatarCategoryViewHolder extends RecyclerView.ViewHolder {
    public CardImageBinding binding;
    public AvatarCategoryViewHolder(View view) {
        super(view);
    }
}
