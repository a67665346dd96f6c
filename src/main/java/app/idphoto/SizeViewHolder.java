/*
 * Row holder for a size entry. PhotoSpecAdapter fills the card and both text views right after
 * inflating, then restyles them on each bind.
 */
package app.idphoto;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class SizeViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView card;
    public TextView titleView;
    public TextView sizeView;

    public SizeViewHolder(View itemView) {
        super(itemView);
    }
}
