package app.todayhistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.RowBinding;

/** Holds a cover row of the "today in history" list; binding is set after creation. */
public final class HistoryCoverHolder extends RecyclerView.ViewHolder {
    public RowBinding binding;

    public HistoryCoverHolder(View view) {
        super(view);
    }
}
