/*
 * Main-thread step that ends a load on the activity selector: it hides the progress bar and hands
 * the list to showItems. ActivityCacheLoader uses action 0 for freshly scanned lists. Any other
 * value marks a cached list and also sets pendingRefresh, so the next non-zero run of
 * ActivityCacheLoader skips the cache and scans.
 */
package app.shortcut;

import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;

import java.util.ArrayList;
import android.view.View;

public final class ActivityListUpdater implements Runnable {
    public final int action;
    public final ActivitySelectorActivity activity;
    public final ArrayList list;

    public ActivityListUpdater(ActivitySelectorActivity activitySelectorActivity, ArrayList list, int action) {
        this.action = action;
        this.activity = activitySelectorActivity;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ActivitySelectorActivity activitySelectorActivity = this.activity;
                activitySelectorActivity.binding.progressBar.setVisibility(View.GONE);
                activitySelectorActivity.showItems(this.list);
                return;
            default:
                ActivitySelectorActivity activitySelectorActivity2 = this.activity;
                activitySelectorActivity2.binding.progressBar.setVisibility(View.GONE);
                activitySelectorActivity2.showItems(this.list);
                activitySelectorActivity2.pendingRefresh = true;
                return;
        }
    }
}
