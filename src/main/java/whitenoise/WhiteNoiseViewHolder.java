/*
 * RecyclerView holder that only stores the item view; its four view fields stay null until the
 * code that creates it assigns them.
 */
package whitenoise;

import androidx.recyclerview.widget.RecyclerView;

public final class WhiteNoiseViewHolder extends RecyclerView.ViewHolder {
    public androidx.cardview.widget.CardView cover;
    public android.widget.ImageView icon;
    public android.widget.TextView title;
    public android.widget.ProgressBar progress;

    public WhiteNoiseViewHolder(android.view.View view) {
        super(view);
    }
}
