package favor;

import android.net.Uri;

import app.callbacks.Callback;
import app.config.ApiUrls;
import app.favor.ui.FavorListFragment;
import app.list.ToolboxAdapter;
import app.ui3.StringCallback;

import com.elderex.toolbox.database.websiteGroup;

import http.HttpClient;

/**
 * One bookmark group picked from the favourites list: the list's adapter (handler, hosted by a
 * FavorListFragment), the group and the row's data. As the edit dialog's callback it receives the
 * new title: the group is renamed locally, the list refreshed, and the rename sent to the server.
 */
public final class GroupActionContext implements StringCallback {
    public final ToolboxAdapter handler;
    public final websiteGroup group;
    public final Object data;

    public GroupActionContext(ToolboxAdapter handler, websiteGroup group, Object data) {
        this.handler = handler;
        this.group = group;
        this.data = data;
    }

    @Override
    public void onInput(String title) {
        group.setTitle(title);
        group.save();
        ((FavorListFragment) handler.host).refreshData();
        HttpClient.getInstance().enqueue(new StringBuilder().append(ApiUrls.updateGroupToolUrl).append(Uri.encode(title)).append("&groupID=").append(group.getGroupID()).toString(), new Callback(12));
    }
}
