/*
 * One listener class serves several buttons of WebsiteWeightActivity and picks its behaviour from
 * the action code fixed at construction. Code 0 closes the activity, 1 starts the weight query,
 * and any other value clears the search input.
 */
package app.website;

import android.view.View;

import com.elderex.toolbox.functions.website.WebsiteWeightActivity;

public final class WeightClickListener implements View.OnClickListener {
    public final int action;
    public final WebsiteWeightActivity activity;

    public WeightClickListener(WebsiteWeightActivity websiteWeightActivity, int action) {
        this.action = action;
        this.activity = websiteWeightActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WebsiteWeightActivity websiteWeightActivity = this.activity;
        // The code is not range-checked, so any value other than 0 or 1 clears the input.
        switch (this.action) {
            case 0:
                websiteWeightActivity.finish();
                return;
            case 1:
                websiteWeightActivity.queryWeight();
                return;
            default:
                websiteWeightActivity.binding.searchInput.setText("");
                return;
        }
    }
}
