/*
 * Holds a card row whose image, icon and card fields are public and left null by the constructor,
 * so the creating code must assign them before use.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public ShapeableImageView image;
    public ImageView icon;
    public CardView card;

    public CardViewHolder(View view) {
        super(view);
    }
}
