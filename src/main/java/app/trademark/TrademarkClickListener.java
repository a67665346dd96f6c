/*
 * Click handler for the trademark search screen, chosen by mode. 0 closes the screen, 1 runs
 * search(), and every other value, negatives included, empties the search field without searching.
 */
package app.trademark;

import android.view.View;

import com.elderex.toolbox.functions.trademark.TrademarkSearchActivity;

public final class TrademarkClickListener implements View.OnClickListener {
    public final int mode;

    public final TrademarkSearchActivity activity;

    public TrademarkClickListener(TrademarkSearchActivity trademarkSearchActivity, int mode) {
        this.mode = mode;
        this.activity = trademarkSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                TrademarkSearchActivity trademarkSearchActivity = activity;
                trademarkSearchActivity.finish();
                return;
            case 1:
                TrademarkSearchActivity searchScreen = activity;
                searchScreen.search();
                return;
            default:
                activity.binding.searchInput.setText("");
                return;
        }
    }
}
