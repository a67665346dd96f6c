package app.stock;

import android.view.View;

import com.elderex.toolbox.functions.stockquery.StockQueryActivity;

/**
 * action selects the behaviour: 0 closes the activity, 1 runs the query, and any other value
 * clears the text of binding.searchInput.
 */
public final class StockQueryClickListener implements View.OnClickListener {
    public final int action;

    public final StockQueryActivity activity;

    public StockQueryClickListener(StockQueryActivity stockQueryActivity, int action) {
        this.action = action;
        this.activity = stockQueryActivity;
    }

    @Override
    public void onClick(View view) {
        StockQueryActivity stockQueryActivity = this.activity;
        switch (action) {
            case 0:
                stockQueryActivity.finish();
                return;
            case 1:
                stockQueryActivity.queryStock();
                return;
            default:
                stockQueryActivity.binding.searchInput.setText("");
                return;
        }
    }
}
