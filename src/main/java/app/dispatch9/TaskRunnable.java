/*
 * Runs one of many small jobs, with the job picked by taskId and the object it acts on held in
 * target. Each case in run casts target to the type that branch expects, so the id and the target
 * type must agree when the object is built. The jobs include updating screens after a load ends,
 * tearing down video and camera resources, saving a wallpaper through MediaStore, reading text
 * from an image, and handing work on to other dispatchers. Background branches (the app list and
 * text recognition) send their results back through the activity's mainHandler rather than
 * touching views themselves.
 */
package app.dispatch9;

import app.dispatch.BufferQueue;

import app.async.CameraSurfaceConfig;
import app.async.CaptureSessionConfig;
import app.async.PendingTask;

import app.binding.TrackSelectionHelper;

import app.route.RouteRefresher;

import app.ui3.DialogManager;

import playback.QueueItem;

import app.adapter.ResultUpdater;

import app.browse.MultiActionHandler;

import app.task3.UiTask;

import com.google.android.material.snackbar.Snackbar;

import app.toolbox.callbacks.ToolboxCallback;

import app.image.BitmapUtils;

import app.theme2.CommonUtils;

import app.util.AppUtils;

import app.dispatch6.CallbackDispatcher;

import app.search.web.SearchWebFragment;

import touch.VideoSurfaceHolder;

import couplet.CoupletResponseCallback;

import daldavel.callbacks.DaldaVelCallbacks;

import appmanager.AppListErrorTask;

import analytics.ActionDispatcher;
import analytics.EventAction;

import metrics.SampleCallback;

import wechat.DownloadListener2;

import state.ReopenTask;

import camera.CameraTask;
import camera.CaptureSession;
import camera.SessionOpener;
import camera.StateCallback;

import app.text.UrlBuilder;

import app.builders.MessageBuilder;

import app.report.ErrorReporter;

import script.ScriptResultCallback;

import work.WorkDispatcher;
import work.WorkItem;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLText;
import com.elderex.toolbox.functions.antonymssynonyms.AntonymsSynonymsActivity;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.avatar.AvatarListActivity;
import com.elderex.toolbox.functions.duanzi.DuanziActivity;
import com.elderex.toolbox.functions.duilian.DuiLianGenerateActivity;
import com.elderex.toolbox.functions.emojiSearch.EmojiSearchActivity;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;
import com.elderex.toolbox.functions.daldavel.DaldaVelActivity;
import com.elderex.toolbox.functions.linuxcommand.LinuxCommandActivity;
import com.elderex.toolbox.functions.ruler.CalibrateActivity;
import com.elderex.toolbox.functions.wallpaperExtractor.WallpaperExtractorActivity;
import com.elderex.toolbox.functions.watermark.WatermarkActivity;
import com.elderex.toolbox.wxapi.WXEntryActivity;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;

import collect.ItemList;
import collect.ListUtils;

