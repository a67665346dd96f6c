package history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in the "today in history" text: a tap opens the address in the app's browser.
 */
public final class LinkSpan extends ClickableSpan {

    /** Named, not linked, so that the span does not pull the browser page into its caller's build. */
    private static final String BROWSER_ACTIVITY = "com.elderex.toolbox.browse.urlBrowseActivity";

    public final Context context;
    public final String url;

    public LinkSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent();
        intent.setClassName(this.context, BROWSER_ACTIVITY);
        intent.putExtra("url", this.url);
        intent.putExtra("title", "");
        if (!(this.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(intent);
    }
}
