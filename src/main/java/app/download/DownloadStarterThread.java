/*
 * Background thread that starts a batch of downloads one by one. For each DownloadItem it settles
 * a file name that is unique within this batch and deletes any file already at the target path. It
 * then passes the request to downloadService, by broadcast if the service is running or by
 * starting it otherwise. After each started item it posts a progress update to the handler and
 * pauses 100 ms. When the loop ends it posts a UiTaskRunnable with the dialog, callback and
 * activity. Only names from this run are checked for clashes, not stored tasks or files.
 */
package app.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.elderex.toolbox.download.downloadService;
import com.elderex.toolbox.entity.ParseResponse;

import app.ThemedActivity;
import app.async.UiTaskRunnable;
import app.browse.MultiActionHandler;
import app.theme2.CommonUtils;

import androidx.appcompat.app.AlertDialog;

import app.format.CountFormatter;
import app.math.DecimalMath;
import app.progress.ProgressRunnable;
import app.text.StringUtils;
import app.text.UrlBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class DownloadStarterThread extends Thread {
    public final CompletionCallback callback;
    public final AlertDialog dialog;
    public final ArrayList items;
    public final MultiActionHandler listenerState;
    public final Handler handler;
    public final ThemedActivity holder;

    public DownloadStarterThread(ArrayList items, ThemedActivity themedActivity, Handler handler, MultiActionHandler multiActionHandler, AlertDialog dialog, CompletionCallback completionCallback) {
        this.items = items;
        this.holder = themedActivity;
        this.handler = handler;
        this.listenerState = multiActionHandler;
        this.dialog = dialog;
        this.callback = completionCallback;
    }

    @Override
    public final void run() {
        String fileName;
        super.run();
        ArrayList items = this.items;
        // The total item count is the denominator of every progress update, including items that
        // later fail to start.
        int size = items.size();
        // Only the keys matter; they are the names already used in this batch.
        HashMap usedNames = new HashMap();
        Iterator it = items.iterator();
        int started = 0;
        while (it.hasNext()) {
            DownloadItem downloadItem = (DownloadItem) it.next();
            String itemName = downloadItem.name;
            String downloadUrl = downloadItem.url;
            // Without a name, one is derived from the URL; if the URL yields no name, the whole
            // URL is sanitized instead.
            if (itemName == null || itemName.isEmpty()) {
                String urlName = CountFormatter.fileNameFromUrl(downloadUrl);
                if (urlName.isEmpty()) {
                    urlName = downloadUrl;
                }
                String cleanName = CountFormatter.sanitizeFileName(urlName);
                // Same truncation as in the details dialog: characters 10 to 19 plus "_" and the
                // current millis.
                if (cleanName.length() > 20) {
                    cleanName = cleanName.substring(10, 20) + "_" + System.currentTimeMillis();
                }
                String extension = CountFormatter.extensionOf(cleanName);
                // Fall back to an extension chosen by media type when the name has no usable one
                if (extension.isEmpty() || extension.length() > 4 || extension.length() <= 2) {
                    // Type 4 gives mp3, type 1 png and type 0 mp4. Any other type keeps what
                    // extensionOf returned, even if it is empty or too long. For example,
                    // "clip.ts" has a 2-letter extension, so with type 0 it becomes mp4.
                    int type = downloadItem.type;
                    if (type != 4) {
                        if (type == 1) {
                            extension = "png";
                        } else if (type == 0) {
                            extension = "mp4";
                        }
                    } else {
                        extension = "mp3";
                    }
                }
                // Removes ".ext", then any other occurrence of ext, then every dot. "clip.ts" with
                // mp4 gives "clipts", and the final name is "clipts.mp4".
                String stripped = cleanName.replace(".".concat(extension), "").replace(extension, "");
                String baseName = stripped.replace(".", "");
                // A repeat within the batch gets "_<millis>" before the dot, for example
                // "clipts_<millis>.mp4".
                if (usedNames.containsKey(baseName + "." + extension)) {
                    fileName = UrlBuilder.joinToBuilder(baseName, "_").append(System.currentTimeMillis()).append(".").append(extension).toString();
                } else {
                    fileName = UrlBuilder.joinParts(baseName, ".", extension);
                }
            } else {
                String givenName = downloadItem.name;
                if (usedNames.containsKey(givenName)) {
                    // A repeated given name gets the current millis as a prefix instead.
                    fileName = System.currentTimeMillis() + "_" + givenName;
                } else {
                    fileName = givenName;
                }
            }
            // Strips any directories from the name before it is recorded and used in the path.
            fileName = new File(fileName).getName();
            usedNames.put(fileName, 0);
            String filePath = "/storage/emulated/0/Download/奇妙工具箱/下载的文件/" + fileName;
            // Any existing file at the target is deleted so the download writes a fresh file; the
            // result of delete is ignored.
            if (DecimalMath.fileExists(filePath)) {
                new File(filePath).delete();
            }
            ParseResponse parseResponse = downloadItem.response;
            Intent intent = new Intent();
            intent.putExtra("path", filePath);
            intent.putExtra("action", 5);
            intent.putExtra("name", fileName);
            intent.putExtra("platform", "嗅探");
            intent.putExtra("size", downloadItem.size);
            intent.putExtra("parseResponse", parseResponse);
            intent.putExtra("downloadUrl", downloadUrl);
            intent.putExtra("status", "start");
            Context context = this.holder;
            // A running service gets the request by broadcast; otherwise the service is started
            // with it. A start failure is logged and the item is not counted as started.
            if (CommonUtils.isServiceRunning(context)) {
                intent.setAction("downloadService");
                context.sendBroadcast(intent);
            } else {
                try {
                    intent.setComponent(new ComponentName(context, downloadService.class));
                    context.startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed start skips the counter, the progress post and the pause.
                    continue;
                }
            }
            started++;
            // After the third of five items started, for example, this posts the values 3 and 5.
            this.handler.post(new ProgressRunnable(this.listenerState, started, size, 1));
            try {
                // Spaces requests 100 ms apart; an interrupt only cuts the current pause short and
                // the loop continues.
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
        }
        // Posted after the loop no matter how many items failed.
        this.handler.post(new UiTaskRunnable(this.dialog, this.callback, this.holder, 22));
    }
}
