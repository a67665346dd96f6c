/*
 * One listener class serves several buttons of the task-details screen, and the action code fixed
 * at construction selects the behavior. Codes 0 and 1 copy the task's path or URL, 2 opens the
 * file as media, and 3 opens a new download dialog for the URL. Codes 4 and 5 broadcast a queue
 * command and update the local status, 6 closes the screen, and any other code opens or shares the
 * file.
 */
package app.download;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import app.util.ActivityUtil;
import app.util.AppUtils;
import app.util.CommonUtils;

import com.elderex.toolbox.download.utils.taskDetailsActivity;
import android.content.Context;

public final class TaskDetailsClickListener implements View.OnClickListener {
    public final int action;
    public final taskDetailsActivity activity;

    public TaskDetailsClickListener(taskDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        taskDetailsActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                AppUtils.showFadingToast(activity.context, "已复制到剪切板");
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("路径", activity.downloadTask.getPath()));
                return;
            }
            case 1: {
                AppUtils.showFadingToast(activity.context, "已复制到剪切板");
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("路径", activity.downloadTask.getUrl()));
                return;
            }
            case 2: {
                CommonUtils.openMediaFile(activity.context, activity.downloadTask.getPath(), activity.downloadTask.getFileType());
                return;
            }
            case 3: {
                ActivityUtil.showNewDownloadDialog(activity.context, activity.downloadTask.getUrl(), false, false);
                return;
            }
            case 4: {
                Intent intent = new Intent();
                intent.putExtra("action", 12);
                intent.setAction("queueFragment");
                activity.sendBroadcast(intent);
                // The local status changes right after the broadcast, without waiting for a reply,
                // so the buttons update immediately.
                activity.downloadTask.setStatus(1);
                activity.updateButtons();
                return;
            }
            case 5: {
                Intent intent = new Intent();
                intent.putExtra("action", 10);
                intent.setAction("queueFragment");
                activity.sendBroadcast(intent);
                activity.downloadTask.setStatus(2);
                activity.updateButtons();
                return;
            }
            case 6: {
                activity.finish();
                return;
            }
            // Every code not listed, including negative ones, ends here.
            default: {
                String path = activity.downloadTask.getPath();
                CommonUtils.openOrShareFile(activity.context, path, true);
                return;
            }
        }
    }
}
