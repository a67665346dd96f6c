/*
 * One list entry that is either an app or a single activity, fixed by the constructor used.
 */
package app.shortcut;

import android.content.pm.ActivityInfo;

import com.elderex.toolbox.entity.AppInfo;

public final class SelectableItem {
    public ActivityInfo activityInfo;
    public AppInfo appInfo;
    public final boolean isApp;

    /**
     * Here isApp is true and activityInfo stays null, and the other constructor does the reverse,
     * so check isApp before reading either field.
     */
    public SelectableItem(AppInfo appInfo) {
        this.appInfo = appInfo;
        this.isApp = true;
    }

    public SelectableItem(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
        this.isApp = false;
    }
}
