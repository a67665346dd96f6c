/*
 * Moves a favorited website into a chosen group, or first creates a new group for it. onSelect
 * receives the picked group; an entry with an empty label instead opens a name prompt, whose
 * answer comes back through onInput on a second instance made with the reordered constructor. Both
 * paths update the local MyFavor, send the change to the server and broadcast GROUP_SORT_CHANGED.
 */
package app.catalog;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import app.ui3.DialogManager;
import app.ui3.StringCallback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.cache.DialogHolder;
import app.cache2.DialogConfig;
import app.config.ApiUrls;
import app.favor.ui.FavorSyncManager;
import app.util.AppUtils;

import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.database.websiteGroup;

import http.HttpClient;

import app.text.StringUtils;

public final class GroupMoveAction implements OptionSelectListener, StringCallback {
    public final Activity activity;
    public final MyFavor favor;
    public final Website website;

    public GroupMoveAction(Activity activity, MyFavor favor, Website website) {
        this.activity = activity;
        this.favor = favor;
        this.website = website;
    }

    @Override
    public void onSelect(OptionItem item) {
        // No group id: ask for the name of a new group
        if (item.label.isEmpty()) {
            DialogManager manager = DialogManager.getInstance();
            GroupMoveAction inputCallback = new GroupMoveAction(favor, activity, website);
            manager.getClass();
            // Returning here leaves the favor untouched until the user enters a name.
            DialogManager.showDelayedDialog(activity, "新建分组", "请输入分组名字", "", false, "", inputCallback);
            return;
        } else {
            HttpClient.getInstance().get(ApiUrls.updateGroupIdUrl + website.getWebsiteID() + "&groupID=" + item.label, new FavorSyncManager(24));
        }
        AppUtils.showFadingToast(activity, "已移动至" + item.title);
        favor.setGroupID(item.label);
        favor.save();
        activity.sendBroadcast(new Intent("com.elderex.toolbox.GROUP_SORT_CHANGED"));
        FavorSyncManager.getInstance().getClass();
        FavorSyncManager.uploadFavorData(new FavorSyncManager(24));
    }

    @Override
    public void onInput(String input) {
        // New group IDs are the current time in milliseconds as a string.
        String groupId = String.valueOf(System.currentTimeMillis());
        new websiteGroup(input, groupId).save();
        favor.setGroupID(groupId);
        favor.save();
        AppUtils.showFadingToast(activity, "创建分组成功");
        // The group name is URL-encoded before going into the query; the create-group request is
        // sent before the request that moves the website into it, and unlike onSelect no favorites
        // upload follows.
        HttpClient.getInstance().get(StringUtils.concat(new StringBuilder(), ApiUrls.createCollectGroupToolUrl, Uri.encode(input), "&groupID=", groupId), new DialogConfig(23));
        HttpClient.getInstance().get(ApiUrls.updateGroupIdUrl + website.getWebsiteID() + "&groupID=" + groupId, new DialogHolder(24));
        activity.sendBroadcast(new Intent("com.elderex.toolbox.GROUP_SORT_CHANGED"));
    }

    /**
     * Same fields as the first constructor in a different parameter order; onSelect uses it to
     * build the callback for the name prompt.
     */
    public GroupMoveAction(MyFavor favor, Activity activity, Website website) {
        this.favor = favor;
        this.activity = activity;
        this.website = website;
    }
}
