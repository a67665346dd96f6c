package app.util;

import android.content.Intent;

import app.catalog.ToolCatalog;
import app.ui3.DialogActionCallback;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.tencent.mmkv.MMKV;

/**
 * Buttons of the server's broadcast message on the main screen (UiTaskRunnable kind 24). The
 * positive button opens what the message points to, like the home big card: type "website" opens
 * broadcastUrl in the in-app browser, type "function" opens the tool whose title broadcastUrl
 * holds. The neutral button ("don't remind again") stores "broadcast_id_<id>", which marks the
 * message as read so it is not shown again. The negative button only closes the dialog.
 */
public final class BroadcastDialogCallback implements DialogActionCallback {
    public MainActivity activity;
    public String broadcastId;
    public String broadcastTitle;
    public String broadcastUrl;
    public String broadcastBrowse;
    public String broadcastType;

    @Override
    public void onPositiveClick() {
        if ("website".equals(broadcastType)) {
            Intent intent = new Intent(activity, urlBrowseActivity.class);
            intent.putExtra("url", broadcastUrl);
            intent.putExtra("title", broadcastTitle);
            activity.startActivity(intent);
            return;
        }
        if ("function".equals(broadcastType)) {
            Intent intent = ToolCatalog.createFunctionIntent(activity, broadcastUrl);
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
        MMKV.defaultMMKV().encode("broadcast_id_" + broadcastId, true);
    }
}
