package app.home;

import android.view.View;
import app.cache.ActivityFunctionAddBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the tool ranking; the binding is assigned after construction.
 */
public final class RankItemHolder extends RecyclerView.ViewHolder {
    public ActivityFunctionAddBinding binding;

    public RankItemHolder(View view) {
        super(view);
    }
}
