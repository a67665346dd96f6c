/*
 * Handles clicks for the sniffer resource list screen, and the mode set at construction picks the
 * action. Mode 0 gathers the selected URLs into download items and starts them, or shows the
 * membership dialog once the session's expire time has passed. Mode 1 reloads the tasks. Modes 2,
 * 3 and 4 rebuild the visible task list from the shared TrimPathManager trims, and each keeps only
 * one resource type. Any other mode finishes the activity. The rebuild modes read and write state
 * held on the activity: the selected, checkStates, renamedTitles and sizes maps keyed by URL, the
 * tasks list, the counts and the adapter.
 */
package app.list;

import android.view.View;

import app.download.DownloadItem;
import app.membership.MembershipDialog;
import app.util.ActivityUtil;
import app.util.UserSession;

import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.sniffer.SnifferResourceListActiviy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Fixed per instance, so one handler object serves one action.
     */
    public final int mode;
    public final SnifferResourceListActiviy activity;

    public ClickHandler(SnifferResourceListActiviy activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SnifferResourceListActiviy activity = this.activity;
        switch (this.mode) {
            case 0: {
                activity.getClass();
                // Downloads start only while the stored expire time, compared here against epoch
                // milliseconds, lies in the future; an expire time equal to now already counts as
                // expired.
                if (UserSession.getExpireTime() > System.currentTimeMillis()) {
                    ArrayList items = new ArrayList();
                    for (String url : activity.selected.keySet()) {
                        // A URL without a known size first gets 0, so the longValue() unboxing
                        // below has an entry to read; checkStates gets no such default, so every
                        // selected URL needs an entry there.
                        if (!activity.sizes.containsKey(url)) {
                            activity.sizes.put(url, 0L);
                        }
                        items.add(new DownloadItem(url, activity.checkStates.get(url).intValue(), activity.renamedTitles.get(url), activity.sizes.get(url).longValue()));
                    }
                    // The callback's onFinished closes this activity.
                    ActivityUtil.startDownloads(activity.context, items, new SnifferListCallback(activity));
                    return;
                }
                MembershipDialog.show(activity.context);
                return;
            }
            case 1: {
                activity.loadTasks();
                return;
            }
            case 2: {
                // The list and checked count are reset before the rebuild, because checkedCount is
                // recounted from scratch as tasks are added.
                activity.tasks.clear();
                activity.checkedCount = 0;
                Iterator iterator = TrimPathManager.getInstance().trims.iterator();
                while (iterator.hasNext()) {
                    ResourceItem resourceItem = (ResourceItem) iterator.next();
                    // This mode keeps only items of type 2; modes 3 and 4 repeat the same loop for
                    // types 3 and 1.
                    if (resourceItem.type == 2) {
                        String url = resourceItem.url;
                        // Stored per-URL values win over the item's own: an item never seen before
                        // gets check state 0 here (1 in mode 3, 4 in mode 4), its own name and its
                        // own size.
                        int checkState = activity.checkStates.containsKey(url) ? activity.checkStates.get(url).intValue() : 0;
                        String title = activity.renamedTitles.containsKey(url) ? activity.renamedTitles.get(url) : resourceItem.name;
                        long size = activity.sizes.containsKey(url) ? activity.sizes.get(url).longValue() : resourceItem.size;
                        // The checked flag comes from whether the URL is in the selected map, so
                        // selections survive switching between modes.
                        download_task task = new download_task(url, checkState, activity.selected.containsKey(url), size);
                        task.setTitle(title);
                        if (task.isChecked()) {
                            activity.checkedCount++;
                        }
                        activity.tasks.add(task);
                    }
                }
                // totalCount must equal the rebuilt list size, since the select-all toggle in
                // SnifferListCallback compares it to checkedCount.
                activity.totalCount = activity.tasks.size();
                activity.adapter.notifyDataSetChanged();
                activity.updateButtons();
                return;
            }
            case 3: {
                activity.tasks.clear();
                activity.checkedCount = 0;
                Iterator iterator = TrimPathManager.getInstance().trims.iterator();
                while (iterator.hasNext()) {
                    ResourceItem resourceItem = (ResourceItem) iterator.next();
                    if (resourceItem.type == 3) {
                        String url = resourceItem.url;
                        int checkState = activity.checkStates.containsKey(url) ? activity.checkStates.get(url).intValue() : 1;
                        String title = activity.renamedTitles.containsKey(url) ? activity.renamedTitles.get(url) : resourceItem.name;
                        long size = activity.sizes.containsKey(url) ? activity.sizes.get(url).longValue() : resourceItem.size;
                        download_task task = new download_task(url, checkState, activity.selected.containsKey(url), size);
                        task.setTitle(title);
                        if (task.isChecked()) {
                            activity.checkedCount++;
                        }
                        activity.tasks.add(task);
                    }
                }
                activity.totalCount = activity.tasks.size();
                activity.adapter.notifyDataSetChanged();
                activity.updateButtons();
                return;
            }
            case 4: {
                activity.tasks.clear();
                activity.checkedCount = 0;
                Iterator iterator = TrimPathManager.getInstance().trims.iterator();
                while (iterator.hasNext()) {
                    ResourceItem resourceItem = (ResourceItem) iterator.next();
                    if (resourceItem.type == 1) {
                        String url = resourceItem.url;
                        int checkState = activity.checkStates.containsKey(url) ? activity.checkStates.get(url).intValue() : 4;
                        String title = activity.renamedTitles.containsKey(url) ? activity.renamedTitles.get(url) : resourceItem.name;
                        long size = activity.sizes.containsKey(url) ? activity.sizes.get(url).longValue() : resourceItem.size;
                        download_task task = new download_task(url, checkState, activity.selected.containsKey(url), size);
                        task.setTitle(title);
                        if (task.isChecked()) {
                            activity.checkedCount++;
                        }
                        activity.tasks.add(task);
                    }
                }
                activity.totalCount = activity.tasks.size();
                activity.adapter.notifyDataSetChanged();
                activity.updateButtons();
                return;
            }
            default: {
                // Any mode other than 0 to 4 closes the screen.
                activity.finish();
                return;
            }
        }
    }
}
