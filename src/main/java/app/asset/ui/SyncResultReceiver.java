/*
 * Broadcast receiver for the asset list screen: mode 0 handles the end of a sync, and any other
 * mode only reloads the list.
 */
package app.asset.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AppUtils;

import com.elderex.toolbox.functions.assets.AssetListActivity;

public final class SyncResultReceiver extends BroadcastReceiver {
    public final int mode;
    public final AssetListActivity activity;
    public SyncResultReceiver(AssetListActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AssetListActivity activity = this.activity;
        switch(mode){
            case 0:
                activity.syncStarted = false;
                // A missing success extra defaults to false and counts as a failure; syncStarted
                // is cleared first in either case.
                if (!intent.getBooleanExtra("success", false)) {
                    AppUtils.showFadingToast(activity, "同步失败，请稍后重试");
                }
                return;
            default:
                activity.refreshAssets();
                return;
        }
    }
}
