/*
 * Holds one deferred action as a Runnable: a target, three argument slots whose meaning depends on
 * kind, and the kind that selects what run does. Each kind casts the slots to its own types and
 * performs a single step. The steps include starting a capture, filling a screen with loaded data,
 * showing a dialog or starting a shortcut activity, releasing a preview surface, forwarding media
 * and camera capture callbacks, copying an exported file and reporting back through the activity's
 * main handler, and closing a camera session. Callers must fill the slots with the types their
 * kind expects; a mismatch only shows up as a ClassCastException when run executes.
 */
package app.dispatch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.MenuItem;
import android.view.Surface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.user;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.http.RequestTestActivity;
import com.elderex.toolbox.functions.image2Pdf.ImageToPDFActivity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.universalshortcut.CreateShortcutActivity;
import com.elderex.toolbox.functions.universalshortcut.UniversalShortcutActivity;
import com.elderex.toolbox.functions.worddictionary.WordDictionaryActivity;

import app.browse.MultiActionHandler;
import app.adapter.MultiTypeAdapter;
import app.adapter.ResponseHandler;
import app.dialog.AlertParams;
import camera.Camera2Impl;
import camera.CaptureCallbackAdapter;
import camera.SessionHandle;
import app.async.CameraSessionTask;
import app.async.CameraStreamKey;
import completer.FutureHandle;
import app.callback.ResultCallback;
import concurrency.ExecutorProvider;
import app.zaldenor.CoverParseCallback;
import app.dialog.AlertDialogBuilder;
import app.download2.DownloadSession;
import executors.HandlerExecutor;
import futures.CombinedFuture;
import futures.FutureUtils;
import okhttp3.Response;
import views.ViewFinder;
import app.dispatch2.TaskDispatcher;
import listeners.ActionClickListener;
import androidx.camera.core.Logger;
import media.MediaEventData;
import media.MediaEventDispatcher;
import media.MediaEventInfo;
import media.MediaEventListener;
import app.requesttest.KeyValueItem;
import preview.TextureSurfaceHolder;
import app.ui.longclick.ListStateHolder;
import app.ui.longclick.UserPostClickListener;
import app.cache2.CallbackDispatcher;
import app.task3.UiTask;
import app.ui3.DialogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.View;

public final class TaskRunnable implements Runnable {
    /**
     * Kinds 0 to 14 are listed explicitly. Any other value reaches the default branch, which
     * forwards a capture failure, so all three slots must then hold failure-callback arguments.
     */
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object target;
    public final Object third;

