package sync;

import app.cache.ActivityFunctionAddBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a 天梯 ranking row. binding is not set by the constructor, so it starts null.
 */
public final class RankViewHolder extends RecyclerView.ViewHolder {
    public ActivityFunctionAddBinding binding;

    public RankViewHolder(View view) {
        super(view);
    }
}
