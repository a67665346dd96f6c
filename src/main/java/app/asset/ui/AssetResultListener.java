/*
 * Serves the asset list screen in two roles. As an option listener, it turns the chosen filter
 * label into filterMode and reloads the list. As an activity result listener, it reacts to an OK
 * result by reloading, showing a toast and, while the user session has not expired, syncing
 * through AssetSyncUtils. Mode 0 and every other mode differ only in the toast text.
 */
package app.asset.ui;

import app.result.ActivityResultListener;
import androidx.activity.result.ActivityResult;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import app.util.AppUtils;
import app.util.UserSession;

import com.elderex.toolbox.functions.assets.AssetListActivity;

public final class AssetResultListener implements ActivityResultListener, OptionSelectListener {
    public final int mode;
    public final AssetListActivity activity;
    public AssetResultListener(AssetListActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public void onSelect(OptionItem option) {
        AssetListActivity activity = this.activity;
        activity.currentFilter = option.title;
        // Labels map to 0 and 1 by exact text; any other label, including one the menu never
        // offers, falls to 2.
        if (activity.currentFilter.equals("全部资产")) {
            activity.filterMode = 0;
        } else if (option.title.equals("正在服役")) {
            activity.filterMode = 1;
        } else {
            activity.filterMode = 2;
        }
        activity.binding.actionButton.setText(option.title);
        // filterMode is set before the refresh so the reload uses the new filter; the button text
        // mirrors the choice.
        activity.refreshAssets();
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int mode = this.mode;
        AssetListActivity activity = this.activity;
        switch (mode) {
            case 0:{
                activity.getClass();
                // Cancelled results change nothing.
                if (result.getResultCode() == activity.RESULT_OK) {
                    activity.refreshAssets();
                    AppUtils.showFadingToast(activity, "添加成功");
                    // Sync runs only while the session expiry, in epoch milliseconds, lies in the
                    // future; a lapsed session still refreshes locally without syncing.
                    if (UserSession.getExpireTime() > System.currentTimeMillis()) {
                        AssetSyncUtils.getInstance().syncToServer(activity);
                    }
                }
                return;
            }
            default:{
                activity.getClass();
                if (result.getResultCode() == activity.RESULT_OK) {
                    activity.refreshAssets();
                    AppUtils.showFadingToast(activity, "更新成功");
                    if (UserSession.getExpireTime() > System.currentTimeMillis()) {
                        AssetSyncUtils.getInstance().syncToServer(activity);
                    }
                }
                return;
            }
        }
    }
}
