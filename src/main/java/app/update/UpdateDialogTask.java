package app.update;

import androidx.appcompat.app.AlertDialog;

import app.dispatch3.Dispatcher;
import app.list.ClickDispatcher;

import com.elderex.toolbox.MainActivity;

import java.io.File;

/**
 * Shows the new-version dialog on the main screen: version name and update log, a button that
 * downloads the package from the download address and installs it, and, unless the update is
 * forced (forceUpdate 1), a button to skip it. A forced update can't be dismissed.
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
                .setPositiveButton("立即更新", null);
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        // The dialog stays open while the package downloads: its button shows how the download
        // goes (DialogStatusTask, ProgressTask 0) and then installs it (ClickDispatcher 12).
        activity.menu = builder.show();
        if (this.downloadUrl != null && !this.downloadUrl.isEmpty()) {
            String path = new File(activity.getExternalCacheDir(), "update_" + this.versionCode + ".apk").getPath();
            activity.menu.getButton(-1).setOnClickListener(new ClickDispatcher(activity, path, this.downloadUrl, 12));
        }
    }
}
