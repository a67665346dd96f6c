package app.uitask;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the box office list; the adapter fills in the views after creating it. */
public final class BoxOfficeViewHolder extends RecyclerView.ViewHolder {
    public TextView rankText;
    public TextView nameText;
    public TextView profileText;
    public TextView expectedGrossText;
    public TextView realBoxText;
    public TextView boxRateText;
    public TextView sumBoxText;
    public TextView splitBoxRateText;
    public TextView sumSplitBoxText;
    public TextView dayText;

    public BoxOfficeViewHolder(View itemView) {
        super(itemView);
    }
}
