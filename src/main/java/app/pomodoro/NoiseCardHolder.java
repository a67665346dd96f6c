package app.pomodoro;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A white noise card: its cover, icon, title and loading indicator, assigned after construction.
 */
public final class NoiseCardHolder extends RecyclerView.ViewHolder {
    public CardView cover;
    public ImageView icon;
    public TextView title;
    public ProgressBar progress;

    public NoiseCardHolder(View view) {
        super(view);
    }
}
