package app.todayhistory;

import android.view.View;

import app.list.ToolboxAdapter;

import com.elderex.toolbox.entity.JsonBean;
import com.elderex.toolbox.functions.todayHistory.todayHistoryActivity;

/**
 * A tap on an entry of the "today in history" list (the row, its text or its title; kind tells which
 * of them for the event rows 0-2 and the cover rows 3-5): the entry's page opens in the app's browser.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final ToolboxAdapter adapter;
    public final JsonBean item;
    public final int kind;

    public HistoryClickListener(ToolboxAdapter adapter, JsonBean item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        todayHistoryActivity.openUrl((todayHistoryActivity) this.adapter.host, this.item.link);
    }
}
