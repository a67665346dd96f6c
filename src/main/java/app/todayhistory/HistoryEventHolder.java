package app.todayhistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ActivityFunctionAddBinding;

/** Holds an event row of the "today in history" list; binding is set after creation. */
public final class HistoryEventHolder extends RecyclerView.ViewHolder {
    public ActivityFunctionAddBinding binding;

    public HistoryEventHolder(View view) {
        super(view);
    }
}
