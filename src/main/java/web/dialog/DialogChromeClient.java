/*
 * Routes WebView chrome callbacks to one of several host objects, casting owner by kind and
 * falling back to the default WebChromeClient behaviour for any kind a callback does not handle.
 * The dialog kind turns console messages into calls on its DialogState. The browse activity kind
 * handles geolocation, page permission requests, progress and file choosing. The web dialog view
 * kind handles prompts, progress and titles, and the fragment kind handles progress and file
 * choosing. Pending WebView callbacks are parked on the host so that a later confirm-dialog
 * handler or activity result can complete them.
 */
package web.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.elderex.toolbox.browse.urlBrowseActivity;

import app.browse.MultiActionHandler;
import app.imageweb.BrowseFragment;
import app.ui3.DialogManager;
import app.cache2.CallbackDispatcher;
import dispatch.DispatchRunnable;
import ui.support.CallbackHolder;
import hybrid.AbstractDialogHandler;
import hybrid.SslDialogParams;
import hybrid.WebDialogView;
import app.permission.PermissionChecker;
import logging.Logger;
import app.ui.TaskRunnable;
import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

// One client shared by several hosts; kind selects the host: 0 dialog, 1 browse activity, 2 web dialog view, 3 browse fragment.
public final class DialogChromeClient extends WebChromeClient {
    /**
     * Decides which host type owner is cast to in every callback; a value that a given callback
     * has no case for goes to the superclass.
     */
    public final int kind;

    /**
     * Must be of the type that kind implies, or the casts in the callbacks throw
     * ClassCastException.
     */
    public final Object owner;

