/*
 * One listener class serves several buttons of WebsiteShouluActivity and picks its behaviour from
 * the action code fixed at construction. Code 0 closes the activity, 1 starts the domain query,
 * and any other value clears the search input.
 */
package app.website;

import android.view.View;

import com.elderex.toolbox.functions.website.WebsiteShouluActivity;

public final class ShouluClickListener implements View.OnClickListener {
    public final int action;
    public final WebsiteShouluActivity activity;

    public ShouluClickListener(WebsiteShouluActivity websiteShouluActivity, int action) {
        this.action = action;
        this.activity = websiteShouluActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WebsiteShouluActivity websiteShouluActivity = this.activity;
        // The code is not range-checked, so any value other than 0 or 1 clears the input.
        switch (this.action) {
            case 0:
                websiteShouluActivity.finish();
                return;
            case 1:
                websiteShouluActivity.queryDomain();
                return;
            default:
                websiteShouluActivity.binding.searchInput.setText("");
                return;
        }
    }
}
