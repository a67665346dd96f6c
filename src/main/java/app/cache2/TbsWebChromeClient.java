/*
 * Adapts Android WebChromeClient callbacks for a TBS WebView, pairing that view with a TBS
 * WebChromeClient listener. Most overrides only call getClass on the fields, which throws
 * NullPointerException if one is null, and return the default answer so the WebView handles the
 * event. A few act themselves: a play-icon poster, strict checking of console message levels,
 * database quota growth, a geolocation dialog, and progress updates. The progress updates drive
 * the bars and refresh state of the SearchWebFragment reached through the listener.
 */
package app.cache2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.search.web.FullscreenChromeClient;
import app.search.web.SearchWebFragment;

public class TbsWebChromeClient extends WebChromeClient {
    public final com.tencent.smtt.sdk.WebView webView;
    /**
     * onProgressChanged casts this to FullscreenChromeClient to reach its fragment, so any other
     * listener type makes that callback throw ClassCastException.
     */
    public final com.tencent.smtt.sdk.WebChromeClient listener;

    public TbsWebChromeClient(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.sdk.WebChromeClient listener) {
        this.webView = webView;
        this.listener = listener;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        listener.getClass();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return BitmapFactory.decodeResource(this.webView.getResources(), android.R.drawable.ic_media_play);
            }
        } catch (Exception exception) {
        }
        return null;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        listener.getClass();
        return null;
    }

    @Override
    public final void getVisitedHistory(ValueCallback<String[]> callback) {
        listener.getClass();
    }

    @Override
    public final void onCloseWindow(android.webkit.WebView webView) {
        this.webView.getClass();
        listener.getClass();
    }

    @Override
    public final void onConsoleMessage(String message, int line, String sourceId) {
        listener.getClass();
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // A null level name raises NullPointerException, and any name outside the five accepted
        // ones raises IllegalArgumentException.
        String messageLevelName = consoleMessage.messageLevel().name();
        if (messageLevelName == null) {
            throw new NullPointerException("Name is null");
        }
        if (!messageLevelName.equals("TIP") && !messageLevelName.equals("LOG") && !messageLevelName.equals("WARNING")
                && !messageLevelName.equals("ERROR") && !messageLevelName.equals("DEBUG")) {
            throw new IllegalArgumentException("No enum constant com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel." + messageLevelName);
        }
        consoleMessage.message();
        consoleMessage.sourceId();
        consoleMessage.lineNumber();
        listener.getClass();
        // Returning false tells the WebView this client did not handle the message.
        return false;
    }

    @Override
    public final boolean onCreateWindow(android.webkit.WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        this.webView.getClass();
        // newMsg reuses resultMsg's target handler, wraps config and resultMsg in a
        // DispatchRunnable and carries config as obj. Returning false tells the WebView no new
        // window was created.
        DialogConfig config = new DialogConfig(21);
        Message newMsg = Message.obtain(resultMsg.getTarget(), new futures.DispatchRunnable(21, config, resultMsg));
        newMsg.obj = config;
        listener.getClass();
        return false;
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        listener.getClass();
        // Grants exactly the estimated size: a database estimated at 5 MB gets a 5 MB quota,
        // whatever quota or total was used before.
        quotaUpdater.updateQuota(estimatedSize);
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        listener.getClass();
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        listener.getClass();
        // The dialog shows the origin as its message. OK grants access and asks the WebView to
        // remember it; Cancel or dismissing denies without remembering, so the prompt can come
        // back for that origin.
        new AlertDialog.Builder(this.webView.getContext())
                .setMessage(origin)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    @Override
    public final boolean onJsAlert(android.webkit.WebView webView, String url, String message, JsResult result) {
        this.webView.getClass();
        listener.getClass();
        return false;
    }

    @Override
    public final boolean onJsBeforeUnload(android.webkit.WebView webView, String url, String message, JsResult result) {
        this.webView.getClass();
        listener.getClass();
        return false;
    }

    @Override
    public final boolean onJsConfirm(android.webkit.WebView webView, String url, String message, JsResult result) {
        this.webView.getClass();
        listener.getClass();
        return false;
    }

    @Override
    public final boolean onJsPrompt(android.webkit.WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        this.webView.getClass();
        listener.getClass();
        return false;
    }

    @Override
    public final boolean onJsTimeout() {
        listener.getClass();
        // Returning true asks the WebView to interrupt the timed-out script instead of letting it
        // continue.
        return true;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        listener.getClass();
    }

    @Override
    public final void onPermissionRequestCanceled(PermissionRequest request) {
        listener.getClass();
    }

    @Override
    public final void onProgressChanged(android.webkit.WebView webView, int newProgress) {
        this.webView.getClass();
        // The fragment's binding fields are cast to the widget types they hold, with holder being
        // the progress bar.
        FullscreenChromeClient fullscreenChromeClient = (FullscreenChromeClient) listener;
        SearchWebFragment searchWebFragment =
            fullscreenChromeClient.fragment;
        ((ProgressBar) searchWebFragment.binding.holder).setProgress(newProgress);
        System.out.println("newProgress = " + newProgress);
        // Hiding starts above 80, not at 80: the loading bar becomes GONE, refreshing stops and
        // the progress bar becomes INVISIBLE, keeping its space. Otherwise the progress bar is
        // VISIBLE.
        if (newProgress > 80) {
            ((ProgressBar) searchWebFragment.binding.loader).setVisibility(View.GONE);
            ((SwipeRefreshLayout) searchWebFragment.binding.listing).setRefreshing(false);
            ((ProgressBar) searchWebFragment.binding.holder).setVisibility(View.INVISIBLE);
        } else {
            ((ProgressBar) searchWebFragment.binding.holder).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onReceivedIcon(android.webkit.WebView webView, Bitmap icon) {
        this.webView.getClass();
        listener.getClass();
    }

    @Override
    public final void onReceivedTitle(android.webkit.WebView webView, String title) {
        this.webView.getClass();
        listener.getClass();
    }

    @Override
    public final void onReceivedTouchIconUrl(android.webkit.WebView webView, String url, boolean precomposed) {
        this.webView.getClass();
        listener.getClass();
    }

    @Override
    public final void onRequestFocus(android.webkit.WebView webView) {
        this.webView.getClass();
        listener.getClass();
    }

    @Override
    public final boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.webView.getClass();
        listener.getClass();
        return false;
    }
}
