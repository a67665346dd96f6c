/*
 * Holds a card's view, icon and title as final references so callers reach them without repeated
 * lookups. Both constructors only assign fields and never inflate or check for null.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardItemBinding {
    public final ImageView iconView;
    public final CardView cardView;
    public final TextView titleView;


    public CardItemBinding(CardView cardView, ImageView iconView, TextView titleView) {
        this.cardView = cardView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    // The third card argument is not stored.
    public CardItemBinding(ImageView iconView, TextView titleView, CardView view, CardView cardView) {
        this.iconView = iconView;
        this.cardView = cardView;
        this.titleView = titleView;
    }

}
