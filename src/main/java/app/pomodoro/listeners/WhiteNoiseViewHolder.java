/*
 * Holds the card, icon, label and progress bar of one white-noise grid cell. The constructor only
 * binds the item view and leaves these fields for the creating code to assign.
 */
package app.pomodoro.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class WhiteNoiseViewHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    public ImageView imageView;
    public TextView textView;
    public ProgressBar progressBar;

    public WhiteNoiseViewHolder(View itemView) {
        super(itemView);
    }
}
