/*
 * Holds one colour row's card, HEX and RGB texts and swatch; the constructor sets none of these
 * fields, so they start null.
 */
package app.color;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public TextView hexText;
    public TextView rgbText;
    public View colorSwatch;

    public ColorViewHolder(View view) {
        super(view);
    }
}
