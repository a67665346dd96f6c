/*
 * Runs exactly one action, chosen by the integer taskId, on the stored target with the stored
 * payload; every branch ends in return or throw. Instances are passed to handlers, executors or
 * runOnUiThread, and some branches create further UiTask instances, so one task can chain into
 * another: case 5 posts case 4, case 21 runs case 20, and case 24 queues case 25. Branches that
 * decode images, delete or move files, or filter lists post their results to the activity's main
 * handler. Branches that change views directly need the UI thread. The casts in each branch fix
 * the target and payload types that a taskId accepts, and a wrong pairing fails with
 * ClassCastException.
 */
package app.task3;

import app.browse2.FileItem;

import app.ui3.DialogManager;

import app.callback2.ActionHandler;
import app.callback2.CallbackDispatcher;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.snackbar.Snackbar;

import app.dispatch4.ProgressTask;

import app.dispatch10.DispatchRunnable;

import app.dispatch9.PlayerViewListener;
import app.dispatch9.TaskRunnable;

import app.textwatch.BitmapUpdater;
import app.textwatch.ExceptionNotifier;
import app.textwatch.ImageTask;

import app.ui.dispatch.ActionRunnable;

import app.callbacks4.SafeBoxUiUpdater;

import app.adapter.ResponseHandler;

import app.exception.AppException;

import app.util.AppUtils;
import app.util.UserSession;

import app.ThemedActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.view.Surface;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.database.SafeBoxFile;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.entity.MoonshotRequest;
import com.elderex.toolbox.functions.antonymssynonyms.AntonymsSynonymsActivity;
import com.elderex.toolbox.functions.apkcleaner.ApkCleanerActivity;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.duilian.DuiLianGenerateActivity;
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileBrowserActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.imagetobase64.ImageToBase64Activity;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;
import com.elderex.toolbox.functions.rumor.RumorFrontActivity;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;
import com.elderex.toolbox.functions.wallpaperExtractor.WallpaperExtractorActivity;
import com.elderex.toolbox.functions.water.waterActivity;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

import app.text.EditTextUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ingredients.HttpClientHolder;

import mediaindex.MediaIndexer;

import app.report.ErrorReporter;

import t3.Z_2;
import t3.n_2;
import t3.r_2;
import t3.s_2;
import t3.v_2;

