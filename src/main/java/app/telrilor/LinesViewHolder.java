/*
 * Row holder that keeps a generated view binding and uses its root layout as the item view.
 */
package app.telrilor;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ActivityFunctionAddBinding;

public final class LinesViewHolder extends RecyclerView.ViewHolder {
    public final ActivityFunctionAddBinding binding;

    public LinesViewHolder(ActivityFunctionAddBinding activityFunctionAddBinding) {
        // The binding's root must be a LinearLayout, or this cast throws ClassCastException.
        super((LinearLayout) activityFunctionAddBinding.rootView);
        this.binding = activityFunctionAddBinding;
    }
}
