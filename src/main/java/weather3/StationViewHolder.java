/*
 * RecyclerView holder for a ranking row. Its binding field stays null after construction.
 */
package weather3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ActivityFunctionAddBinding;

public final class StationViewHolder extends RecyclerView.ViewHolder {
    public ActivityFunctionAddBinding binding;

    public StationViewHolder(View view) {
        super(view);
    }
}
