package toolsupport;

import android.view.View;

import com.elderex.toolbox.functions.onlinetools.WebsiteQueryActivity;

/**
 * Follows the text of the query box. action 0 shows the clear button only while there is text;
 * the query itself runs from the search button or the keyboard action.
 */
public final class SearchTextListener {
    public final int action;

    public final WebsiteQueryActivity activity;

    public SearchTextListener(WebsiteQueryActivity websiteQueryActivity, int action) {
        this.action = action;
        this.activity = websiteQueryActivity;
    }

    public void onTextChanged(String text) {
        switch (action) {
            default:
                ((View) activity.binding.clearButton).setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
