/*
 * Receives three kinds of callback for the favorite-website edit screen and writes each result
 * into the shared favoriteEditActivity. A returned content Uri goes to the activity's executor. An
 * option pick either sets activity.groupId and the group chip or, for the new-group entry, opens a
 * name dialog whose answer comes back through onInput.
 */
package app.favorite.ui;

import app.callbacks2.ResultRunnable;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import app.ui3.DialogManager;
import app.ui3.StringCallback;
import app.config.ApiUrls;
import app.favor.ui.FavorSyncManager;
import app.util.AppUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.content.Intent;
import android.net.Uri;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.favorite.favoriteEditActivity;

import http.HttpClient;
import app.text.StringUtils;
import android.app.Activity;

public final class FavoriteEditCallbacks implements ActivityResultCallback, OptionSelectListener, StringCallback {
    public final favoriteEditActivity activity;

    public FavoriteEditCallbacks(favoriteEditActivity xMarkWebsiteAddActivity) {
        this.activity = xMarkWebsiteAddActivity;
    }

    @Override
    public void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult) object;
        favoriteEditActivity xMarkWebsiteAddActivity = this.activity;
        // Work continues only when the result code is RESULT_OK and the data holds an Intent with a data Uri. Any other result
        // is dropped without a message.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    // ResultRunnable code 18 takes both the activity and the Uri, so the content
                    // is handled through the activity's executor rather than inside this callback.
                    xMarkWebsiteAddActivity.executor.execute(new ResultRunnable(18, xMarkWebsiteAddActivity, data));
                }
            }
        }
    }

    @Override
    public void onSelect(OptionItem option) {
        favoriteEditActivity xMarkWebsiteAddActivity = this.activity;
        // 空标识表示“新建分组”选项
        if (option.label.isEmpty()) {
            // The new instance is passed as the dialog's StringCallback, so the typed name comes
            // back through onInput below.
            DialogManager.getInstance().showDelayedDialog(xMarkWebsiteAddActivity.self, "新建分组", "请输入分组名字", "", false, "", new FavoriteEditCallbacks(xMarkWebsiteAddActivity));
        } else {
            ((Chip) xMarkWebsiteAddActivity.binding.emailInput).setChecked(true);
            // The label holds the group id, as filled from getGroupID when
            // FavoriteEditClickListener built the option list.
            xMarkWebsiteAddActivity.groupId = option.label;
            ((Chip) xMarkWebsiteAddActivity.binding.emailInput).setText(option.title);
        }
    }

    @Override
    public void onInput(String text) {
        favoriteEditActivity xMarkWebsiteAddActivity = this.activity;
        String groupId = String.valueOf(System.currentTimeMillis());
        // The group is saved locally before the server call, so it stays in the local database
        // even if the request later fails.
        new websiteGroup(text, groupId).save();
        xMarkWebsiteAddActivity.groupId = groupId;
        ((Chip) xMarkWebsiteAddActivity.binding.emailInput).setText(text);
        AppUtils.showFadingToast(xMarkWebsiteAddActivity.self, "创建分组成功");
        // Uri.encode percent-encodes the name, e.g. a space becomes %20, and the response goes to
        // FavorSyncManager code 21 without being waited for.
        HttpClient.getInstance().get(StringUtils.concat(new StringBuilder(), ApiUrls.createCollectGroupToolUrl, Uri.encode(text), "&groupID=", groupId), new FavorSyncManager(21));
        ((Chip) xMarkWebsiteAddActivity.binding.emailInput).setChecked(true);
    }
}
