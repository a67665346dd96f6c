/*
 * Tells the grid how many columns each row spans by asking the activity's adapter for that row's
 * view type, so which rows are wide depends on SearchResultAdapter's type numbering.
 */
package app.search;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.toolbox.search.searchActivity;

/**
 * 搜索页两个列表的跨列数计算。
 *
 * <ul>
 *   <li>{@link #kind} = 0 → 读 {@code activity.functionAdapter}（功能结果列表）</li>
 *   <li>其它 → 读 {@code activity.historyAdapter}（搜索历史 / 建议列表）</li>
 * </ul>
 */
public final class SearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final int kind; // 0=功能结果列表，其它=搜索历史列表
    public final com.elderex.toolbox.search.searchActivity activity;

    public SearchSpanSizeLookup(com.elderex.toolbox.search.searchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }



    @Override
    public int getSpanSize(int position) {
        // 指定的 view type 占满两列，其它类型占 1 列
        int viewType;
        switch (kind) {
            case 0:
                viewType = activity.functionAdapter.getItemViewType(position);
                // In the results list only type 1 rows span 2; function (3) and website (4) rows
                // take 1.
                return viewType == 1 ? 2 : 1;
            case 1:
            default:
                viewType = activity.historyAdapter.getItemViewType(position);
                // In the history list header (1) and suggestion (2) rows span 2, while type 0
                // history rows take 1, so two of them sit side by side when the grid has two
                // columns.
                return (viewType == 1 || viewType == 2) ? 2 : 1;
        }
    }
}
