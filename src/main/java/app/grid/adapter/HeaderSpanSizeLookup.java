package app.grid.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter3.MixedListAdapter;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MixedListAdapter adapter;
    public final GridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(MixedListAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // Header and footer rows take layoutManager.getSpanCount() spans, every other row 1. In a one-row list
        // with both set, position 0 counts as both.
        boolean isHeader = position == 0 && adapter.header != null;
        boolean isFooter = position == adapter.getItemCount() - 1 && adapter.footer != null;
        return isHeader || isFooter ? layoutManager.getSpanCount() : 1;
    }
}
