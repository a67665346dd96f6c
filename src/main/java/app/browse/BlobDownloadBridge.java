/*
 * Exposes three methods to page JavaScript in a WebView: a blob payload delivered as a data URL, a
 * detected resource URL, and a notice that a download has started. host is cast to
 * urlBrowseActivity in two of these methods, so it must be that type.
 */
package app.browse;

import app.ui3.DialogManager;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.elderex.toolbox.browse.urlBrowseActivity;

import app.ThemedActivity;

import app.util.AppUtils;

import app.report.ErrorReporter;

/**
 * WebView与JavaScript通信的接口，用于处理blob数据和资源检测的回调
 */
public final class BlobDownloadBridge {

    public final urlBrowseActivity activity;
    public final ThemedActivity host;

    public BlobDownloadBridge(final urlBrowseActivity activity, final ThemedActivity host) {
        this.activity = activity;
        this.host = host;
    }

    @JavascriptInterface
    public void onBlobDataReceived(final String data, final String fileName, final String mimeType) {
        Log.d("BlobDownload", "收到JavaScript回调");
        Log.d("BlobDownload", "文件名: " + fileName);
        Log.d("BlobDownload", "MIME类型: " + mimeType);
        // A null payload is logged as length 0 so that this logging line cannot throw.
        Log.d("BlobDownload", "数据长度: " + (data != null ? data.length() : 0));
        final ThemedActivity host = this.host;

        try {
            // 验证数据格式
            if (data == null || data.isEmpty()) {
                Log.e("BlobDownload", "收到空的base64数据");
                AppUtils.showFadingToast(host, "下载失败：接收到的数据为空");
                return;
            }

            // Only data URLs pass this check, for example "data:application/pdf;base64,…";
            // anything else is refused with a toast.
            if (!data.startsWith("data:")) {
                Log.e("BlobDownload", "无效的base64数据格式，缺少data:前缀");
                AppUtils.showFadingToast(host, "下载失败：数据格式错误");
                return;
            }

            ((urlBrowseActivity) host).saveBlobData(data, fileName, mimeType);
        } catch (final Exception e) {
            Log.e("BlobDownload", "处理blob数据时发生错误", e);
            // Any exception thrown while saving ends up here and is shown with a "下载失败：" prefix.
            ErrorReporter.showError(e, new StringBuilder("下载失败："), host);
        }
    }

    /**
     * 页面脚本检测到资源时回调，交给 urlBrowseActivity 处理。
     */
    @JavascriptInterface
    public void onResourceDetected(final String url) {
        urlBrowseActivity browser = (urlBrowseActivity) host;
        // The URL is handed on unchecked, and the activity decides what to do with it.
        browser.queueDownload(url);
    }

    @JavascriptInterface
    public void onBlobDataDownload() {
        // 显示正在下载的提示
        DialogManager.getInstance().showLoadingDialog(activity.context, "正在下载文件");
    }
}
