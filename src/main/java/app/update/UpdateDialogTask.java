package app.update;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.dispatch3.Dispatcher;

import com.elderex.toolbox.MainActivity;

/**
 * Shows the new-version dialog on the main screen: version name and update log, a button that
 * opens the download address, and, unless the update is forced (forceUpdate 1), a button to skip
 * it. A forced update can't be dismissed.
 */
public final class UpdateDialogTask implements Runnable {
    public final Dispatcher dispatcher;
    public final String downloadUrl;
    public final String version;
    public final int versionCode;
    public final int forceUpdate;
    public final String comments;

    public UpdateDialogTask(Dispatcher dispatcher, String downloadUrl, String version, int versionCode, int forceUpdate, String comments) {
        this.dispatcher = dispatcher;
        this.downloadUrl = downloadUrl;
        this.version = version;
        this.versionCode = versionCode;
        this.forceUpdate = forceUpdate;
        this.comments = comments;
    }

    @Override
    public void run() {
        final MainActivity activity = (MainActivity) this.dispatcher.target;
        if (activity.isFinishing()) {
            return;
        }
        boolean forced = this.forceUpdate == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + this.version)
                .setMessage(this.comments)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (this.downloadUrl != null && !this.downloadUrl.isEmpty()) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.downloadUrl)));
                    }
                });
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
