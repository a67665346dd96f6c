/*
 * Handles the positive button of the task-details dialog. An empty name shows an error and leaves
 * the dialog open. If a stored downloadTask already has this URL, the dialog closes and a confirm
 * dialog takes over with the matched tasks. Otherwise it picks a name that no stored task uses,
 * sends the start request for the fixed download folder, and optionally offers to open the
 * download list before closing.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.database.downloadTask;

import app.actions.OpenDownloadsAction;
import app.browse2.ActionHolder;
import app.theme2.CommonUtils;
import app.ui3.DialogManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AlertDialog;

import app.text.StringUtils;
import app.text.UrlBuilder;

import java.io.File;
import java.util.List;

import org.litepal.LitePal;

public final class DownloadConfirmListener implements View.OnClickListener {
    public final ActionHolder binding;
    public final Context context;
    public final AlertDialog dialog;
    public final Handler handler;
    public final long size;
    public final boolean startQueue;
    public final String url;

    public DownloadConfirmListener(ActionHolder actionHolder, String url, AlertDialog dialog, Context context, Handler handler, long size, boolean startQueue) {
        this.binding = actionHolder;
        this.url = url;
        this.dialog = dialog;
        this.context = context;
        this.handler = handler;
        this.size = size;
        this.startQueue = startQueue;
    }

    @Override
    public final void onClick(View view) {
        ActionHolder actionHolder = this.binding;
        AppCompatEditText nameInput = (TextInputEditText) actionHolder.target;
        // Returning without dismissing keeps the dialog open so the user can fix the name.
        if (nameInput.getText().toString().isEmpty()) {
            ((TextInputLayout) actionHolder.payload).setError("请输入文件名");
            return;
        }
        String url = this.url;
        List existingTasks = LitePal.where("url = ?", url).find(downloadTask.class);
        AppCompatDialog appDialog = this.dialog;
        Context context = this.context;
        long size = this.size;
        // The details dialog is dismissed before the confirm dialog is shown; the matched tasks,
        // handler, binding, URL and size all go to that dialog's listener.
        if (!existingTasks.isEmpty()) {
            appDialog.dismiss();
            DialogManager.showConfirmDialog(context, "提示", "存在重复的下载任务，是否删除并重新下载？", "重新下载", "取消", "", new androidx.viewpager2.adapter.b_2(existingTasks, context, this.handler, actionHolder, url, size));
            return;
        }
        // getName keeps only the last path segment, so a typed "a/b.mp4" becomes "b.mp4" and adds
        // no directories to the target path.
        String fileName = new File(nameInput.getText().toString()).getName();
        // A name already used by a stored task gets "(1)", or the first free "(n)", before its last
        // dot ("b.mp4" becomes "b(1).mp4"). With no dot, or a dot only at the start, it is appended at the end.
        if (LitePal.where("name = ?", fileName).findFirst(downloadTask.class) != null) {
            int lastIndexOf = fileName.lastIndexOf(".");
            String baseName = fileName;
            // Each pass rebuilds from baseName, so suffixes never stack: the second try for
            // "b.mp4" is "b(2).mp4", not "b(1)(2).mp4".
            int copy = 1;
            do {
                if (lastIndexOf > 0) {
                    fileName = UrlBuilder.joinParts(baseName.substring(0, lastIndexOf), "(" + copy + ")", baseName.substring(lastIndexOf));
                } else {
                    fileName = baseName.concat("(" + copy + ")");
                }
                copy++;
            } while (LitePal.where("name = ?", fileName).findFirst(downloadTask.class) != null);
        }
        // The path is the fixed folder plus the chosen name; the size is the one passed in from
        // the details dialog.
        CommonUtils.sendDownloadStart(context, StringUtils.concat("/storage/emulated/0/Download/奇妙工具箱/下载的文件/", fileName), url, fileName, "", size);
        // startQueue is the autoStart flag carried over from AddDownloadDialog.
        if (this.startQueue) {
            DialogManager instance = DialogManager.getInstance();
            OpenDownloadsAction openDownloadsAction = new OpenDownloadsAction(context);
            instance.getClass();
            DialogManager.showAlertOnMainThread(openDownloadsAction, context, "提示", "已成功添加到下载队列，请留意手机通知栏", "查看进度", "取消", "", true);
        }
        appDialog.dismiss();
    }
}
