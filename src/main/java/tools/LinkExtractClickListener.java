package tools;

import android.view.View;

import com.elderex.toolbox.functions.onlinetools.WebsiteLinkExtractActivity;

/**
 * Buttons of the link extraction screen: 0 the toolbar's back button, 1 the extract button.
 */
public final class LinkExtractClickListener implements View.OnClickListener {
    public final WebsiteLinkExtractActivity activity;
    public final int action;

    public LinkExtractClickListener(WebsiteLinkExtractActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 0) {
            this.activity.finish();
        } else {
            this.activity.extractLinks();
        }
    }
}
