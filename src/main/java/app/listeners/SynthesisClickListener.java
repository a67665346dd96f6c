/*
 * Handles taps on the website synthesis screen. The action code chosen at construction decides
 * what each tap does: 0 closes the screen, 1 starts the website query, and any other value clears
 * the search input.
 */
package app.listeners;

import android.view.View;

import com.elderex.toolbox.functions.websitesynthesis.WebsiteSynthesisActivity;

public final class SynthesisClickListener implements View.OnClickListener {
    public final int action;
    public final WebsiteSynthesisActivity activity;

    public SynthesisClickListener(WebsiteSynthesisActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WebsiteSynthesisActivity activity = this.activity;
        // Any value other than 0 or 1, including a negative one, clears the field.
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.queryWebsite();
                return;
            default:
                activity.binding.searchInput.setText("");
                return;
        }
    }
}
