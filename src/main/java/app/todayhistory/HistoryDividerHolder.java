package app.todayhistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browse2.ActionHolder;

/** Holds a divider row of the "today in history" list; binding is set after creation. */
public final class HistoryDividerHolder extends RecyclerView.ViewHolder {
    public ActionHolder binding;

    public HistoryDividerHolder(View view) {
        super(view);
    }
}
