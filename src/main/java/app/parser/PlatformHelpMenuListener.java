/*
 * Menu handler that opens the in-app browser activity on a fixed help page. It passes the page
 * address and the title "使用帮助" (usage help) as intent extras, built on the activity's context, and
 * returns false.
 */
package app.parser;

import android.content.Intent;
import android.view.MenuItem;

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.resourceParser.PlatformListActivity;

import app.typeloader.MenuClickListener;

public final class PlatformHelpMenuListener implements MenuClickListener {
    public final PlatformListActivity activity;

    public PlatformHelpMenuListener(PlatformListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent(activity.context, urlBrowseActivity.class);
        intent.putExtra("url", "https://www.sample-docs.example/docs/toolbox/videohelp/");
        intent.putExtra("title", "使用帮助");
        activity.startActivity(intent);
        return false;
    }
}
