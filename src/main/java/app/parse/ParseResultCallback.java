package app.parse;

import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.download.AddDownloadDialog;
import app.download.FileInfoListener;
import app.download2.DownloadSession;
import app.util.ActivityUtil;
import android.view.View;

/**
 * Receives the parse result of a link entered in the link-input dialog, on the parsing thread, and
 * hands it to the main thread through handler: a parsed file opens the task details dialog
 * (AddDownloadDialog, which clears the busy flag); a failure clears the flag, hides the progress
 * bar and shows the message in the dialog's state text so the user can retry.
 */
public final class ParseResultCallback implements FileInfoListener {
    public final Context context;
    public final Handler handler;
    public final AlertDialog dialog;
    public final DownloadSession holder;
    public final boolean autoStart;

    public ParseResultCallback(Context context, Handler handler, AlertDialog dialog, DownloadSession downloadSession, boolean autoStart) {
        this.context = context;
        this.handler = handler;
        this.dialog = dialog;
        this.holder = downloadSession;
        this.autoStart = autoStart;
    }

    @Override
    public void onError(String msg) {
        handler.post(() -> {
            ActivityUtil.busy = false;
            ((ProgressBar) holder.list).setVisibility(View.GONE);
            ((TextView) holder.state).setText(msg);
        });
    }

    @Override
    public void onSuccess(long size, String url, String fileType, String fileName) {
        handler.post(new AddDownloadDialog(context, holder, url, size, fileType, fileName, autoStart, dialog));
    }
}