import com.google.android.exoplayer2.ExoPlayer;
import android.content.Context;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run: values 0 to 28 each have their own case, and any other value,
     * negatives included, goes to the default branch, which treats target as a
     * LinuxCommandActivity.
     */
    public final int taskId;

    /**
     * Each case casts this object to a different type, so a target that doesn't match its taskId
     * throws ClassCastException only when run executes, not when the object is built.
     */
    public final Object target;

    /**
     * The id is fixed at 17, so run will call release on the stored CameraSurfaceConfig; only that
     * first argument is kept.
     */
    public TaskRunnable(CameraSurfaceConfig target, CaptureSessionConfig config) {
        taskId = 17;
        this.target = target;
    }



    /**
     * General form: the caller must pass an id whose case in run expects the runtime type of
     * target.
     */
    public TaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * The id is fixed at 7, so run reads the SampleCallback's dispatcher and sends an event; only
     * the callback is kept.
     */
    public TaskRunnable(SampleCallback target, int index, long startTime, long endTime) {
        taskId = 7;
        this.target = target;
    }

    @Override
    public final void run() {
        // Never assigned, so case 7 passes null to createEventTime when the helper's item list is
        // empty.
        QueueItem fallback = null;
        // Scratch value shared by several cases: case 6 stores the save result in it as 1 or 0,
        // case 10 uses it as the block index, and case 18 reads it while it is still 0.
        int counter = 0;
        switch (taskId) {
            // Case 0 disables the shader program held in target.
            case 0:
                ((GlShaderProgram) this.target).setEnabled(false);
                return;
            case 1:
                {
                    // The activity comes from the callback's target field, not from this object's
                    // target.
                    DuanziActivity activity = (DuanziActivity) ((ToolboxCallback) this.target).target;
                    // This runs after a load finishes, and the activity may already be gone.
                    // Touching its views is skipped when the binding is null or the activity is
                    // destroyed.
                    if (activity.binding != null && !activity.isDestroyed()) {
                        ((TextView) activity.binding.owner).setText(activity.currentText);
                        ((ProgressBar) activity.binding.list).setVisibility(View.GONE);
                    }
                    return;
                }
            case 2:
                {
                    // Teardown takes a set order: the surface is first detached from the player,
                    // so the player stops rendering into it, and only then are the texture and
                    // surface released.
                    VideoSurfaceHolder holder = (VideoSurfaceHolder) this.target;
                    Surface surface = holder.surface;
                    // With no surface there is nothing to release, so a second run after the
                    // fields are nulled below does nothing.
                    if (surface != null) {
                        ExoPlayer player = holder.mediaPlayer;
                        if (player != null) {
                            player.clearVideoSurface(surface);
                        }
                        SurfaceTexture texture = holder.surfaceTexture;
                        Surface oldSurface = holder.surface;
                        if (texture != null) {
                            texture.release();
                        }
                        if (oldSurface != null) {
                            oldSurface.release();
                        }
                        // Both fields are cleared so later code does not reuse released objects.
                        holder.surfaceTexture = null;
                        holder.surface = null;
                    }
                    return;
                }
            case 3:
                {
                    // Calling getClass on the activity throws NullPointerException early if target
                    // is null, before the dialog is dismissed.
                    AntonymsSynonymsActivity activity = (AntonymsSynonymsActivity) this.target;
                    activity.getClass();
                    // Closes the shared loading dialog, then shows a short Snackbar with a failure
                    // message on the root layout.
                    DialogManager.getInstance().dismissLoadingDialog();
                    Snackbar.make(activity.binding.rootLayout, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 4:
                {
                    // The activity is reached through the callback's activity field, and each
                    // result line is labelled before it is shown.
                    DuiLianGenerateActivity activity = ((CoupletResponseCallback) this.target).activity;
                    activity.binding.firstLineText.setText("上联：" + activity.currentText);
                    activity.binding.secondLineText.setText("下联：" + activity.resultText);
                    // The card is shown only after both lines are set.
                    activity.binding.resultCard.setVisibility(View.VISIBLE);
                    DialogManager.getInstance().dismissLoadingDialog();
                    return;
                }
            case 5:
                {
                    ((CalibrateActivity) this.target).updateCardWidth();
                    return;
                }
            case 6:
                {
                    // Case 6 saves the wallpaper bitmap and always ends by posting a message and a
                    // success flag to the activity's handler.
                    WallpaperExtractorActivity activity = (WallpaperExtractorActivity) this.target;
                    activity.getClass();
                    // The name is built from a Wallpaper_ prefix, the current time in the pattern
                    // yyyyMMdd_HHmmss in the default locale, and a .jpg suffix.
                    String fileName = UrlBuilder.concat("Wallpaper_", UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())), ".jpg");
                    String message;
                    l1: {
                        Exception error;
                        l2: {
                            Uri uri;
                            try {
                                // Below Android Q (API 29) a helper saves the bitmap directly;
                                // from Q on, the image goes through a MediaStore insert followed
                                // by a stream write.
                                int sdkInt = Build.VERSION.SDK_INT;
                                message = "";
                                if (sdkInt < Build.VERSION_CODES.Q) {
                                    // The helper's boolean becomes counter 1 or 0, and message
                                    // stays empty on success.
                                    counter = BitmapUtils.saveImageToGallery(activity.context, activity.wallpaperBitmap, fileName) ? 1 : 0;
                                    if (counter == 0) {
                                        message = "保存到相册失败";
                                    }
                                    break l1;
                                }
                                // The row gets a display name, a JPEG MIME type and a relative
                                // path under the Pictures directory, so the file lands there.
                                ContentValues values = new ContentValues();
                                values.put("_display_name", fileName);
                                values.put("mime_type", "image/jpeg");
                                values.put("relative_path", Environment.DIRECTORY_PICTURES);
                                uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                // A null Uri means no row was created, so the branch stops with a
                                // message and counter left at 0.
                                if (uri == null) {
                                    message = "无法创建媒体文件";
                                    break l1;
                                }
                            } catch (Exception ex) {
                                error = ex;
                                break l2;
                            }
                            // Holds the compress result and is copied into counter only after the
                            // stream is closed or an IO error has been handled.
                            int written = 0;
                            l3: {
                                Throwable ioError;
                                l4: {
                                    OutputStream stream;
                                    try {
                                        try {
                                            // An IOException while opening goes to the IO error
                                            // handling below, which deletes the inserted row.
                                            stream = activity.getContentResolver().openOutputStream(uri);
                                            written = 0;
                                        } catch (IOException ioEx) {
                                            ioError = ioEx;
                                            break l4;
                                        }
                                    } catch (Exception ex2) {
                                        error = ex2;
                                        break l2;
                                    }
                                    l5: {
                                        try {
                                            if (stream != null) {
                                                // Compresses at quality 100; when compress returns
                                                // false, the inserted row is deleted so no empty
                                                // entry is left behind.
                                                written = activity.wallpaperBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream) ? 1 : 0;
                                                if (written == 0) {
                                                    message = "压缩图片失败";
                                                    activity.getContentResolver().delete(uri, null, null);
                                                }
                                            } else {
                                                message = "无法打开输出流";
                                                written = 0;
                                            }
                                        } catch (Throwable t) {
                                            if (stream != null) {
                                                try {
                                                    stream.close();
                                                } catch (Throwable closeError) {
                                                    try {
                                                        try {
                                                            if (false) {
                                                                throw (IOException) null;
                                                            }
                                                            t.addSuppressed(closeError);
                                                        } catch (IOException ioEx2) {
                                                            ioError = ioEx2;
                                                            break l5;
                                                        }
                                                    } catch (Exception ex4) {
                                                        error = ex4;
                                                        break l2;
                                                    }
                                                }
                                            }
                                            try {
                                                try {
                                                    if (false) {
                                                        throw (IOException) null;
                                                    }
                                                    throw t;
                                                } catch (IOException ioEx3) {
                                                    ioError = ioEx3;
                                                    break l5;
                                                }
                                            } catch (Exception ex3) {
                                                error = ex3;
                                                break l2;
                                            }
                                        }
                                        // Normal exit closes the stream; an IOException from close
                                        // also goes to the IO error handling.
                                        try {
                                            if (stream == null) {
                                                break l3;
                                            }
                                            try {
                                                stream.close();
                                                break l3;
                                            } catch (IOException ioEx4) {
                                                ioError = ioEx4;
                                            }
                                        } catch (Exception ex5) {
                                            error = ex5;
                                            break l2;
                                        }
                                    }
                                    try {
                                    } catch (Exception ex6) {
                                        error = ex6;
                                        break l2;
                                    }
                                }
                                // Shared IO error handling: prints the trace, puts the exception
                                // text in the message, and deletes the inserted row.
                                try {
                                    ioError.printStackTrace();
                                    message = "IO异常: " + ioError.getMessage();
                                    activity.getContentResolver().delete(uri, null, null);
                                } catch (Exception ex6) {
                                    error = ex6;
                                    break l2;
                                }
                            }
                            try {
                                // Reached after a clean close or after IO error handling, so the
                                // posted flag reflects whether compress succeeded.
                                counter = written;
                                break l1;
                            } catch (Exception ex) {
                                error = ex;
                            }
                        }
                        // Any other exception ends here with counter still 0, and the message is
                        // built from the exception by MessageBuilder and ErrorReporter.
                        message = ErrorReporter.append(error, MessageBuilder.begin(error, "发生异常: "));
                    }
                    // On success from Q on, message is the empty string set earlier, and the flag
                    // is true only when counter is 1.
                    activity.handler.post(new ResultUpdater(11, activity, message, counter != 0));
                    return;
                }
            case 7:
                {
                    // The dispatcher's selection helper holds an item list; the event is built
                    // against its last item.
                    ActionDispatcher dispatcher = ((SampleCallback) this.target).dispatcher;
                    TrackSelectionHelper helper = (TrackSelectionHelper) dispatcher.selectionHelper;
                    // An empty list gives a null item, so the event time is created without one;
                    // it is sent with code 1006 and a new EventAction(14).
                    dispatcher.sendEvent(dispatcher.createEventTime(((ItemList) helper.items).isEmpty() ? fallback : (QueueItem) ListUtils.last((ItemList) helper.items)), 1006, new EventAction(14));
                    return;
                }
            case 8:
                {
                    // The activity is reached through the CallbackDispatcher's target; its own
                    // loading dialog is dismissed before the fading toast appears.
                    ImageWatermarkActivity activity = (ImageWatermarkActivity) ((CallbackDispatcher) this.target).target;
                    activity.loadingDialog.dismissLoadingDialog();
                    AppUtils.showFadingToast(activity.context, "处理失败：无法解析服务器响应");
                    return;
                }
            case 9:
                {
                    AppManagerActivity activity = (AppManagerActivity) this.target;
                    Handler handler = activity.mainHandler;
                    try {
                        // Loads the installed-app list and posts it as UiTask 21; any exception is
                        // posted instead as an AppListErrorTask, so the screen hears back either
                        // way.
                        ArrayList list = activity.loadInstalledApps();
                        handler.post(new UiTask(21, activity, list));
                    } catch (Exception ex) {
                        handler.post(new AppListErrorTask(activity, ex, 0));
                    }
                    return;
                }
            case 10:
                {
                    IngredientRecognitionActivity activity = (IngredientRecognitionActivity) this.target;
                    Handler handler = activity.mainHandler;
                    try {
                        // submit().get() blocks until Glide has decoded the image, so this line
                        // waits for the load to finish.
                        Bitmap bitmap = com.bumptech.glide.Glide.with(activity.context).asBitmap().load(activity.imageUri).submit().get();
                        MLFrame frame = MLFrame.fromBitmap(bitmap);
                        // The analyser returns text blocks in a SparseArray, which is walked by
                        // position with valueAt rather than by key.
                        SparseArray<MLText.Block> blocks = activity.textAnalyzer.analyseFrame(frame);
                        StringBuilder builder = new StringBuilder();
                        // counter starts at 0 here and serves as the block index.
                        for (; counter < blocks.size(); counter++) {
                            Iterator<MLText.TextLine> lineIterator = blocks.valueAt(counter).getContents().iterator();
                            while (lineIterator.hasNext()) {
                                Iterator<MLText.Word> wordIterator = lineIterator.next().getContents().iterator();
                                while (wordIterator.hasNext()) {
                                    MLText.Word word = wordIterator.next();
                                    // Words are joined with no separator, so the words ab and cd
                                    // on one line become abcd.
                                    builder.append(word.getStringValue());
                                }
                                builder.append("\n");
                            }
                            builder.append("\n");
                        }
                        // Each line ends with a newline and each block adds one more; for a block
                        // with lines ab and cd this gives ab, newline, cd and two newlines, which
                        // trim cuts back to ab, newline, cd.
                        String text = builder.toString().trim();
                        handler.post(new UiTask(22, activity, text));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Failures from loading or analysing are printed and posted as UiTask 23
                        // with the exception.
                        handler.post(new UiTask(23, activity, ex));
                    }
                    return;
                }
            case 11:
                {
                    WatermarkActivity activity = (WatermarkActivity) this.target;
                    // Renders the watermark, then clears the activity's refreshRunnable field.
                    activity.renderWatermark();
                    activity.refreshRunnable = null;
                    return;
                }
            case 12:
                ((RouteRefresher) this.target).refresh();
                return;
            case 13:
                {
                    EmojiSearchActivity activity = (EmojiSearchActivity) this.target;
                    // getSystemService may return null, so the keyboard request is skipped then.
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput((EditText) activity.session.state, InputMethodManager.SHOW_IMPLICIT);
                    }
                    return;
                }
            case 14:
                {
                    DaldaVelActivity activity = (DaldaVelActivity) ((DaldaVelCallbacks) this.target).target;
                    // Same guard as case 1: the views are skipped once the binding is null or the
                    // activity is destroyed.
                    if (activity.binding != null && !activity.isDestroyed()) {
                        activity.binding.textView.setText(activity.result);
                        activity.binding.progressBar.setVisibility(View.GONE);
                    }
                    return;
                }
            case 15:
                {
                    DownloadListener2 listener = (DownloadListener2) this.target;
                    // getClass throws early if the listener is null, before any UI work.
                    listener.getClass();
                    DialogManager.getInstance().dismissLoadingDialog();
                    // The broadcast carries action string loginActivity and an int extra named
                    // action set to 3.
                    Intent intent = new Intent();
                    intent.putExtra("action", 3);
                    intent.setAction("loginActivity");
                    WXEntryActivity activity = listener.host;
                    activity.sendBroadcast(intent);
                    // The host activity is finished only after the broadcast has been sent.
                    activity.finish();
                    return;
                }
            case 16:
                ((PendingTask) this.target).execute();
                return;
            case 17:
                ((CameraSurfaceConfig) this.target).release();
                return;
            case 18:
                {
                    ReopenTask task = (ReopenTask) this.target;
                    // A cancelled reopen task does nothing.
                    if (!task.cancelled) {
                        // counter is still 0 here, so the check's condition comes down to whether
                        // the camera's state equals 7.
                        CommonUtils.checkState(null, ((StateCallback) task.callback).camera.state == 7 ? true : counter != 0);
                        // shouldRetry chooses between tryOpen and reopen, and both are called with
                        // true.
                        if (((StateCallback) task.callback).shouldRetry()) {
                            ((StateCallback) task.callback).camera.tryOpen(true);
                        } else {
                            ((StateCallback) task.callback).camera.reopen(true);
                        }
                    }
                    return;
                }
            case 19:
                ((CameraTask) this.target).execute();
                return;
            case 20:
                // The LinkedHashSet keeps insertion order, so sessions are told they are closed in
                // the order they were added, each passing itself.
                for (CaptureSession item : (LinkedHashSet<CaptureSession>) this.target) {
                    item.getClass();
                    item.notifyClosed(item);
                }
                return;
            case 21:
                {
                    CaptureSession item = (CaptureSession) this.target;
                    // The session is passed to its own notifyFinished.
                    item.notifyFinished(item);
                    return;
                }
            case 22:
                // Calls the static finish with the opener held in target.
                SessionOpener.finish((SessionOpener) this.target);
                return;
            case 23:
                ((BufferQueue) this.target).drain();
                return;
            case 24:
                ((PopupWindow) this.target).dismiss();
                return;
            case 25:
                {
                    SearchWebFragment fragment = (SearchWebFragment) this.target;
                    ((WebView) fragment.binding.cache).evaluateJavascript("javascript:(function() {    var textContent = '';    function getText(node) {        if (node.nodeType === Node.TEXT_NODE) {            textContent += node.textContent.trim() + '\\n';        } else if (node.nodeType === Node.ELEMENT_NODE && window.getComputedStyle(node).display !== 'none') {            for (var i = 0; i < node.childNodes.length; i++) {                getText(node.childNodes[i]);            }        }    }    getText(document.body);    return textContent.trim();})()", new ScriptResultCallback(fragment, 1));
                    return;
                }
            case 26:
                // Hands the work item's task to WorkDispatcher.dispatch.
                WorkDispatcher.dispatch(((WorkItem) this.target).task);
                return;
            case 27:
                ((AvatarListActivity) this.target).binding.refreshLayout.setRefreshing(false);
                return;
            case 28:
                {
                    MultiActionHandler multiAction = (MultiActionHandler) this.target;
                    // The height is set to the view's current width to make it square; getWidth
                    // returns 0 before layout, which would give a height of 0.
                    int width = ((ImageView) multiAction.source).getWidth();
                    View view = (ImageView) multiAction.source;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = width;
                    view.setLayoutParams(layoutParams);
                    return;
                }
            default:
                {
                    // Reached for every taskId outside 0 to 28, and shows the same failure
                    // Snackbar as case 3, this time on the Linux command screen.
                    LinuxCommandActivity activity = (LinuxCommandActivity) this.target;
                    activity.getClass();
                    DialogManager.getInstance().dismissLoadingDialog();
                    Snackbar.make(activity.binding.rootLayout, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