    public DialogChromeClient(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.kind) {
            case 0:
                // A null message is left unconsumed by returning false, so the default handling
                // runs instead.
                if (consoleMessage != null) {
                    Logger.info("openSDK_LOG.JsDialog", "WebChromeClient onConsoleMessage" + consoleMessage.message()
                            + " -- From  111 line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                    // The raw message text is passed to the dialog's DialogState handleMessage
                    // together with its content view; any exception from it is swallowed and the
                    // message is still reported as consumed.
                    String invoke = consoleMessage.message();
                    BridgeWebDialog dialog = (BridgeWebDialog) this.owner;
                    Logger.debug("openSDK_LOG.TDialog", "--onConsoleMessage--");
                    try {
                        dialog.webView.handleMessage(dialog.contentView, invoke);
                    } catch (Exception unused) {
                    }
                    // Returning true tells WebView the client handled the message.
                    return true;
                }
                return false;
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        urlBrowseActivity urlbrowseactivity;
        switch (this.kind) {
            case 1:
                urlbrowseactivity = (urlBrowseActivity) this.owner;
                // When fine location is already granted, the origin is allowed at once with retain
                // false, so the grant is not remembered for later requests.
                if (PermissionChecker.checkPermission(urlbrowseactivity.context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                // Otherwise the callback and origin are parked on the activity for the confirm
                // dialog's handler (CallbackDispatcher case 21) to answer; a second prompt before
                // the first is answered overwrites the parked pair.
                urlbrowseactivity.pendingGeolocationCallback = callback;
                urlbrowseactivity.pendingGeolocationOrigin = origin;
                DialogManager.showConfirmDialog(urlbrowseactivity.context, "位置权限请求", "网站 " + origin + " 请求获取您的位置信息。\n\n用途：\n本网站请求位置权限用于确认您的位置，为您展示附近的服务\n\n允许后，网站将能够访问您的地理位置。", "允许", "拒绝", "", new CallbackDispatcher(this, 21));
                return;
            default:
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        switch (this.kind) {
            case 2:
                AbstractDialogHandler handler = (SslDialogParams) ((WebDialogView) this.owner).handler;
                // Only a prompt whose message begins with <head> and contains sdk_result_code:
                // triggers the handler's action 4 on the UI thread; nothing else in the message is
                // read here.
                if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
                    DispatchRunnable runnable = new DispatchRunnable(handler, 4);
                    handler.activity.runOnUiThread(runnable);
                }
                // Every prompt on this kind is cancelled and reported as handled, so no default
                // prompt dialog appears and the page gets no input value.
                jsPromptResult.cancel();
                return true;
            default:
                return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        switch (this.kind) {
            case 1:
                ((urlBrowseActivity) this.owner).runOnUiThread(new TaskRunnable(11, this, permissionRequest));
                return;
            default:
                super.onPermissionRequest(permissionRequest);
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int newProgress) {
        switch (this.kind) {
            case 1:
                super.onProgressChanged(webView, newProgress);
                urlBrowseActivity urlbrowseactivity = (urlBrowseActivity) this.owner;
                urlbrowseactivity.binding.progressBar.setProgress(newProgress);
                // The loading indicator stays visible until progress reaches 100, while the
                // progress bar is hidden once progress passes 90; at 95 only the loading indicator
                // shows.
                urlbrowseactivity.binding.loadingProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                if (newProgress > 90) {
                    urlbrowseactivity.binding.progressBar.setVisibility(View.GONE);
                }
                // The toolbar title is replaced only while it is empty or still the default
                // placeholder, and only by a non-empty page title other than about:blank, so a
                // title set elsewhere is kept.
                if ((TextUtils.isEmpty(((Toolbar) urlbrowseactivity.binding.toolbar).getTitle())
                        || ((Toolbar) urlbrowseactivity.binding.toolbar).getTitle().equals("网页浏览"))
                        && !TextUtils.isEmpty(webView.getTitle()) && !webView.getTitle().equals("about:blank")) {
                    ((Toolbar) urlbrowseactivity.binding.toolbar).setTitle(webView.getTitle());
                }
                // A deferred action runs on a progress report above 50 while hasPendingAction is
                // set; if the flag stays set, each later report above 50 calls it again.
                if (urlbrowseactivity.hasPendingAction && newProgress > 50) {
                    urlbrowseactivity.performPendingAction();
                }
                return;
            case 2:
                WebDialogView webDialogView = (WebDialogView) this.owner;
                // At 100 the bar becomes INVISIBLE rather than GONE, so it keeps its layout space;
                // below 100 it is shown again if invisible and updated. This kind never calls the
                // superclass.
                if (newProgress == 100) {
                    webDialogView.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == webDialogView.progressBar.getVisibility()) {
                        webDialogView.progressBar.setVisibility(View.VISIBLE);
                    }
                    webDialogView.progressBar.setProgress(newProgress);
                }
                return;
            case 3:
                super.onProgressChanged(webView, newProgress);
                ((ProgressBar) ((BrowseFragment) this.owner).binding.holder).setProgress(newProgress);
                return;
            default:
                super.onProgressChanged(webView, newProgress);
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView webView, String title) {
        switch (this.kind) {
            case 2:
                WebDialogView webDialogView = (WebDialogView) this.owner;
                SslDialogParams params = (SslDialogParams) webDialogView.handler;
                if (!title.startsWith("http") && !webDialogView.getUrl().endsWith(title)) {
                    params.titleBar.getTitle().setText(title);
                }
                return;
            default:
                super.onReceivedTitle(webView, title);
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onShowFileChooser(final WebView webView, final ValueCallback valueCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
        BrowseFragment browseFragment;
        switch (this.kind) {
            case 1:
                // Permission checks run only from API 23; below that the chooser opens directly.
                int sdkInt = Build.VERSION.SDK_INT;
                final urlBrowseActivity urlbrowseactivity = (urlBrowseActivity) this.owner;
                if (sdkInt >= 23) {
                    final ArrayList permissions = new ArrayList();
                    // From API 33 the media image and video permissions are needed; below 33
                    // external storage read is needed, plus write up to API 29, and camera is
                    // always added. On API 30 the list is storage read and camera.
                    if (sdkInt >= 33) {
                        permissions.add("android.permission.READ_MEDIA_IMAGES");
                        permissions.add("android.permission.READ_MEDIA_VIDEO");
                    } else {
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                        if (sdkInt <= 29) {
                            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    }
                    permissions.add("android.permission.CAMERA");
                    Iterator it = permissions.iterator();
                    while (it.hasNext()) {
                        // At the first missing permission, the earlier pending callback is
                        // released, the new one is stored, and a confirm dialog carrying the whole
                        // list is shown; MultiActionHandler case 0 decides what happens after the
                        // user answers.
                        if (PermissionChecker.checkPermission(urlbrowseactivity.context, (String) it.next()) != PackageManager.PERMISSION_GRANTED) {
                            final ValueCallback earlierCallback = urlbrowseactivity.filePathCallback;
                            if (earlierCallback != null) {
                                // Completing the earlier, still pending callback with null ends
                                // that page request with no files before it is replaced.
                                earlierCallback.onReceiveValue(null);
                            }
                            urlbrowseactivity.filePathCallback = valueCallback;
                            DialogManager.showConfirmDialog(urlbrowseactivity.context, "权限请求", "网站需要访问您的文件和相机，以便您可以上传照片或文件。\n\n授予权限后，您将能够选择文件或拍照上传。", "允许", "取消", "", new MultiActionHandler(0, this, permissions));
                            return true;
                        }
                    }
                }
                // With permissions in place, the same release-then-replace of the pending callback
                // happens before the chooser is built.
                final ValueCallback previousCallback = urlbrowseactivity.filePathCallback;
                if (previousCallback != null) {
                    previousCallback.onReceiveValue(null);
                }
                urlbrowseactivity.filePathCallback = valueCallback;
                // A camera capture intent is offered only if some activity can handle it and a
                // temp image file is created; the path, with a file: prefix, is kept in
                // cameraPhotoPath for use when the result comes back.
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                if (cameraIntent.resolveActivity(urlbrowseactivity.getPackageManager()) != null) {
                    File file = null;
                    try {
                        file = urlBrowseActivity.createImageFile();
                        urlbrowseactivity.cameraPhotoPath = "file:" + file.getAbsolutePath();
                    } catch (IOException e) {
                        Log.e("WebView", "无法创建图片文件", e);
                    }
                    if (file != null) {
                        // From Android N a FileProvider content URI is used, since passing a file
                        // URI to another app throws FileUriExposedException there; older versions
                        // use a plain file URI.
                        cameraIntent.putExtra("output", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(urlbrowseactivity.context, "com.elderex.toolbox.fileProvider", file) : Uri.fromFile(file));
                    } else {
                        // If the file could not be created, the camera option is dropped instead
                        // of being launched with no output location.
                        cameraIntent = null;
                    }
                }
                // The main choice is any openable content of any MIME type; the camera intent,
                // when present, is added as an extra initial choice in the chooser.
                Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
                contentIntent.addCategory("android.intent.category.OPENABLE");
                contentIntent.setType("*/*");
                Intent[] initialIntents = cameraIntent != null ? new Intent[]{cameraIntent} : new Intent[0];
                Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
                chooserIntent.putExtra("android.intent.extra.INTENT", contentIntent);
                chooserIntent.putExtra("android.intent.extra.TITLE", "选择文件");
                chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", initialIntents);
                try {
                    // The result arrives through the activity's onActivityResult with request code
                    // 1; filePathCallback stays set until then.
                    urlbrowseactivity.startActivityForResult(chooserIntent, 1);
                    return true;
                } catch (ActivityNotFoundException unused) {
                    // When no activity can show the chooser, a toast is shown, and the page's
                    // callback is completed with null and cleared; true is still returned because
                    // the callback has been answered.
                    AppUtils.showFadingToast(urlbrowseactivity.context, "无法打开文件选择器，请检查系统设置");
                    valueCallback.onReceiveValue(null);
                    urlbrowseactivity.filePathCallback = null;
                    return true;
                }
            case 3:
                // The fragment kind uses the same permission list and release-then-replace rules
                // as the activity kind. Its confirm dialog uses CallbackHolder case 25, and once
                // the permissions are present, building the chooser is left to the fragment's
                // openFileChooser.
                int i2 = Build.VERSION.SDK_INT;
                browseFragment = (BrowseFragment) this.owner;
                if (i2 >= 23) {
                    final ArrayList arrayList2 = new ArrayList();
                    if (i2 >= 33) {
                        arrayList2.add("android.permission.READ_MEDIA_IMAGES");
                        arrayList2.add("android.permission.READ_MEDIA_VIDEO");
                    } else {
                        arrayList2.add("android.permission.READ_EXTERNAL_STORAGE");
                        if (i2 <= 29) {
                            arrayList2.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    }
                    arrayList2.add("android.permission.CAMERA");
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        if (PermissionChecker.checkPermission(browseFragment.requireContext(), (String) it2.next()) != PackageManager.PERMISSION_GRANTED) {
                            final ValueCallback valueCallback3 = browseFragment.filePathCallback;
                            if (valueCallback3 != null) {
                                valueCallback3.onReceiveValue(null);
                            }
                            browseFragment.filePathCallback = valueCallback;
                            DialogManager.showConfirmDialog(browseFragment.requireContext(), "权限请求", "网站需要访问您的文件和相机，以便您可以上传照片或文件。\n\n授予权限后，您将能够选择文件或拍照上传。", "允许", "取消", "", new CallbackHolder(25, this, arrayList2, false));
                            return true;
                        }
                    }
                }
                ValueCallback valueCallback4 = browseFragment.filePathCallback;
                if (valueCallback4 != null) {
                    valueCallback4.onReceiveValue(null);
                }
                browseFragment.filePathCallback = valueCallback;
                browseFragment.openFileChooser();
                return true;
            default:
                // Kinds without file handling get WebView's default behaviour.
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        switch (this.kind) {
            case 0:
                Logger.info("openSDK_LOG.JsDialog", "WebChromeClient onConsoleMessage" + message + " -- From 222 line " + lineNumber + " of " + sourceID);
                return;
            default:
                super.onConsoleMessage(message, lineNumber, sourceID);
                return;
        }
    }
}
