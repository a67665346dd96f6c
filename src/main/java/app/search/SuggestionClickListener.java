/*
 * Runs a search for a tapped history or suggestion row by writing the row's text into the search
 * box and calling performSearch on the adapter's activity. Both kind branches do exactly the same,
 * so kind only records which row type created the listener.
 */
package app.search;

import android.view.View;
import android.widget.EditText;

import com.elderex.toolbox.search.searchActivity;

/**
 * 搜索"建议词 / 历史条目"点击监听器：把条目文字写入输入框并立即发起搜索。
 * <ul>
 *   <li>{@link #kind} = 0 用于 {@link SuggestionViewHolder} 条目</li>
 *   <li>其它用于 {@link HistoryViewHolder} 条目</li>
 * </ul>
 */
public final class SuggestionClickListener implements View.OnClickListener {

    public final int kind; // 0 = 建议条目，其它 = 历史条目
    public final SearchResultAdapter adapter;
    public final SearchItem item;

    public SuggestionClickListener(SearchResultAdapter adapter, SearchItem item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> {
                com.elderex.toolbox.search.searchActivity a0 = adapter.activity;
                ((EditText) a0.binding.primary).setText(item.text);
                // The text is set first so the search box already holds the tapped entry when
                // performSearch runs.
                a0.performSearch();
            }
            default -> {
                com.elderex.toolbox.search.searchActivity a1 = adapter.activity;
                ((EditText) a1.binding.primary).setText(item.text);
                a1.performSearch();
            }
        }
    }
}
