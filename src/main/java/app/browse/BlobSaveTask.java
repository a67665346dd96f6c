/*
 * Saves a blob download in two steps. Mode 0 gets the values read for a blob URL: it dismisses the
 * loading dialog and, if they are valid, starts a new thread running this class in mode 1 with
 * primary and secondary swapped. The worker then sees the base64 payload first and the MIME type
 * second. Any non-zero mode strips a data: URL header, decodes the payload and writes it with a
 * unique name under a subfolder of the public Downloads directory. It then registers the file with
 * the media scanner and reports success or failure on the UI thread through TaskRunnable.
 */
package app.browse;

import app.ui3.DialogManager;
import app.util.AppUtils;
import app.ui.TaskRunnable;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.elderex.toolbox.browse.urlBrowseActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class BlobSaveTask implements Runnable {
    public final int mode;
    public final urlBrowseActivity activity;
    public final String primaryValue;
    public final String secondaryValue;
    public final String fileName;

    public BlobSaveTask(urlBrowseActivity activity, String primaryValue, String secondaryValue, String fileName, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.fileName = fileName;
    }

    /**
     * Keeps only the last path segment of the supplied name, so "a/b/c.png" becomes "c.png". An
     * empty name, "." or ".." falls back to download_ followed by the current millisecond time.
     */
    private static String baseFileName(String name) {
        String base = new File(name).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return "download_" + System.currentTimeMillis();
        }
        return base;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        String fileName = this.fileName;
        urlBrowseActivity browseActivity = this.activity;
        String secondary = this.secondaryValue;
        String primary = this.primaryValue;
        switch (mode) {
            case 0:
                browseActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                // In mode 0, primary holds the MIME type or the literal "error", and secondary
                // holds the base64 data; both checks must pass before the worker starts.
                if (!"error".equals(primary) && !TextUtils.isEmpty(secondary)) {
                    // The argument order swaps the two values, so the worker's primary is the data
                    // and its secondary is the MIME type.
                    new Thread(new BlobSaveTask(browseActivity, secondary, primary, fileName, 1)).start();
                    return;
                } else {
                    Log.e("BlobDownload", "数据无效 - mimeType: " + primary + ", base64Data为空: " + TextUtils.isEmpty(secondary));
                    AppUtils.showFadingToast(browseActivity.context, "下载失败，无法获取文件数据");
                    return;
                }
            default:
                String data = primary;
                browseActivity.getClass();
                try {
                    String mimeType = secondary;
                    // A data URL overrides the passed MIME type. Example:
                    // "data:image/png;base64,AAAA" gives MIME "image/png" and payload "AAAA". A
                    // string with no comma is decoded as it stands.
                    if (data.startsWith("data:")) {
                        int indexOf = data.indexOf(",");
                        if (indexOf != -1) {
                            mimeType = data.substring(5, indexOf);
                            if (mimeType.contains(";base64")) {
                                mimeType = mimeType.split(";")[0];
                            }
                            data = data.substring(indexOf + 1);
                        }
                    }
                    Log.d("BlobDownload", "实际MIME类型: " + mimeType);
                    Log.d("BlobDownload", "处理后的Base64数据长度: " + data.length());
                    // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException,
                    // which the catch below turns into the failure report.
                    byte[] decoded = Base64.decode(data, 0);
                    Log.d("BlobDownload", "解码后的数据大小: " + decoded.length + " 字节");
                    File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "示例应用/Blob下载");
                    if (!downloadDir.exists()) {
                        boolean mkdirs = downloadDir.mkdirs();
                        Log.d("BlobDownload", "创建目录结果: " + mkdirs + ", 路径: " + downloadDir.getAbsolutePath());
                    }
                    fileName = baseFileName(fileName);
                    String baseName = fileName;
                    String extension;
                    // 46 is the '.' character. A dot at index 0, as in ".hidden", does not count
                    // as an extension, so the extension that mimeToExtension gives for the MIME
                    // type is appended instead.
                    int lastIndexOf = baseName.lastIndexOf(46);
                    if (lastIndexOf > 0) {
                        extension = baseName.substring(lastIndexOf);
                        baseName = baseName.substring(0, lastIndexOf);
                    } else {
                        extension = urlBrowseActivity.mimeToExtension(mimeType);
                        fileName = fileName.concat(extension);
                    }
                    File file = new File(downloadDir, fileName);
                    int index = 1;
                    // Adds _(n) before the extension until a free name is found: photo.png, then
                    // photo_(1).png, then photo_(2).png. baseName and extension stay fixed, so
                    // suffixes never pile up.
                    while (file.exists()) {
                        String candidateName = baseName + "_(" + index + ")" + extension;
                        file = new File(downloadDir, candidateName);
                        Log.d("BlobDownload", "文件已存在，尝试新文件名: " + candidateName);
                        index++;
                    }
                    Log.d("BlobDownload", "准备写入文件: " + file.getAbsolutePath());
                    // try-with-resources closes the stream even when write throws, and the
                    // exception still reaches the outer catch.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        fileOutputStream.write(decoded);
                        fileOutputStream.flush();
                    }
                    Log.d("BlobDownload", "文件写入完成，大小: " + file.length() + " 字节");
                    // Adds the file to the media store so that media queries see it; the
                    // completion callback is null, so nothing waits for the scan to finish.
                    MediaScannerConnection.scanFile(browseActivity.context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
                    // The file is handed to TaskRunnable here and the exception in the catch; when
                    // mode 0 starts this worker it runs on its own thread, hence runOnUiThread.
                    browseActivity.runOnUiThread(new TaskRunnable(9, browseActivity, file));
                    return;
                } catch (Exception e) {
                    Log.e("BlobDownload", "保存文件失败", e);
                    browseActivity.runOnUiThread(new TaskRunnable(10, browseActivity, e));
                    return;
                }
        }
    }
}
