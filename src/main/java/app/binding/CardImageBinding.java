/*
 * Holds the card, image and label views of one layout in final fields, so callers reach them
 * directly instead of looking each one up.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardImageBinding {
   public final CardView card;

   public final ImageView image;

   public final TextView label;

   public CardImageBinding(ImageView image, TextView label, CardView cardView, CardView card) {
      this.card = card;
      this.image = image;
      this.label = label;
   }
}
