/*
 * Row holder for a bookmark entry with card, icon and title views; the constructor leaves all
 * three null for the creator to assign.
 */
package app.favor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class WebsiteViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView card;
    public ImageView icon;
    public TextView title;
    
    public WebsiteViewHolder(View itemView) {
        super(itemView);
    }
}
