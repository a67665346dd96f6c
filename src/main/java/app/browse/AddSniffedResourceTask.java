/*
 * Records one sniffed resource URL, with its size, type and extra data, in the shared
 * TrimPathManager list unless the list already holds an equal item, then asks the browse activity
 * to refresh its sniff badge; the constructor only captures the values that run uses later.
 */
package app.browse;

import app.list.ResourceItem;
import app.list.TrimPathManager;

import com.elderex.toolbox.browse.urlBrowseActivity;

import java.util.ArrayList;

public final class AddSniffedResourceTask implements Runnable {
    public final urlBrowseActivity activity;
    public final String url;
    public final long size;
    public final int type;
    public final String extra;

    public AddSniffedResourceTask(urlBrowseActivity activity, String url, long size, int type, String extra) {
        this.activity = activity;
        this.url = url;
        this.size = size;
        this.type = type;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        urlBrowseActivity browseActivity = this.activity;
        browseActivity.getClass();
        TrimPathManager trimPathManager = TrimPathManager.getInstance();
        trimPathManager.getClass();
        ResourceItem resourceItem = new ResourceItem();
        resourceItem.url = this.url;
        resourceItem.name = "";
        resourceItem.size = this.size;
        resourceItem.type = this.type;
        resourceItem.extra = this.extra;
        ArrayList items = trimPathManager.trims;
        // contains goes through ResourceItem equality, so a new item is dropped only when equals
        // matches it with an item already in the list; the name is always left empty here.
        if (!items.contains(resourceItem)) {
            items.add(resourceItem);
        }
        // The badge is refreshed even when the item was a duplicate and nothing was added.
        browseActivity.updateSniffBadge();
    }
}
