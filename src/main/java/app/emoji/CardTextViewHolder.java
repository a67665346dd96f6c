/*
 * Row holder exposing a card and two text views as public fields, which the constructor leaves
 * unset for callers to assign.
 */
package app.emoji;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardTextViewHolder extends RecyclerView.ViewHolder {

    public CardView card;
    public TextView subtitle;
    public TextView title;

    public CardTextViewHolder(View view) {
        super(view);
    }
}