// Runs one of several UI or background actions, selected by taskId.
public final class UiTask implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 28 have their own cases, and every other value
     * falls to the default branch.
     */
    public final int taskId;
    /**
     * Object the branch acts on. Its expected type depends on taskId: an activity, a dispatcher or
     * handler that wraps one, or one of the t3/t4 objects.
     */
    public final Object target;
    /**
     * Argument for the branch, such as a message, a JSON error, a bitmap, a file list, an
     * exception or a URI. A null is handled only where a branch checks for it, as case 5 does.
     */
    public final Object payload;

    /**
     * Stores the three values unchanged and checks nothing, so a mismatched taskId, target and
     * payload only shows up when run() casts them.
     */
    public UiTask(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Reports a failed lookup. It hides the shared loading dialog, then shows a short
                // snackbar whose text comes from EditTextUtil.getStringOr with the JSON, the msg
                // key, a default text and the prefix builder.
                AntonymsSynonymsActivity antonymsSynonymsActivity = (AntonymsSynonymsActivity) this.target;
                // Calling getClass() throws NullPointerException at this point if the target is
                // null, before any dialog or view is touched.
                antonymsSynonymsActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                JSONObject errorJson = (JSONObject) this.payload;
                StringBuilder sb = new StringBuilder("查询失败：");
                Snackbar.make(antonymsSynonymsActivity.binding.rootLayout, EditTextUtil.getStringOr(errorJson, "msg", "未知错误", sb), Snackbar.LENGTH_SHORT).show();
                return;
            case 1:
                // Hides the shared loading dialog and shows the payload string as a fading toast
                // on the activity's self context.
                ThemedActivity duiLianActivity = (DuiLianGenerateActivity) this.target;
                duiLianActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(duiLianActivity.self, (String) this.payload);
                return;
            case 2:
                // Turns Base64 text into a bitmap in two decode passes, then posts either the
                // bitmap or an error code to the activity's main handler.
                String base64Text = (String) this.payload;
                ImageToBase64Activity imageToBase64Activity = (ImageToBase64Activity) this.target;
                Handler handler = imageToBase64Activity.mainHandler;
                try {
                    // Keeps only the text after the first comma. For "data:image/png;base64,AAAA"
                    // only "AAAA" is decoded, and text without a comma is decoded whole.
                    String base64Data = base64Text.contains(",") ? base64Text.substring(base64Text.indexOf(",") + 1) : base64Text;
                    DialogManager.getInstance().setLoadingMessage("正在解码Base64...");
                    byte[] decoded;
                    try {
                        // Above 1,048,576 characters, the loading text changes to the large-data
                        // message and the thread sleeps 100 ms before decoding. An interrupt
                        // during that sleep is swallowed.
                        if (base64Data.length() > 1048576) {
                            DialogManager.getInstance().setLoadingMessage("正在解码大型Base64数据...");
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException ignored) {
                            }
                        }
                        // Malformed input throws
                        // IllegalArgumentException, which is reported as ImageTask code 3 rather
                        // than through the general handler below.
                        decoded = Base64.decode(base64Data, Base64.NO_WRAP);
                    } catch (IllegalArgumentException invalidBase64) {
                        handler.post(new ImageTask(imageToBase64Activity, 3));
                        return;
                    }
                    DialogManager.getInstance().setLoadingMessage("正在生成图片...");
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // First pass: with inJustDecodeBounds set, BitmapFactory fills only outWidth
                    // and outHeight and allocates no pixels, so the sample size can be chosen from
                    // the image size.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(decoded, 0, decoded.length, options);
                    // The sample size comes from those bounds through calculateInSampleSize.
                    // Clearing inJustDecodeBounds next makes the second call decode real pixels.
                    int sampleSize = ImageToBase64Activity.calculateInSampleSize(options);
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sampleSize;
                    // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves
                    // the bitmap's memory, but it has no alpha channel.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    DialogManager.getInstance().setLoadingMessage("正在处理图片数据...");
                    // Second pass. decodeByteArray returns null when the bytes are not a decodable
                    // image, and BitmapUpdater receives that result along with the original,
                    // unstripped text.
                    handler.post(new BitmapUpdater(imageToBase64Activity, BitmapFactory.decodeByteArray(decoded, 0, decoded.length, options), base64Text));
                    return;
                } catch (OutOfMemoryError oomError) {
                    // OutOfMemoryError is an Error, not an Exception, so it needs its own catch.
                    // It is reported as ImageTask code 4.
                    handler.post(new ImageTask(imageToBase64Activity, 4));
                    oomError.printStackTrace();
                    return;
                } catch (Exception decodeError) {
                    // Any other exception goes to ExceptionNotifier with kind 1, on the main
                    // handler.
                    handler.post(new ExceptionNotifier(imageToBase64Activity, decodeError, 1));
                    decodeError.printStackTrace();
                    return;
                }
            case 3:
                // Loads an image from a content URI. It reads the bounds, refuses very large
                // images, then reopens the stream and decodes a sampled RGB_565 bitmap.
                Uri uri = (Uri) this.payload;
                ImageToBase64Activity uriImageActivity = (ImageToBase64Activity) this.target;
                Handler uriHandler = uriImageActivity.mainHandler;
                InputStream inputStream = null;
                try {
                    try {
                        inputStream = uriImageActivity.getContentResolver().openInputStream(uri);
                        // A null stream from the content resolver is reported as code 5 and
                        // nothing is decoded.
                        if (inputStream == null) {
                            uriHandler.post(new ImageTask(uriImageActivity, 5));
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                    return;
                                } catch (IOException closeError) {
                                    closeError.printStackTrace();
                                    return;
                                }
                            }
                            return;
                        }
                        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                        boundsOptions.inJustDecodeBounds = true;
                        // The bounds pass consumes the stream, so it is closed here and a fresh
                        // stream is opened below for the pixel pass.
                        BitmapFactory.decodeStream(inputStream, null, boundsOptions);
                        inputStream.close();
                        // Estimates the memory at 4 bytes per pixel. A 4000 x 3000 image gives
                        // 48,000,000 bytes, and 6000 x 5000 gives 120,000,000. The long cast keeps
                        // the product from overflowing int.
                        long estimatedBytes = (long) boundsOptions.outWidth * boundsOptions.outHeight * 4L;
                        // The limit of 104,857,600 bytes is 100 MiB. Above it, code 6 is posted
                        // and no pixels are decoded. In the examples above, the first image passes
                        // and the second is refused.
                        if (estimatedBytes > 104857600) {
                            uriHandler.post(new ImageTask(uriImageActivity, 6));
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                    return;
                                } catch (IOException closeError) {
                                    closeError.printStackTrace();
                                    return;
                                }
                            }
                            return;
                        }
                        int uriSampleSize = ImageToBase64Activity.calculateInSampleSize(boundsOptions);
                        inputStream = uriImageActivity.getContentResolver().openInputStream(uri);
                        boundsOptions.inJustDecodeBounds = false;
                        boundsOptions.inSampleSize = uriSampleSize;
                        boundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                        // decodeStream returns null when the data cannot be decoded, and that case
                        // is handled by code 7 below.
                        Bitmap decodedBitmap = BitmapFactory.decodeStream(inputStream, null, boundsOptions);
                        if (decodedBitmap != null) {
                            // The old bitmap is captured before the new one is posted, and its
                            // recycle is posted after it. The same handler runs posts in order, so
                            // the new bitmap is handed over before the old one is freed.
                            Bitmap previousBitmap = uriImageActivity.selectedBitmap;
                            uriHandler.post(new BitmapUpdater(uriImageActivity, decodedBitmap));
                            if (previousBitmap != null && !previousBitmap.isRecycled()) {
                                uriHandler.post(previousBitmap::recycle);
                            }
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                    return;
                                } catch (IOException closeError) {
                                    closeError.printStackTrace();
                                    return;
                                }
                            }
                            return;
                        }
                        // The second decode produced no bitmap, so code 7 is reported.
                        uriHandler.post(new ImageTask(uriImageActivity, 7));
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                                return;
                            } catch (IOException closeError) {
                                closeError.printStackTrace();
                                return;
                            }
                        }
                        return;
                    } catch (OutOfMemoryError oomError) {
                        // Running out of memory during either pass reports code 8, then closes the
                        // stream.
                        uriHandler.post(new ImageTask(uriImageActivity, 8));
                        oomError.printStackTrace();
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                                return;
                            } catch (IOException closeError) {
                                closeError.printStackTrace();
                                return;
                            }
                        }
                        return;
                    } catch (Exception loadError) {
                        // Other exceptions, including IOException from the resolver or from close,
                        // go to ExceptionNotifier with kind 2.
                        uriHandler.post(new ExceptionNotifier(uriImageActivity, loadError, 2));
                        loadError.printStackTrace();
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                                return;
                            } catch (IOException closeError) {
                                closeError.printStackTrace();
                                return;
                            }
                        }
                        return;
                    }
                } catch (Throwable failure) {
                    // A Throwable that escapes the inner catches still closes the stream before it
                    // is rethrown unchanged.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                    throw failure;
                }
            // Shows the wallpaper activity's loading dialog with the payload string as its
            // message. Case 5 posts this with the saving text.
            case 4:
                ((WallpaperExtractorActivity) this.target).progressDialog.showLoadingDialog((WallpaperExtractorActivity) this.target, (String) this.payload);
                return;
            case 5:
                // Receives the wallpaper bitmap. It hides the dialog, frees the previous bitmap,
                // stores the payload, and starts the save step only for a bitmap that is present
                // and not recycled.
                WallpaperExtractorActivity wallpaperExtractorActivity = (WallpaperExtractorActivity) this.target;
                wallpaperExtractorActivity.progressDialog.dismissLoadingDialog();
                Bitmap oldWallpaper = wallpaperExtractorActivity.wallpaperBitmap;
                // The old bitmap is recycled and cleared before the field is overwritten, so its
                // pixel memory is released right away.
                if (oldWallpaper != null && !oldWallpaper.isRecycled()) {
                    wallpaperExtractorActivity.wallpaperBitmap.recycle();
                    wallpaperExtractorActivity.wallpaperBitmap = null;
                }
                Bitmap newWallpaper = (Bitmap) this.payload;
                wallpaperExtractorActivity.wallpaperBitmap = newWallpaper;
                // A null payload means no wallpaper was obtained and produces the
                // system-restriction toast. A recycled bitmap cannot be drawn, so it is rejected
                // with its own toast and nothing is saved.
                if (newWallpaper != null) {
                    if (newWallpaper.isRecycled()) {
                        AppUtils.showFadingToast(wallpaperExtractorActivity.self, "无效的壁纸图像");
                        return;
                    }
                    wallpaperExtractorActivity.progressDialog.dismissLoadingDialog();
                    // Order of steps: the dialog is dismissed, case 4 is posted to show the saving
                    // message, and then the executor runs TaskRunnable kind 6 to do the saving.
                    wallpaperExtractorActivity.handler.post(new UiTask(4, wallpaperExtractorActivity, "正在保存壁纸到相册..."));
                    wallpaperExtractorActivity.executor.execute(new TaskRunnable(wallpaperExtractorActivity, 6));
                    return;
                }
                AppUtils.showFadingToast(wallpaperExtractorActivity.self, "由于系统限制，无法获取当前壁纸");
                return;
            case 6:
                // Hides the dialog and passes the exception, a failure prefix and the activity
                // context to ErrorReporter.
                WallpaperExtractorActivity wallpaperExtractorActivity2 = (WallpaperExtractorActivity) this.target;
                wallpaperExtractorActivity2.progressDialog.dismissLoadingDialog();
                ThemedActivity wallpaperContext = wallpaperExtractorActivity2.self;
                StringBuilder sb2 = new StringBuilder("获取壁纸失败: ");
                ErrorReporter.report((Exception) this.payload, sb2, wallpaperContext);
                return;
            // Calls onLoaderReleased on the payload callback. The getClass() call on the Loader
            // target only fails fast if it is null.
            case 7:
                ((Loader) this.target).getClass();
                ((Loader.ReleaseCallback) this.payload).onLoaderReleased();
                return;
            // Sets the APK cleaner's title text to the payload string. Because it touches a view,
            // it needs the UI thread.
            case 8:
                ((ApkCleanerActivity) this.target).binding.titleView.setText((String) this.payload);
                return;
            case 9:
                // Deletes every file in the payload list, keeps the files whose delete() returned
                // false, and posts progress after each attempt.
                DuplicateFileBrowserActivity duplicateFileBrowserActivity = (DuplicateFileBrowserActivity) this.target;
                duplicateFileBrowserActivity.getClass();
                ArrayList failedFiles = new ArrayList();
                ArrayList filesToDelete = (ArrayList) this.payload;
                int fileCount = filesToDelete.size();
                Iterator fileIterator = filesToDelete.iterator();
                int processedCount = 0;
                while (fileIterator.hasNext()) {
                    File file = (File) fileIterator.next();
                    if (!file.delete()) {
                        failedFiles.add(file);
                    }
                    // Progress counts attempts, not successes. With 3 files where the second
                    // fails, the updates are 1/3, 2/3 and 3/3, and failedFiles holds one file. An
                    // empty list posts no progress at all.
                    processedCount++;
                    duplicateFileBrowserActivity.mainHandler.post(new ProgressTask(processedCount, fileCount, 2));
                }
                // The final DispatchRunnable (kind 0) gets both the full list and the failures. It
                // is posted after every progress update, and the handler runs posts in order, so
                // it runs last.
                duplicateFileBrowserActivity.mainHandler.post(new DispatchRunnable(duplicateFileBrowserActivity, filesToDelete, failedFiles, 0));
                return;
            case 10:
                // Hides the watermark dialog and reports the exception through ErrorReporter with
                // a failure prefix.
                ImageWatermarkActivity imageWatermarkActivity = (ImageWatermarkActivity) this.target;
                imageWatermarkActivity.loadingDialog.dismissLoadingDialog();
                ThemedActivity watermarkContext = imageWatermarkActivity.self;
                StringBuilder sb3 = new StringBuilder("处理失败：");
                ErrorReporter.report((Exception) this.payload, sb3, watermarkContext);
                return;
            case 11:
                // Cases 11 to 15 receive an app.dispatch6.CallbackDispatcher and read its target
                // field as the watermark activity. Each one hides the loading dialog first.
                ImageWatermarkActivity imageWatermarkActivity2 = (ImageWatermarkActivity) ((app.dispatch6.CallbackDispatcher) this.target).target;
                imageWatermarkActivity2.loadingDialog.dismissLoadingDialog();
                // The toast shows the IOException's message after the prefix. A null message is
                // printed as "null" by string concatenation.
                AppUtils.showFadingToast(imageWatermarkActivity2.self, "处理失败：" + ((IOException) this.payload).getMessage());
                return;
            case 12:
                ImageWatermarkActivity imageWatermarkActivity3 = (ImageWatermarkActivity) ((app.dispatch6.CallbackDispatcher) this.target).target;
                imageWatermarkActivity3.loadingDialog.dismissLoadingDialog();
                // The toast includes the HTTP status code of the failed response.
                AppUtils.showFadingToast(imageWatermarkActivity3.self, "处理失败：服务器返回错误，状态码: " + ((Response) this.payload).code());
                return;
            case 13:
                ImageWatermarkActivity imageWatermarkActivity4 = (ImageWatermarkActivity) ((app.dispatch6.CallbackDispatcher) this.target).target;
                imageWatermarkActivity4.loadingDialog.dismissLoadingDialog();
                JSONObject errorJson2 = (JSONObject) this.payload;
                // optString returns the default text when the JSON has no msg key.
                AppUtils.showFadingToast(imageWatermarkActivity4.self, "处理失败：" + errorJson2.optString("msg", "未知错误"));
                return;
            case 14:
                ImageWatermarkActivity imageWatermarkActivity5 = (ImageWatermarkActivity) ((app.dispatch6.CallbackDispatcher) this.target).target;
                imageWatermarkActivity5.loadingDialog.dismissLoadingDialog();
                AppUtils.showFadingToast(imageWatermarkActivity5.self, "处理成功，任务ID：" + ((String) this.payload));
                // On success, a toast shows the task id from the payload, and TaskQueueActivity is
                // started with an explicit intent.
                imageWatermarkActivity5.startActivity(new Intent(imageWatermarkActivity5.self, (Class<?>) TaskQueueActivity.class));
                return;
            case 15:
                ImageWatermarkActivity imageWatermarkActivity6 = (ImageWatermarkActivity) ((app.dispatch6.CallbackDispatcher) this.target).target;
                imageWatermarkActivity6.loadingDialog.dismissLoadingDialog();
                ThemedActivity watermarkContext2 = imageWatermarkActivity6.self;
                StringBuilder sb4 = new StringBuilder("处理失败：");
                ErrorReporter.report((Exception) this.payload, sb4, watermarkContext2);
                return;
            case 16:
                // The rumor activity is reached through the ResponseHandler's target field.
                RumorFrontActivity rumorFrontActivity = (RumorFrontActivity) ((ResponseHandler) this.target).target;
                // Does nothing if the binding has been cleared or the activity is destroyed, so no
                // view is touched after teardown.
                if (rumorFrontActivity.binding == null || rumorFrontActivity.isDestroyed()) {
                    return;
                }
                ((ProgressBar) rumorFrontActivity.binding.progressBar).setVisibility(View.GONE);
                ((SwipeRefreshLayout) rumorFrontActivity.binding.refreshLayout).setRefreshing(false);
                ((loadMoreRecyclerView) rumorFrontActivity.binding.recyclerView).finishLoading();
                CoordinatorLayout rumorLayout = (CoordinatorLayout) rumorFrontActivity.binding.rootLayout;
                JSONObject errorJson3 = (JSONObject) this.payload;
                StringBuilder sb5 = new StringBuilder("获取失败：");
                Snackbar.make(rumorLayout, EditTextUtil.getStringOr(errorJson3, "msg", "未知错误", sb5), Snackbar.LENGTH_SHORT).show();
                // After the spinner, the refresh indicator and the load-more state are stopped and
                // the snackbar is shown, loading is set back to false.
                rumorFrontActivity.loading = false;
                return;
            case 17:
                // Handles a failed download. The activity comes from the dispatcher's target, the
                // exception's stack trace is printed, and the title is reset.
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                callbackDispatcher.getClass();
                AppException appException = (AppException) this.payload;
                appException.printStackTrace();
                waterActivity wateractivity = (waterActivity) callbackDispatcher.target;
                wateractivity.binding.toolbar.setTitle("手机退水");
                // The flags end up with downloading false and downloadFailed true, and then the
                // progress bar is hidden and a toast is shown.
                wateractivity.downloading = false;
                wateractivity.downloadFailed = true;
                wateractivity.binding.progressBar.setVisibility(View.INVISIBLE);
                AppUtils.showFadingToast(wateractivity.self, "下载资源失败");
                return;
            case 18:
                // Shows a toast with the absolute path of the saved package file.
                AppManagerActivity appManagerActivity = (AppManagerActivity) this.target;
                appManagerActivity.getClass();
                AppUtils.showFadingToast(appManagerActivity, "安装包已保存到: " + ((File) this.payload).getAbsolutePath());
                return;
            case 19:
                // Shows a toast with the IOException's message after the extraction-failure
                // prefix.
                AppManagerActivity appManagerActivity2 = (AppManagerActivity) this.target;
                appManagerActivity2.getClass();
                AppUtils.showFadingToast(appManagerActivity2, "提取安装包失败: " + ((IOException) this.payload).getMessage());
                return;
            case 20:
                AppManagerActivity appManagerActivity3 = (AppManagerActivity) this.target;
                appManagerActivity3.getClass();
                // Filters the full app list by the payload query on the calling thread, then posts
                // the result to the main handler.
                ArrayList filteredApps = new ArrayList();
                String rawQuery = (String) this.payload;
                // The query is lower-cased and trimmed, so "  Cam " becomes "cam".
                String keyword = rawQuery.toLowerCase().trim();
                // Both this branch and case 21 lock allApps, so the clear-and-refill in case 21
                // cannot run in the middle of this iteration.
                synchronized (appManagerActivity3.allApps) {
                    // An empty or all-space query copies every app into the result.
                    if (keyword.isEmpty()) {
                        filteredApps.addAll(appManagerActivity3.allApps);
                    } else {
                        Iterator appIterator = appManagerActivity3.allApps.iterator();
                        while (appIterator.hasNext()) {
                            AppInfo appInfo = (AppInfo) appIterator.next();
                            // An app matches when the keyword is a case-insensitive substring of
                            // its name or its package name. "cam" matches an app named "Camera"
                            // and the package "com.android.camera".
                            if (appInfo.getAppName().toLowerCase().contains(keyword) || appInfo.getPackageName().toLowerCase().contains(keyword)) {
                                filteredApps.add(appInfo);
                            }
                        }
                    }
                }
                // DispatchRunnable kind 1 receives the filtered list and the normalized keyword.
                appManagerActivity3.mainHandler.post(new DispatchRunnable(appManagerActivity3, filteredApps, keyword, 1));
                return;
            case 21:
                // Replaces the full app list with the payload under its lock, then refreshes what
                // is displayed.
                AppManagerActivity appManagerActivity4 = (AppManagerActivity) this.target;
                synchronized (appManagerActivity4.allApps) {
                    appManagerActivity4.allApps.clear();
                    appManagerActivity4.allApps.addAll((ArrayList) this.payload);
                }
                // Outside search mode, or with no search field, displayedApps becomes a copy of
                // allApps. Otherwise case 20 runs on the executor with the current search text and
                // posts its result later.
                if (!appManagerActivity4.searchMode || appManagerActivity4.searchEditText == null) {
                    appManagerActivity4.displayedApps.clear();
                    appManagerActivity4.displayedApps.addAll(appManagerActivity4.allApps);
                } else {
                    appManagerActivity4.executor.execute(new UiTask(20, appManagerActivity4, appManagerActivity4.searchEditText.getText().toString()));
                }
                appManagerActivity4.binding.progressBar.setVisibility(View.GONE);
                appManagerActivity4.binding.refreshLayout.setVisibility(View.VISIBLE);
                appManagerActivity4.binding.refreshLayout.setRefreshing(false);
                appManagerActivity4.binding.loadMoreList.setVisibility(View.VISIBLE);
                // In search mode, displayedApps still holds the previous result here. When the
                // list is empty, the header's primary layout is shown as the empty state and the
                // list is hidden. Otherwise the header is hidden and the adapter is told to
                // redraw.
                if (appManagerActivity4.displayedApps.isEmpty()) {
                    ((ConstraintLayout) appManagerActivity4.binding.headerBinding.primary).setVisibility(View.VISIBLE);
                    appManagerActivity4.binding.loadMoreList.setVisibility(View.GONE);
                    return;
                } else {
                    ((ConstraintLayout) appManagerActivity4.binding.headerBinding.primary).setVisibility(View.GONE);
                    appManagerActivity4.appAdapter.notifyDataSetChanged();
                    return;
                }
            case 22:
                // Starts the ingredient analysis. It checks the recognized text, shows a progress
                // dialog, starts a progress ticker, builds a JSON chat request and sends it
                // asynchronously.
                IngredientRecognitionActivity ingredientRecognitionActivity = (IngredientRecognitionActivity) this.target;
                ingredientRecognitionActivity.getClass();
                String recognizedText = (String) this.payload;
                // Empty recognized text closes the progress dialog and asks the user to retry, and
                // no request is sent.
                if (recognizedText.isEmpty()) {
                    DialogManager.getInstance().dismissProgressDialog();
                    AppUtils.showFadingToast(ingredientRecognitionActivity.self, "未能识别到任何文字，请重试");
                    return;
                }
                // The no-argument Handler binds to the calling thread's Looper, so this branch has
                // to run on a thread that has one.
                Handler progressHandler = new Handler();
                // The one-element arrays are mutable cells shared with ActionRunnable and
                // MediaIndexer, so those objects can change the progress value and the stop flag.
                int[] progressValue = {1};
                boolean[] stopFlag = {false};
                DialogManager.getInstance().showProgressDialog(ingredientRecognitionActivity.self, "正在分析配料表...", 1, 13);
                ActionRunnable progressUpdater = new ActionRunnable(ingredientRecognitionActivity, progressValue, stopFlag, progressHandler, 5);
                progressHandler.post(progressUpdater);
                HttpClientHolder httpClientHolder = ingredientRecognitionActivity.httpClientHolder;
                // MediaIndexer is given the activity, the handler, the ticker and the stop flag.
                // ActionHandler kind 25 receives it for the response, and postToMainThread uses it
                // for the build-error path.
                MediaIndexer mediaIndexer = new MediaIndexer();
                mediaIndexer.baseUrl = ingredientRecognitionActivity;
                mediaIndexer.host = progressHandler;
                mediaIndexer.resolver = progressUpdater;
                mediaIndexer.dateFormat = stopFlag;
                httpClientHolder.getClass();
                ArrayList messages = new ArrayList();
                // The system message with the analysis instructions goes first, followed by a user
                // message that carries the recognized text.
                messages.add(new MoonshotRequest.Message("system", "你是一位专业的食品安全分析师和营养学专家。请按照以下方面分析食品配料表：1. 配料概述：\n   - 列出主要配料及其作用\n   - 说明配料的排序含义（按含量降序）\n2. 安全性评估：\n   - 识别可能的食品添加剂\n   - 评估添加剂的安全性和必要性\n   - 标注是否含有争议性成分\n3. 过敏原信息：\n   - 标识常见过敏原\n   - 提供过敏风险提示\n4. 营养价值分析：\n   - 评估营养构成\n   - 提供膳食建议\n5. 食用建议：\n   - 适用人群\n   - 食用注意事项\n\n请以markdown格式输出分析结果，使用专业但通俗易懂的语言。"));
                messages.add(new MoonshotRequest.Message("user", recognizedText));
                JSONObject requestJson = new JSONObject();
                try {
                    // The request holds a model name, a temperature of 0.3 and a messages array of
                    // role/content objects, in list order.
                    requestJson.put("model", "moonshot-v1-8k");
                    requestJson.put("temperature", 0.3d);
                    JSONArray messagesArray = new JSONArray();
                    Iterator messageIterator = messages.iterator();
                    while (messageIterator.hasNext()) {
                        MoonshotRequest.Message message = (MoonshotRequest.Message) messageIterator.next();
                        JSONObject messageJson = new JSONObject();
                        messageJson.put("role", message.getRole());
                        messageJson.put("content", message.getContent());
                        messagesArray.put(messageJson);
                    }
                    requestJson.put("messages", messagesArray);
                } catch (JSONException jsonError) {
                    // If the JSON cannot be built, the error message goes to postToMainThread and
                    // nothing is sent.
                    StringBuilder sb6 = new StringBuilder("构建请求数据失败: ");
                    sb6.append(jsonError.getMessage());
                    mediaIndexer.postToMainThread(sb6.toString());
                    return;
                }
                String requestText = requestJson.toString();
                // The body is sent with a UTF-8 JSON media type.
                RequestBody requestBody = RequestBody.create(requestText, okhttp3.MediaType.parse("application/json; charset=utf-8"));
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url("https://api.service.example/api3/tool/api/aiApi");
                // The current session token is sent in a Token header.
                requestBuilder.header("Token", UserSession.getToken());
                requestBuilder.post(requestBody);
                // enqueue returns at once and OkHttp runs the call on its own threads. The reply
                // or the failure is delivered to ActionHandler kind 25.
                httpClientHolder.client.newCall(requestBuilder.build()).enqueue(new ActionHandler(mediaIndexer, 25));
                return;
            case 23:
                // Closes the progress dialog and reports the recognition exception through
                // ErrorReporter with a failure prefix.
                IngredientRecognitionActivity ingredientRecognitionActivity2 = (IngredientRecognitionActivity) this.target;
                ingredientRecognitionActivity2.getClass();
                DialogManager.getInstance().dismissProgressDialog();
                ThemedActivity recognitionContext = ingredientRecognitionActivity2.self;
                StringBuilder sb7 = new StringBuilder("识别失败：");
                ErrorReporter.report((Exception) this.payload, sb7, recognitionContext);
                return;
            case 24:
                // For each file in the payload, it moves the file into boxPath under a random UUID
                // name, saves a record, and adds an entry to the list on the UI thread.
                SafeBoxActivity safeBoxActivity = (SafeBoxActivity) this.target;
                safeBoxActivity.getClass();
                for (File sourceFile : (List<File>) this.payload) {
                    // The extension keeps the dot. So "photo.jpg" gives ".jpg", while "notes" and
                    // ".hidden" (dot at index 0) both give "".
                    int dotIndex = sourceFile.getName().lastIndexOf('.');
                    String extension = dotIndex > 0 ? sourceFile.getName().substring(dotIndex) : "";
                    // The stored file name has no extension. The extension is kept only in the
                    // record, through setOriginalExtension.
                    String safeBoxName = UUID.randomUUID().toString();
                    File targetFile = new File(safeBoxActivity.boxPath, safeBoxName);
                    // renameTo returns false when the move fails, and case 25 is then queued to
                    // name the file. The file's size is read only after a successful move, from
                    // its new path.
                    if (sourceFile.renameTo(targetFile)) {
                        long fileSize = targetFile.length();
                        SafeBoxFile safeBoxFile = new SafeBoxFile();
                        safeBoxFile.setOriginalName(sourceFile.getName());
                        safeBoxFile.setSafeBoxName(safeBoxName);
                        safeBoxFile.setOriginalPath(sourceFile.getAbsolutePath());
                        safeBoxFile.setSafeBoxPath(targetFile.getAbsolutePath());
                        safeBoxFile.setFileSize(fileSize);
                        safeBoxFile.setOriginalExtension(extension);
                        // The record is saved before the list entry is queued.
                        safeBoxFile.save();
                        FileItem fileItem = new FileItem();
                        fileItem.name = sourceFile.getName();
                        fileItem.path = targetFile.getAbsolutePath();
                        fileItem.size = fileSize;
                        fileItem.directory = targetFile.isDirectory();
                        fileItem.file = targetFile;
                        // New entries are added already selected.
                        fileItem.selected = true;
                        // fileItems is changed only inside runOnUiThread, so every edit to the
                        // list happens on the UI thread.
                        safeBoxActivity.runOnUiThread(() -> safeBoxActivity.fileItems.add(fileItem));
                        // For media extensions, the media store is told that the original path
                        // changed.
                        if (SafeBoxActivity.isMediaFile(extension)) {
                            // On Android 11 (API 30) and later, notifyChange with a URI collection
                            // is used. If it throws, or on older versions, the scanner broadcast
                            // is sent for the old path instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                try {
                                    safeBoxActivity.getContentResolver().notifyChange(Collections.singletonList(Uri.fromFile(sourceFile)), null, 0);
                                } catch (Exception scanError) {
                                    safeBoxActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(sourceFile)));
                                }
                            } else {
                                safeBoxActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(sourceFile)));
                            }
                        }
                    } else {
                        safeBoxActivity.runOnUiThread(new UiTask(25, safeBoxActivity, sourceFile));
                    }
                }
                // SafeBoxUiUpdater kind 2 is queued after the loop, behind every add and failure
                // toast that was queued above.
                safeBoxActivity.runOnUiThread(new SafeBoxUiUpdater(safeBoxActivity, 2));
                return;
            case 25:
                // Shows a toast with the name of the file that could not be moved.
                SafeBoxActivity safeBoxActivity2 = (SafeBoxActivity) this.target;
                AppUtils.showFadingToast(safeBoxActivity2.self, "移动文件失败：" + ((File) this.payload).getName());
                return;
            case 26:
                // Subtracts the update's c from y and copies flagged values into z, A and B. Only
                // when y reaches zero is the update applied through I1.
                s_2 playerImpl = (s_2) this.target;
                int previousCount = playerImpl.y;
                v_2 update = (v_2) this.payload;
                int remainingCount = previousCount - update.c;
                playerImpl.y = remainingCount;
                // d and f gate e and g independently. Once z is set, it stays true across updates
                // until the zero point reads and clears it.
                if (update.d) {
                    playerImpl.z = true;
                    playerImpl.A = update.e;
                }
                if (update.f) {
                    playerImpl.B = update.g;
                }
                // Example: with y at 3 and c at 2, y becomes 1 and nothing is applied. A later
                // update with c of 1 brings y to 0 and applies that later update.
                if (remainingCount == 0) {
                    Timeline timeline = update.b.a;
                    // E and F are reset to -1 and 0 only when D.a.isEmpty() was false and
                    // timeline.isEmpty() is true.
                    if (!playerImpl.D.a.isEmpty() && timeline.isEmpty()) {
                        playerImpl.E = -1;
                        playerImpl.F = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline is cast to Z_2, and its h array is handed out one
                        // element per entry of p, each into that entry's b field.
                        List timelines = Arrays.asList(((Z_2) timeline).h);
                        // checkState throws IllegalStateException when the counts differ, before
                        // any entry is changed.
                        Assertions.checkState(timelines.size() == playerImpl.p.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((r_2) playerImpl.p.get(index)).b = (Timeline) timelines.get(index);
                        }
                    }
                    // z is read and cleared before I1 is called, so the flag is used only once.
                    boolean discontinuity = playerImpl.z;
                    playerImpl.z = false;
                    // I1 receives the update's b, the saved flag, A, the constant 1, B and false.
                    playerImpl.I1(update.b, discontinuity, playerImpl.A, 1, playerImpl.B, false);
                    return;
                }
                return;
            case 27:
                // Delivers the message on the current thread. Its target handles the type and
                // payload, and then the message is marked processed.
                PlayerMessage playerMessage = (PlayerMessage) this.payload;
                t3.y_2 internalPlayer = (t3.y_2) this.target;
                internalPlayer.getClass();
                try {
                    // The empty synchronized block only takes and releases the message's monitor,
                    // so delivery waits for any thread that currently holds it.
                    synchronized (playerMessage) {
                    }
                    try {
                        playerMessage.getTarget().handleMessage(playerMessage.getType(), playerMessage.getPayload());
                        return;
                    } finally {
                        // markAsProcessed(true) runs in finally, so it happens whether handleMessage returns
                        // or throws.
                        playerMessage.markAsProcessed(true);
                    }
                } catch (ExoPlaybackException playbackError) {
                    // Errors are logged under the ExoPlayerImplInternal tag before being wrapped.
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", playbackError);
                    // The checked ExoPlaybackException is logged and rethrown unchecked, because run()
                    // cannot declare it.
                    throw new RuntimeException(playbackError);
                }
            // Follows c.b.p from the t4.s_2 target to a u3.b_2, then calls E with the event time
            // from D(), the id 1024 and a new u3.a_2 built with 15.
            case 28:
                ((t4.s_2) this.target).getClass();
                u3.b_2 actionDispatcher = ((t4.s_2) this.target).c.b.p;
                actionDispatcher.E(actionDispatcher.D(), 1024, new u3.a_2(15));
                return;
            // Every taskId not matched above, 29 included, lands here. The target is read as
            // t4.s_2 and the payload as a Surface.
            default:
                ((t4.s_2) this.target).getClass();
                u3.b_2 actionDispatcher2 = ((t4.s_2) this.target).c.b.p;
                Surface surface = (Surface) this.payload;
                // The same event time is passed to E and also stored in the n_2 built with the
                // surface, under the id 1027.
                AnalyticsListener.EventTime eventTime = actionDispatcher2.D();
                actionDispatcher2.E(eventTime, 1027, new n_2(eventTime, surface));
                // The check is reference equality. The shutters are hidden only when the reported
                // surface is the same object as c.b.x.
                if (((t4.s_2) this.target).c.b.x == surface) {
                    // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or
                    // removed during the loop do not disturb it.
                    for (PlayerViewListener playerViewListener : (CopyOnWriteArraySet<PlayerViewListener>) ((t4.s_2) this.target).c.b.k) {
                        View view = playerViewListener.playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_shutter);
                        // A player view without an exo_shutter child returns null and is skipped.
                        if (view != null) {
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
