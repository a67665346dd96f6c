/*
 * Gives GridLayoutManager the number of columns each item covers, using the owner's adapter view
 * types. Types 0 and 5 span the full width and all others take one column. For example, with
 * spanCount 3, a type 0 item gets 3 and a type 2 item gets 1. Both kind branches compute the same
 * result.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final HomeFragment owner;
    public final int spanCount;
    public final int kind;
    public SpanSizeLookup(HomeFragment homeFragment,int spanCount,int kind) {
        this.kind = kind;
        this.owner = homeFragment;
        this.spanCount = spanCount;
    }
    @Override
    public final int getSpanSize(int position) {
        switch (kind) {
            case 0 :
                int itemViewType = this.owner.adapter.getItemViewType(position);
                return (itemViewType == 0 || itemViewType == 5) ? this.spanCount : 1;
            default:
                int itemViewType2 = this.owner.adapter.getItemViewType(position);
                return (itemViewType2 == 0 || itemViewType2 == 5) ? this.spanCount : 1;
        }
    }
}
