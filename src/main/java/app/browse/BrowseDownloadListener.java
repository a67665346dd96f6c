/*
 * Handles WebView download requests for two hosts chosen by mode. Mode 0 serves urlBrowseActivity:
 * a blob: URL gets a confirmation dialog carrying a DownloadSession with the URL, file name and
 * MIME type. Any other URL gets a dialog whose positive button opens it through
 * DownloadDialogCallback. Other modes serve a BrowseFragment: the file name is parsed from
 * Content-Disposition here, and the dialog offers a jump through DownloadJumpCallback. Each branch
 * shows its dialog with DialogManager.showAlertOnMainThread.
 */
package app.browse;

import app.ThemedActivity;
import app.ui3.DialogManager;
import app.download2.DownloadSession;
import app.format.FileSizeFormatter;
import app.text.StringUtils;
import app.imageweb.BrowseFragment;
import app.imageweb.DownloadJumpCallback;

import android.content.Context;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import com.elderex.toolbox.browse.urlBrowseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.view.View;

public final class BrowseDownloadListener implements DownloadListener {
    public final int mode;
    /**
     * Holds a urlBrowseActivity in mode 0 and a BrowseFragment in any other mode; a wrong pairing
     * makes the cast in onDownloadStart throw ClassCastException.
     */
    public final Object target;

    public BrowseDownloadListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        switch (this.mode) {
            case 0:
                urlBrowseActivity browseActivity = (urlBrowseActivity) this.target;
                browseActivity.binding.downloadProgress.setVisibility(View.INVISIBLE);
                if (url.startsWith("blob:")) {
                    Log.d("BlobDownload", "开始处理Blob下载");
                    Log.d("BlobDownload", "Blob URL: " + url);
                    Log.d("BlobDownload", "MIME Type: " + mimeType);
                    Log.d("BlobDownload", "Content-Disposition: " + contentDisposition);
                    String fileName = urlBrowseActivity.extractFileName(contentDisposition);
                    Log.d("BlobDownload", "从Content-Disposition获取的文件名: " + fileName);
                    // When no name comes from the header, the name is download_ followed by the
                    // millisecond time and the extension that mimeToExtension returns for the MIME
                    // type.
                    if (fileName == null) {
                        String generatedName = "download_" + System.currentTimeMillis() + urlBrowseActivity.mimeToExtension(mimeType);
                        Log.d("BlobDownload", "生成的默认文件名: " + generatedName);
                        fileName = generatedName;
                    }
                    DialogManager dialogManager = DialogManager.getInstance();
                    ThemedActivity themedActivity = browseActivity.context;
                    StringBuilder sb = new StringBuilder("检测到Blob协议文件下载\n文件名：");
                    sb.append(fileName);
                    sb.append("\n文件类型：");
                    sb.append(mimeType != null ? mimeType : "未知");
                    // The session's fields carry the dialog's data: owner and holder both get the
                    // blob URL, state gets the file name and list gets the MIME type. The session
                    // takes the first-argument slot where the other branches pass their callbacks.
                    DownloadSession downloadSession = new DownloadSession();
                    downloadSession.view = browseActivity;
                    downloadSession.owner = url;
                    downloadSession.state = fileName;
                    downloadSession.list = mimeType;
                    downloadSession.holder = url;
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(downloadSession, themedActivity, "下载文件", sb.toString(), "下载", "取消", "", true);
                    return;
                }
                String downloadName = urlBrowseActivity.extractFileName(contentDisposition);
                if (downloadName == null) {
                    // URLUtil.guessFileName builds a name from the URL path and MIME type when
                    // Content-Disposition gives none.
                    downloadName = URLUtil.guessFileName(url, null, mimeType);
                }
                System.out.println("url = ".concat(url));
                DialogManager pageDialogManager = DialogManager.getInstance();
                ThemedActivity pageActivity = browseActivity.context;
                String pageMessage = StringUtils.builder("文件名：", downloadName, "\n大小：").append(FileSizeFormatter.format(contentLength)).toString();
                DownloadDialogCallback downloadDialogCallback = new DownloadDialogCallback(browseActivity, url, 0);
                pageDialogManager.getClass();
                DialogManager.showAlertOnMainThread(downloadDialogCallback, pageActivity, "下载文件", pageMessage, "跳转下载", "取消", "", true);
                return;
            default:
                BrowseFragment browseFragment = (BrowseFragment) this.target;
                browseFragment.getClass();
                String headerFileName = null;
                if (contentDisposition != null) {
                    // Matches filename= or filename*= and captures either a quoted value, whose
                    // closing quote must match the opening one through backreference \2, or
                    // everything up to a semicolon or newline. Example: attachment; filename="a
                    // b.zip" captures "a b.zip" with its quotes.
                    Matcher matcher = Pattern.compile("filename[^;=\\n]*=((['\"]).*?\\2|[^;\\n]*)").matcher(contentDisposition);
                    if (matcher.find()) {
                        headerFileName = matcher.group(1);
                        // Only surrounding double quotes are stripped; a single-quoted value keeps
                        // its quotes.
                        if (headerFileName.startsWith("\"") && headerFileName.endsWith("\"")) {
                            headerFileName = StringUtils.removeEnds(1, 1, headerFileName);
                        }
                    }
                }
                if (headerFileName == null) {
                    headerFileName = URLUtil.guessFileName(url, null, mimeType);
                }
                DialogManager fragmentDialogManager = DialogManager.getInstance();
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the download starts.
                Context fragmentContext = browseFragment.requireContext();
                String fragmentMessage = StringUtils.builder("文件名：", headerFileName, "\n大小：").append(FileSizeFormatter.format(contentLength)).toString();
                DownloadJumpCallback downloadJumpCallback = new DownloadJumpCallback(browseFragment, url);
                fragmentDialogManager.getClass();
                DialogManager.showAlertOnMainThread(downloadJumpCallback, fragmentContext, "下载文件", fragmentMessage, "跳转下载", "取消", "", true);
                return;
        }
    }
}
