/*
 * Handles clicks on the price-history screen by action number: 0 closes the screen, 1 empties the
 * search field and gives it focus, and any other value runs the price search on the activity.
 */
package pricehistory;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;

public final class PriceHistoryClickListener implements View.OnClickListener {
    public final int action;
    public final PriceHistoryActivity activity;

    public PriceHistoryClickListener(PriceHistoryActivity priceHistoryActivity, int action) {
        this.action = action;
        this.activity = priceHistoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PriceHistoryActivity priceHistoryActivity = this.activity;
        switch (this.action) {
            case 0: {
                priceHistoryActivity.finish();
                return;
            }
            // The binding field named chart holds the search input here, the same view that
            // PriceHistoryTask opens the keyboard for.
            case 1:
                ((TextInputEditText) priceHistoryActivity.binding.chart).setText("");
                ((TextInputEditText) priceHistoryActivity.binding.chart).requestFocus();
                return;
            default: {
                priceHistoryActivity.searchPriceHistory();
                return;
            }
        }
    }
}
