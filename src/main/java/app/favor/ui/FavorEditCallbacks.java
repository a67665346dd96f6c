/*
 * Handles three callbacks from the favorite edit screen. A picked image's uri is handed to the
 * host's executor. A chosen group fills the group chip. A typed group name creates a new group.
 * Picking the entry with an empty label opens a name dialog, and that dialog's text comes back to
 * onInput on a fresh instance for the same host. onInput saves the group locally, updates the chip
 * and then posts the group to the server.
 */
package app.favor.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.config.ApiUrls;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import app.ui3.StringCallback;
import app.ui3.DialogManager;
import app.uitask.UiTaskRunnable;
import app.util.AppUtils;

import androidx.activity.result.ActivityResult;
import app.result.ActivityResultListener;
import http.HttpClient;
import app.callbacks.Callback;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.main.favor.MyFavorEditActivity;

public final class FavorEditCallbacks implements StringCallback, ActivityResultListener, OptionSelectListener {

    /**
     * Host screen whose groupId, binding and executor fields these callbacks read and write.
     */
    public final MyFavorEditActivity activity;

    public FavorEditCallbacks(MyFavorEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        MyFavorEditActivity host = activity;
        // A cancelled pick, or a result with no data or no uri, does nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // The uri work runs on the host's executor, not on the thread that delivered
                    // the result.
                    host.executor.execute(new UiTaskRunnable(12, host, uri));
                }
            }
        }
    }

    @Override
    public void onInput(String text) {
        MyFavorEditActivity host = activity;
        // The new group id is the current millisecond time as a decimal string. It is stored both
        // in the local record and in host.groupId.
        String groupId = String.valueOf(System.currentTimeMillis());
        new websiteGroup(text, groupId).save();
        host.groupId = groupId;
        ((Chip) host.binding.emailInput).setText(text);
        AppUtils.showFadingToast(host.self, "创建分组成功");
        // Uri.encode escapes the typed name, so characters such as spaces or '&' cannot break the
        // query string before "&groupID=". The response goes to Callback(10).
        HttpClient.getInstance().enqueue(new StringBuilder().append(ApiUrls.createCollectGroupToolUrl).append(Uri.encode(text)).append("&groupID=").append(groupId).toString(), new Callback(10));
        ((Chip) host.binding.emailInput).setChecked(true);
    }

    @Override
    public void onSelect(OptionItem item) {
        MyFavorEditActivity host = activity;
        // An empty label marks the "new group" entry.
        if (item.label.isEmpty()) {
            // The text the user types goes to onInput of the new FavorEditCallbacks passed last.
            DialogManager.getInstance().showDelayedDialog(
                host.self,
                "新建分组",
                "请输入分组名字",
                "",
                false,
                "",
                new FavorEditCallbacks(host));
        } else {
            ((Chip) host.binding.emailInput).setChecked(true);
            // For group items, label holds the group id and title the display name, as
            // FavorEditClickListener builds them.
            host.groupId = item.label;
            ((Chip) host.binding.emailInput).setText(item.title);
        }
    }
}
