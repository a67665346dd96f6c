package toolsupport;

import android.view.View;

import com.elderex.toolbox.functions.onlinetools.WebsiteQueryActivity;
import com.google.android.material.textfield.TextInputEditText;

/**
 * action selects the behaviour: 0 closes the activity, 1 runs the query, and any other value
 * clears the input.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;

    public final WebsiteQueryActivity activity;

    public ToolbarClickListener(WebsiteQueryActivity websiteQueryActivity, int action) {
        this.action = action;
        this.activity = websiteQueryActivity;
    }

    @Override
    public void onClick(View view) {
        WebsiteQueryActivity websiteQueryActivity = this.activity;
        switch (action) {
            case 0:
                websiteQueryActivity.finish();
                return;
            case 1:
                websiteQueryActivity.search();
                return;
            default:
                ((TextInputEditText) websiteQueryActivity.binding.input).setText("");
                return;
        }
    }
}