    /**
     * The constructor takes its arguments in the order target, first, second, third, kind. This
     * differs from the order in which the fields are declared, so callers must follow the
     * parameter list.
     */
    public TaskRunnable(Object target, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (this.kind) {
            // Kind 0 uses the target as a capture use case; first is the dispatcher, second the
            // executor and third the listener that receives cancel or failure.
            case 0:
                ((CaptureUseCase) target).startCapture((TaskDispatcher) first, (Executor) second, (ResultListener) third);
                return;
            case 1:
                WordDictionaryActivity wordDictionaryActivity = (WordDictionaryActivity) target;
                // The loading dialog is closed before the result row becomes visible. The three
                // strings go into three text views, and the three edges get click listeners with
                // kinds 5, 0 and 1.
                DialogManager.getInstance().dismissLoadingDialog();
                ((LinearLayout) wordDictionaryActivity.binding.topEdge).setVisibility(View.VISIBLE);
                ((TextView) wordDictionaryActivity.binding.bottomLeftSize).setText((String) first);
                ((TextView) wordDictionaryActivity.binding.topLeftEdge).setText((String) second);
                ((TextView) wordDictionaryActivity.binding.topRightEdge).setText((String) third);
                ((LinearLayout) wordDictionaryActivity.binding.leftEdge).setOnClickListener(new ActionClickListener(wordDictionaryActivity, 5));
                ((LinearLayout) wordDictionaryActivity.binding.rightEdge).setOnClickListener(new ActionClickListener(wordDictionaryActivity, 0));
                ((LinearLayout) wordDictionaryActivity.binding.bottomEdge).setOnClickListener(new ActionClickListener(wordDictionaryActivity, 1));
                return;
            case 2:
                News60sActivity news60sActivity = (News60sActivity) target;
                // The task can run after the screen is gone, so it does nothing when the binding
                // is null or the activity has been destroyed.
                if (news60sActivity.binding == null || news60sActivity.isDestroyed()) {
                    return;
                }
                // The first slot is the image URL and the number is the placeholder resource
                // passed to the loader. The second slot is the text shown in the input view, and
                // the third is the list of news items.
                ViewFinder.loadImage(news60sActivity.context, (ImageView) news60sActivity.binding.switchToggle, (String) first, 2131231902);
                ((ConstraintLayout) news60sActivity.binding.actionButton).setVisibility(View.VISIBLE);
                ((TextView) news60sActivity.binding.emailInput).setText((String) second);
                ((TextView) news60sActivity.binding.emailInput).setVisibility(View.VISIBLE);
                MultiTypeAdapter multiTypeAdapter = news60sActivity.adapter;
                System.out.println("NewsAdapter.setItems - 新数据数量: " + ((ArrayList) third).size());
                // The adapter's own list is cleared and refilled in place, and
                // notifyDataSetChanged then makes every row rebind. The printed counts let the new
                // data size be compared with the adapter size after the refill.
                ArrayList adapterItems = (ArrayList) multiTypeAdapter.items;
                adapterItems.clear();
                adapterItems.addAll((ArrayList) third);
                multiTypeAdapter.notifyDataSetChanged();
                System.out.println("NewsAdapter.setItems - 当前items数量: " + adapterItems.size());
                System.out.println("数据加载完成，新闻数量: " + ((ArrayList) third).size());
                ((ProgressBar) news60sActivity.binding.toolbar).setVisibility(View.GONE);
                // The share item is shown only when the activity's imageUrl is non-empty. findItem
                // returns null when the menu has no such item, and in that case nothing is
                // changed.
                MenuItem findItem = ((Toolbar) news60sActivity.binding.tagChip).getMenu().findItem(R.id.share);
                if (findItem != null) {
                    findItem.setVisible(!news60sActivity.imageUrl.isEmpty());
                    return;
                }
                return;
            case 3:
                ResponseHandler responseHandler = (ResponseHandler) target;
                // The three slots are the first-, second- and third-placed users of a podium, and
                // each gets an avatar, a name and a score.
                ListStateHolder listStateHolder = (ListStateHolder) responseHandler.target;
                ViewFinder.loadImage(listStateHolder.activity, listStateHolder.binding.firstAvatar, ((user) first).getUserIcon(), 2131231902);
                ViewFinder.loadImage(listStateHolder.activity, listStateHolder.binding.secondAvatar, ((user) second).getUserIcon(), 2131231902);
                ViewFinder.loadImage(listStateHolder.activity, listStateHolder.binding.thirdAvatar, ((user) third).getUserIcon(), 2131231902);
                listStateHolder.binding.firstName.setText(((user) first).getUserName());
                listStateHolder.binding.secondName.setText(((user) second).getUserName());
                listStateHolder.binding.thirdName.setText(((user) third).getUserName());
                // Ranking type 0 shows stars and any other type shows the website count. The
                // suffix is appended to the number, so 12 stars with suffix S reads "12S".
                int firstScore = listStateHolder.rankingType == 0 ? ((user) first).getStars() : ((user) first).getWebsiteNumber();
                int secondScore = listStateHolder.rankingType == 0 ? ((user) second).getStars() : ((user) second).getWebsiteNumber();
                int thirdScore = listStateHolder.rankingType == 0 ? ((user) third).getStars() : ((user) third).getWebsiteNumber();
                listStateHolder.binding.firstCount.setText(firstScore + listStateHolder.suffix);
                listStateHolder.binding.secondCount.setText(secondScore + listStateHolder.suffix);
                listStateHolder.binding.thirdCount.setText(thirdScore + listStateHolder.suffix);
                listStateHolder.binding.podiumLayout.setVisibility(View.VISIBLE);
                // The index passed to each listener (0, 1 or 2) matches the podium position of the
                // user it opens.
                listStateHolder.binding.firstAvatar.setOnClickListener(new UserPostClickListener(responseHandler, (user) first, 0));
                listStateHolder.binding.secondAvatar.setOnClickListener(new UserPostClickListener(responseHandler, (user) second, 1));
                listStateHolder.binding.thirdAvatar.setOnClickListener(new UserPostClickListener(responseHandler, (user) third, 2));
                return;
            case 4:
                TextureSurfaceHolder surfaceHolder = (TextureSurfaceHolder) target;
                Logger.d("TextureViewImpl", "Safe to release surface.");
                // The pending session task's surface is released and the task is cleared before
                // the Surface itself is released.
                CameraSessionTask cameraSessionTask = surfaceHolder.pendingTask;
                if (cameraSessionTask != null) {
                    cameraSessionTask.releaseSurface();
                    surfaceHolder.pendingTask = null;
                }
                ((Surface) first).release();
                // The future and the request are cleared only if they are still the ones this task
                // was built with. A newer future or request stored in the meantime therefore stays
                // in place.
                if (surfaceHolder.pendingFuture == ((FutureHandle) second)) {
                    surfaceHolder.pendingFuture = null;
                }
                if (surfaceHolder.pendingRequest == ((RequestTarget) third)) {
                    surfaceHolder.pendingRequest = null;
                    return;
                }
                return;
            case 5:
                ((MediaEventListener) first).onEvent(((MediaEventDispatcher) target).index, (MediaEventInfo) second, (MediaEventData) third);
                return;
            case 6:
                final String body = (String) third;
                // Kind 6 reaches the activity through the dispatcher's target. First is the HTTP
                // response, second the header map and third the body text.
                RequestTestActivity requestTestActivity = (RequestTestActivity) ((CallbackDispatcher) target).target;
                requestTestActivity.methodButtons.setVisibility(View.GONE);
                requestTestActivity.copyButton.setVisibility(View.VISIBLE);
                TextView textView = (TextView) requestTestActivity.findViewById(R.id.response_status);
                Response httpResponse = (Response) first;
                // The status line is built from the code and the message, for example "200 OK".
                textView.setText(httpResponse.code() + " " + httpResponse.message());
                ArrayList headerItems = new ArrayList();
                // Each header becomes one key-value row. The adapter's list is replaced with this
                // new list and then redrawn.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) second).entrySet()) {
                    headerItems.add(new KeyValueItem((String) entry.getKey(), (String) entry.getValue()));
                }
                app.listeners.MultiTypeAdapter keyValueAdapter = requestTestActivity.resultAdapter;
                keyValueAdapter.items = headerItems;
                keyValueAdapter.notifyDataSetChanged();
                String formatted = body;
                try {
                    // A body whose trimmed text starts with "[" or "{" is re-printed with an
                    // indent of 2. A parse error is ignored, and the raw body is shown instead.
                    if (formatted.trim().startsWith("{") || formatted.trim().startsWith("[")) {
                        formatted = formatted.trim().startsWith("[")
                                ? new JSONArray(formatted).toString(2)
                                : new JSONObject(formatted).toString(2);
                    }
                } catch (Exception ignored) {
                }
                TextView responseBodyView = (TextView) requestTestActivity.findViewById(R.id.response_body);
                responseBodyView.setText(formatted);
                // A body of more than four lines gets a trailing "....." line, so a six-line JSON
                // body gets the marker and a three-line one does not.
                if (formatted.contains("\n") && formatted.split("\n").length > 4) {
                    responseBodyView.append("\n.....");
                    return;
                }
                return;
            case 7:
                // Kind 7 shows a list dialog: first is the title, second the item labels, and
                // third the listener that receives the chosen index.
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder((Context) target, 0);
                dialogBuilder.setTitle((String) first);
                AlertParams alertParams = dialogBuilder.params;
                alertParams.items = (String[]) second;
                alertParams.itemClickListener = (DialogInterface.OnClickListener) third;
                dialogBuilder.create().show();
                return;
            case 8:
                UniversalShortcutActivity universalShortcutActivity = (UniversalShortcutActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                String data = (String) first;
                String appName = (String) second;
                String iconUrl = (String) third;
                // Kind 8 opens the shortcut editor with a VIEW action and the data string. Package
                // and class name are set to empty strings.
                Intent intent = new Intent(universalShortcutActivity, (Class<?>) CreateShortcutActivity.class);
                intent.putExtra("action", "android.intent.action.VIEW");
                intent.putExtra("data", data);
                // An empty app name falls back to the data string, so the shortcut always has a
                // label.
                if (appName.isEmpty()) {
                    appName = data;
                }
                intent.putExtra("appName", appName);
                intent.putExtra("iconUrl", iconUrl);
                intent.putExtra("packageName", "");
                intent.putExtra("className", "");
                universalShortcutActivity.startActivity(intent);
                return;
            case 9:
                ImageToPDFActivity imageToPDFActivity = (ImageToPDFActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                StringBuilder sb = new StringBuilder("PDF已保存到：");
                // From Android 10 (API level 29) on, the message shows a path under the public
                // Download folder built from the file name in first. Older versions show the
                // absolute path of the File in second instead.
                sb.append(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "Download/奇妙工具箱/转换的PDF/" + ((String) first) : ((File) second).getAbsolutePath());
                String message = sb.toString();
                // The Uri in third goes to the handler of kind 24, which serves the dialog's open
                // and share buttons.
                MultiActionHandler multiActionHandler = new MultiActionHandler(24, imageToPDFActivity, (Uri) third);
                DialogManager.getInstance();
                DialogManager.showAlertOnMainThread(multiActionHandler, imageToPDFActivity, "转换成功", message, "打开", "分享", "确定", true);
                ((ExtendedFloatingActionButton) imageToPDFActivity.binding.fab).setEnabled(true);
                ((ExtendedFloatingActionButton) imageToPDFActivity.binding.fab).setText("开始转换");
                return;
            case 10:
                String responseBody = (String) second;
                ((CoverParseCallback) target).parser.parsing = false;
                DownloadSession downloadSession = (DownloadSession) first;
                TextInputLayout textInputLayout = (TextInputLayout) downloadSession.view;
                ((TextView) downloadSession.state).setVisibility(View.GONE);
                ((ProgressBar) downloadSession.list).setVisibility(View.GONE);
                try {
                    // The error text uses the "detail" field of a JSON body, or a default text
                    // when the field is missing. A body that is not JSON falls to the catch, which
                    // shows the response message instead.
                    textInputLayout.setError("解析失败：" + new JSONObject(responseBody).optString("detail", "未知错误"));
                    return;
                } catch (JSONException ignored) {
                    textInputLayout.setError("解析失败：" + ((Response) third).message());
                    return;
                }
            case 11:
                File file = (File) first;
                File exportedFile = (File) second;
                AppManagerActivity appManagerActivity = (AppManagerActivity) target;
                Handler handler = appManagerActivity.mainHandler;
                try {
                    // Kind 11 copies the whole source file into the export file through channels,
                    // from position 0 for the source's size in bytes.
                    try (FileChannel inputChannel = new FileInputStream(file).getChannel();
                         FileChannel outputChannel = new FileOutputStream(exportedFile).getChannel()) {
                        outputChannel.transferFrom(inputChannel, 0L, inputChannel.size());
                        inputChannel.close();
                        outputChannel.close();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // exportedFile already lies in Download/奇妙工具箱 under its own name; an insert there
                        // would add a second entry, so the written file is scanned instead.
                        MediaScannerConnection.scanFile(appManagerActivity, new String[]{exportedFile.getAbsolutePath()}, new String[]{"application/vnd.android.package-archive"}, null);
                    } else {
                        // Before Android 10, the copied file is announced to the media scanner
                        // through a broadcast of its file Uri.
                        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        scanIntent.setData(Uri.fromFile(exportedFile));
                        appManagerActivity.sendBroadcast(scanIntent);
                    }
                    // Results reach the screen through the activity's main handler: UiTask kind 18
                    // carries the exported file on success, and kind 19 carries the IOException on
                    // failure.
                    handler.post(new UiTask(18, appManagerActivity, exportedFile));
                    return;
                } catch (IOException e) {
                    handler.post(new UiTask(19, appManagerActivity, e));
                    return;
                }
            case 12:
                Camera2Impl camera2Impl = (Camera2Impl) target;
                // Kind 12 drops the session from the closing set before releasing it. It then
                // closes the stream key in second and waits on both the release future and the
                // key's termination future.
                camera2Impl.closingSessions.remove((SessionHandle) first);
                ListenableFuture releaseFuture = camera2Impl.releaseSession((SessionHandle) first);
                CameraStreamKey cameraStreamKey = (CameraStreamKey) ((SurfaceOutput) second);
                cameraStreamKey.close();
                ListenableFuture wrapFuture = FutureUtils.wrapFuture(cameraStreamKey.terminationFuture);
                ArrayList futures = new ArrayList();
                futures.add(releaseFuture);
                futures.add(wrapFuture);
                // Both futures are combined, so the callback in third runs on the main-thread
                // executor once both have finished.
                CombinedFuture combinedFuture = new CombinedFuture(futures, false, ExecutorProvider.mainThreadExecutor());
                HandlerExecutor executor = ExecutorProvider.mainThreadExecutor();
                combinedFuture.addCallback((ResultCallback) third, executor);
                return;
            case 13:
                ((CaptureCallbackAdapter) target).callback.onCaptureCompleted((CameraCaptureSession) first, (CaptureRequest) second, (TotalCaptureResult) third);
                return;
            case 14:
                ((CaptureCallbackAdapter) target).callback.onCaptureProgressed((CameraCaptureSession) first, (CaptureRequest) second, (CaptureResult) third);
                return;
            default:
                ((CaptureCallbackAdapter) target).callback.onCaptureFailed((CameraCaptureSession) first, (CaptureRequest) second, (CaptureFailure) third);
                return;
        }
    }
}
