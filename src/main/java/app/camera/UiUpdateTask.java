/*
 * Runs one of many unrelated actions, chosen by kind, against target, using enabled as that
 * action's single boolean input. Most cases only reset views and show toasts, and these must run
 * on the main thread because they touch views. Case 1 makes a blocking HTTP page request, and case
 * 11 converts images to a PDF; both hand their outcome back through a Handler or runOnUiThread.
 * Case 0 keeps the capture-options control's active flag, pending-update flag and completer
 * consistent with the paths in CaptureResultListener. target is cast per case, so the kind given
 * to the constructor must match the object's class, or run throws ClassCastException.
 */
package app.camera;

import B.CaptureOptionsControl;

import androidx.camera.core.CameraControl;

import app.dispatch.TaskRunnable;

import app.library.WebsiteTabFragment;
import app.library.WebsiteListFragment;

import app.ui.longclick.ListStateHolder;

import app.ui3.DialogManager;

import app.ThemedActivity;

import app.util.AppUtils;

import app.dispatch6.QueueFragment;

import app.theme2.CommonUtils;

import app.callbacks2.ResultRunnable;

import app.adapter.ResultUpdater;

import app.zaldenor.UiTaskRunnable;

import app.listing.ListItem;

import http.HttpClient;

import app.tasks3.DispatchRunnable;

import app.imagesearch.ImageSearchFragment;

import app.browse.MultiActionHandler;

import app.dispatch8.TaskQueueClickListener;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gemalto.jp2.JP2Decoder;
import com.google.android.material.button.MaterialButton;
import com.kongzue.dialogx.util.views.ProgressView;
import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.bingwallpaper.BingWallpaperActivity;
import com.elderex.toolbox.functions.calendar.CalendarActivity;
import com.elderex.toolbox.functions.calendar.ShichenActivity;
import com.elderex.toolbox.functions.image2Pdf.ImageToPDFActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.qualarix.QualaRixActivity;
import com.elderex.toolbox.functions.imagetobase64.ImageToBase64Activity;
import com.elderex.toolbox.functions.telrilor.TelriLorActivity;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;
import com.elderex.toolbox.functions.weather.weathermap.WeatherMapActivity;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import kd.COSFloat;
import kd.COSStream;

import org.json.JSONArray;
import org.json.JSONObject;

import t3.e0_2;

import t4.s_2;

import v.i_2;
import v.n_2;
import v.u_2;
import android.view.View;
import com.google.android.material.snackbar.Snackbar;

public final class UiUpdateTask implements Runnable {
    /**
     * Selects the branch in run; any value not listed, including negatives, falls to the default
     * branch, which casts target to WeatherMapActivity.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on; its runtime class must match kind.
     */
    public final Object target;
    /**
     * A boolean whose meaning depends on the branch: active state, show-loading, load-more
     * failure, save success, delete files, or fixed page size.
     */
    public final boolean enabled;

    /**
     * Arguments are stored as given; nothing here checks that kind fits the class of target.
     */
    public UiUpdateTask(Object target, int kind, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every case ends in its own return, so no branch falls through to the next.
        switch (this.kind) {
            case 0:
                CaptureOptionsControl camera2Control = (CaptureOptionsControl) this.target;
                boolean wasActive = camera2Control.isActive;
                boolean active = this.enabled;
                // Only a change of state acts; passing the current value again leaves the flags
                // and the completer untouched.
                if (wasActive != active) {
                    camera2Control.isActive = active;
                    if (active) {
                        // On activation, the deferred work runs only if pendingUpdate was set while inactive.
                        // Clearing it afterwards makes it run once per activation.
                        if (camera2Control.pendingUpdate) {
                            n_2 controlImpl = (n_2) camera2Control.cameraControl;
                            controlImpl.getClass();
                            controlImpl.c.execute(new i_2(controlImpl, 0));
                            camera2Control.pendingUpdate = false;
                            return;
                        }
                        return;
                    }
                    // On deactivation, the pending completer is failed and cleared. A later
                    // matching capture result then finds it null and cannot complete it.
                    androidx.concurrent.futures.CallbackToFutureAdapter.Completer pendingCompleter = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) camera2Control.completer;
                    // With no completer pending, deactivation only flips isActive.
                    if (pendingCompleter != null) {
                        pendingCompleter.setException(new CameraControl.OperationCanceledException("The camera control has became inactive."));
                        camera2Control.completer = null;
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // flag is passed unchanged to ResultUpdater, and this branch does not read it
                // otherwise.
                boolean flag = this.enabled;
                BingWallpaperActivity bingWallpaperActivity = (BingWallpaperActivity) this.target;
                Handler handler = bingWallpaperActivity.handler;
                try {
                    // The request blocks the calling thread, so this kind must run off the main
                    // thread, where Android rejects network calls; only the outcomes are posted to
                    // handler.
                    String url = "https://api.toolbox.example/api3/tool/api/getWallpaperPage?page=" + bingWallpaperActivity.page;
                    String body = HttpClient.getInstance().get(url);
                    JSONObject response = new JSONObject(body);
                    // Only code 200 counts as success; any other code is posted, with the parsed
                    // response, as TaskRunnable kind 11.
                    if (response.getInt("code") == 200) {
                        JSONArray data = response.getJSONArray("data");
                        ArrayList items = new ArrayList();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.getJSONObject(i);
                            String imageUrl = item.getString("url");
                            String title = item.getString("title");
                            String copyright = item.getString("copyright");
                            ListItem listItem = new ListItem();
                            listItem.url = imageUrl;
                            listItem.title = title;
                            listItem.summary = copyright;
                            items.add(listItem);
                        }
                        // A missing key sets hasMore to false.
                        bingWallpaperActivity.hasMore = response.optBoolean("hashmore", false);
                        // The list is fully built before it is posted, so the handler's thread
                        // receives a finished list.
                        handler.post(new ResultUpdater(1, bingWallpaperActivity, items, flag));
                        return;
                    }
                    handler.post(new app.task.TaskRunnable(11, bingWallpaperActivity, response));
                    return;
                } catch (Exception error) {
                    // Network failures, JSON failures and a non-JSON body all end here and are
                    // posted as TaskRunnable kind 12.
                    handler.post(new app.task.TaskRunnable(12, bingWallpaperActivity, error));
                    return;
                }
            // enabled true shows the progress bar (VISIBLE is 0) and hides the content (GONE is
            // 8); false does the reverse.
            case 2:
                ((ProgressBar) ((CalendarActivity) this.target).binding.copyButton).setVisibility(this.enabled ? 0 : 8);
                ((NestedScrollView) ((CalendarActivity) this.target).binding.divider).setVisibility(this.enabled ? 8 : 0);
                return;
            // Uses the same show-or-hide pairing as case 2, on ShichenActivity's loader and
            // holder.
            case 3:
                ((ProgressBar) ((ShichenActivity) this.target).binding.loader).setVisibility(this.enabled ? 0 : 8);
                ((NestedScrollView) ((ShichenActivity) this.target).binding.holder).setVisibility(this.enabled ? 8 : 0);
                return;
            case 4:
                boolean loaded = this.enabled;
                TelriLorActivity telriLorActivity = (TelriLorActivity) this.target;
                // Only loaded false dismisses the shared loading dialog. The recycler's loading
                // state, the error snackbar and the loading flag are handled either way, so
                // another load can start afterwards.
                if (!loaded) {
                    telriLorActivity.getClass();
                    DialogManager.getInstance().dismissLoadingDialog();
                }
                ((loadMoreRecyclerView) telriLorActivity.binding.recyclerView).finishLoading();
                com.google.android.material.snackbar.Snackbar.make((CoordinatorLayout) telriLorActivity.binding.root, "网络错误，请稍后重试", Snackbar.LENGTH_SHORT).show();
                telriLorActivity.loading = false;
                return;
            // All three progress indicators are stopped first, whatever enabled holds.
            case 5:
                ((SwipeRefreshLayout) ((ImageSearchFragment) this.target).binding.swipeRefreshLayout).setRefreshing(false);
                ((ProgressView) ((ImageSearchFragment) this.target).binding.progressView).setVisibility(View.INVISIBLE);
                ((ProgressBar) ((ImageSearchFragment) this.target).binding.progressBar).setVisibility(View.INVISIBLE);
                // true only shows a toast and leaves the current list as it is; false shows the
                // empty text and makes the refresh layout visible.
                if (this.enabled) {
                    AppUtils.showFadingToast(((ImageSearchFragment) this.target).context, "加载更多图片失败");
                    return;
                } else {
                    ((TextView) ((ImageSearchFragment) this.target).binding.emptyText).setVisibility(View.VISIBLE);
                    ((SwipeRefreshLayout) ((ImageSearchFragment) this.target).binding.swipeRefreshLayout).setVisibility(View.VISIBLE);
                    return;
                }
            // Same reset as case 5 for WebsiteTabFragment: stops the load-more list, hides the
            // progress bar and ends refreshing.
            case 6:
                ((loadMoreRecyclerView) ((WebsiteTabFragment) this.target).binding.emailInput).finishLoading();
                ((ProgressBar) ((WebsiteTabFragment) this.target).binding.tagChip).setVisibility(View.INVISIBLE);
                ((SwipeRefreshLayout) ((WebsiteTabFragment) this.target).binding.avatarImage).setRefreshing(false);
                // true shows a toast; false posts DispatchRunnable kind 1 to the fragment's
                // handler instead of changing views here.
                if (this.enabled) {
                    AppUtils.showFadingToast(((WebsiteTabFragment) this.target).context, "加载更多失败");
                    return;
                } else {
                    ((WebsiteTabFragment) this.target).handler.post(new DispatchRunnable((WebsiteTabFragment) this.target, 1));
                    return;
                }
            // Mirrors case 6 on WebsiteListFragment's mainBinding, with DispatchRunnable kind 2 on
            // the false path.
            case 7:
                ((loadMoreRecyclerView) ((WebsiteListFragment) this.target).mainBinding.emailInput).finishLoading();
                ((ProgressBar) ((WebsiteListFragment) this.target).mainBinding.tagChip).setVisibility(View.INVISIBLE);
                ((SwipeRefreshLayout) ((WebsiteListFragment) this.target).mainBinding.avatarImage).setRefreshing(false);
                if (this.enabled) {
                    AppUtils.showFadingToast(((WebsiteListFragment) this.target).context, "加载更多失败");
                    return;
                } else {
                    ((WebsiteListFragment) this.target).handler.post(new DispatchRunnable((WebsiteListFragment) this.target, 2));
                    return;
                }
            // Mirrors case 6 for ListStateHolder; the false path posts DispatchRunnable kind 3.
            case 8:
                ((ListStateHolder) this.target).binding.recyclerView.finishLoading();
                ((ListStateHolder) this.target).binding.progressBar.setVisibility(View.INVISIBLE);
                ((ListStateHolder) this.target).binding.swipeRefreshLayout.setRefreshing(false);
                if (this.enabled) {
                    AppUtils.showFadingToast(((ListStateHolder) this.target).context, "加载更多失败");
                    return;
                } else {
                    ((ListStateHolder) this.target).handler.post(new DispatchRunnable((ListStateHolder) this.target, 3));
                    return;
                }
            // enabled reports whether the save succeeded and picks which toast is shown on the
            // activity's self context.
            case 9:
                boolean saved = this.enabled;
                ThemedActivity themedActivity = (AvatarPicturesBrowseActivity) this.target;
                if (saved) {
                    AppUtils.showFadingToast(themedActivity.self, "图片已保存到相册");
                    return;
                } else {
                    AppUtils.showFadingToast(themedActivity.self, "保存失败");
                    return;
                }
            // Cancels every queued download, first those in downloadingTasks and then those in
            // waitingTasks, by sending a delete for each task ID. With enabled true, each task's
            // file is also deleted if it exists.
            case 10:
                boolean deleteFiles = this.enabled;
                QueueFragment queueFragment = (QueueFragment) this.target;
                HashMap downloading = queueFragment.downloadingTasks;
                // The maps are only read inside the loops and cleared after both loops, so no map
                // is changed while it is being iterated.
                for (download_task downloadTask : (Collection<download_task>) downloading.values()) {
                    CommonUtils.sendDownloadDelete(queueFragment.context, downloadTask.getTaskID());
                    if (deleteFiles) {
                        String path = downloadTask.getPath();
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                HashMap waiting = queueFragment.waitingTasks;
                for (download_task downloadTask : (Collection<download_task>) waiting.values()) {
                    CommonUtils.sendDownloadDelete(queueFragment.context, downloadTask.getTaskID());
                    if (deleteFiles) {
                        String path = downloadTask.getPath();
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                // Both maps are cleared even when a file delete returned false, and refreshList is
                // called only after both are empty.
                downloading.clear();
                waiting.clear();
                queueFragment.refreshList();
                return;
            // Builds one PDF from selectedUris in order, one page per URI, and saves it; on
            // Android Q and later it also copies the PDF into MediaStore. Success goes to
            // TaskRunnable kind 9 and any failure to ResultRunnable kind 8, both through
            // runOnUiThread.
            case 11:
                ImageToPDFActivity imageToPDFActivity = (ImageToPDFActivity) this.target;
                imageToPDFActivity.getClass();
                try {
                    // On every Android version, the file is first written under the public
                    // Downloads folder; mkdirs creates both nested folders when they are absent.
                    File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File outputDir = new File(downloadsDir, "奇妙工具箱/转换的PDF");
                    if (!outputDir.exists()) {
                        outputDir.mkdirs();
                    }
                    // The millisecond timestamp gives each run its own name unless two runs start
                    // in the same millisecond.
                    String fileName = "images_to_pdf_" + System.currentTimeMillis() + ".pdf";
                    File pdfFile = new File(outputDir, fileName);
                    // One document collects every page and is saved once, after the loop.
                    od.PDDocument document = new od.PDDocument();
                    int index = 0;
                    // selectedUris is re-read on each pass, and index only advances after a page
                    // is finished; an empty list yields a PDF with no pages.
                    while (true) {
                        ArrayList selectedUris = imageToPDFActivity.selectedUris;
                        if (index >= selectedUris.size()) {
                            break;
                        }
                        Uri uri = (Uri) selectedUris.get(index);
                        // enabled true puts every image on the fixed pd.PDRectangle.A4 page size. false
                        // sizes each page from its own image bounds.
                        boolean fixedPageSize = this.enabled;
                        od.PDPage page = null;
                        try {
                            if (fixedPageSize) {
                                pd.PDRectangle pageSize = pd.PDRectangle.A4;
                                page = new od.PDPage(pageSize);
                            } else {
                                // Reads only the image bounds to size the page (96 dpi pixels to 72 dpi points).
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                InputStream boundsStream = imageToPDFActivity.getContentResolver().openInputStream(uri);
                                BitmapFactory.decodeStream(boundsStream, null, options);
                                boundsStream.close();
                                // Example: a 960 by 1280 pixel image gives 960*72/96 = 720 by
                                // 1280*72/96 = 960 points.
                                float width = (options.outWidth * 72.0f) / 96.0f;
                                float height = (options.outHeight * 72.0f) / 96.0f;
                                pd.PDRectangle pageSize2 = new pd.PDRectangle(width, height);
                                page = new od.PDPage(pageSize2);
                            }
                            // The page is added before decoding, so an image that decodes to null
                            // still leaves an empty page of that size.
                            document.addPage(page);
                            InputStream imageStream = imageToPDFActivity.getContentResolver().openInputStream(uri);
                            String type = imageToPDFActivity.getContentResolver().getType(uri);
                            Bitmap bitmap = null;
                            // Content types image/jp2, image/jpx and image/jpeg2000 go to
                            // JP2Decoder; every other type, and a null type, goes to
                            // BitmapFactory.
                            if (type != null && (type.equals("image/jp2") || type.equals("image/jpx") || type.equals("image/jpeg2000"))) {
                                bitmap = new JP2Decoder(imageStream).decode();
                            } else {
                                bitmap = BitmapFactory.decodeStream(imageStream);
                            }
                            imageStream.close();
                            if (bitmap != null) {
                                // The bitmap is embedded losslessly, and its pixel width and
                                // height are read back from the image stream's dictionary for
                                // scaling.
                                sd.PDImageXObject image = G.FutureAndImageHelpers.createLosslessImage(document, bitmap);
                                kd.COSDictionary imageDictionary = image.stream.cosStream;
                                od.PDPageContentStream contentStream = new od.PDPageContentStream(document, page);
                                if (fixedPageSize) {
                                    kd.COSArray box = page.getMediaBox().rectArray;
                                    float pageWidth = ((COSFloat) box.getObject(2)).floatValue() - ((COSFloat) box.getObject(0)).floatValue();
                                    kd.COSArray box2 = page.getMediaBox().rectArray;
                                    float pageHeight = ((COSFloat) box2.getObject(3)).floatValue() - ((COSFloat) box2.getObject(1)).floatValue();
                                    float imageWidth = imageDictionary.getInt(kd.COSName.WIDTH, null, -1);
                                    float imageHeight = imageDictionary.getInt(kd.COSName.HEIGHT, null, -1);
                                    // Fits the image inside the page while keeping its aspect
                                    // ratio, then shrinks it to 90%. Example: a 600 by 800 page
                                    // and a 1200 by 1200 image give min(0.5, 0.667) * 0.9 = 0.45,
                                    // so the image is drawn at 540 by 540.
                                    float scale = Math.min(pageWidth / imageWidth, pageHeight / imageHeight) * 0.9f;
                                    float drawWidth = imageWidth * scale;
                                    float drawHeight = scale * imageHeight;
                                    // Centres the drawing; in the example, left = (600 - 540) / 2
                                    // = 30 and bottom = (800 - 540) / 2 = 130.
                                    float left = (pageWidth - drawWidth) / 2.0f;
                                    float bottom = (pageHeight - drawHeight) / 2.0f;
                                    contentStream.drawImage(image, left, bottom, drawWidth, drawHeight);
                                } else {
                                    // The page was sized from this image's bounds, so the image is
                                    // stretched over the whole media box from the origin.
                                    kd.COSArray box = page.getMediaBox().rectArray;
                                    float pageWidth = ((COSFloat) box.getObject(2)).floatValue() - ((COSFloat) box.getObject(0)).floatValue();
                                    kd.COSArray box2 = page.getMediaBox().rectArray;
                                    contentStream.drawImage(image, 0.0f, 0.0f, pageWidth, ((COSFloat) box2.getObject(3)).floatValue() - ((COSFloat) box2.getObject(1)).floatValue());
                                }
                                // Closing the content stream finishes this page's drawing, and
                                // recycling frees the bitmap's pixels before the next image is
                                // decoded.
                                contentStream.close();
                                bitmap.recycle();
                            }
                            index++;
                        } catch (Exception error) {
                            error.printStackTrace();
                            imageToPDFActivity.runOnUiThread(new ResultRunnable(8, imageToPDFActivity, error));
                            return;
                        }
                    }
                    // Saving happens only after every image has been placed.
                    document.save(pdfFile);
                    document.close();
                    // Before Q, the result is a file URI for the saved PDF; from Q on, it starts
                    // null and is set only when the MediaStore copy succeeds.
                    Uri resultUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? null : Uri.fromFile(pdfFile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", fileName);
                        contentValues.put("mime_type", "application/pdf");
                        contentValues.put("relative_path", "Download/奇妙工具箱/转换的PDF");
                        // The entry goes under the same Download subfolder path as the file
                        // written above.
                        Uri pdfUri = imageToPDFActivity.getContentResolver().insert(MediaStore.Files.getContentUri("external"), contentValues);
                        // A null insert result skips the copy, leaving the file under Downloads
                        // and resultUri null.
                        if (pdfUri != null) {
                            OutputStream outputStream = imageToPDFActivity.getContentResolver().openOutputStream(pdfUri);
                            try {
                                FileInputStream fileInputStream = new FileInputStream(pdfFile);
                                // Copies in 1024-byte chunks until read returns -1 at the end of
                                // the file.
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    int bytesRead = fileInputStream.read(buffer);
                                    if (bytesRead == -1) {
                                        break;
                                    }
                                    outputStream.write(buffer, 0, bytesRead);
                                }
                                fileInputStream.close();
                                // The written file is deleted once copied, so on Q and later only
                                // the MediaStore entry remains, while pdfFile still names the
                                // deleted path when it is passed on.
                                pdfFile.delete();
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                                resultUri = pdfUri;
                            } catch (Throwable error) {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (Throwable closeError) {
                                        error.addSuppressed(closeError);
                                    }
                                }
                                throw error;
                            }
                        }
                    }
                    // fileName, pdfFile and resultUri reach the main thread together; resultUri
                    // can be null on Q and later when insert returned null.
                    imageToPDFActivity.runOnUiThread(new TaskRunnable(imageToPDFActivity, fileName, pdfFile, resultUri, 9));
                    return;
                } catch (Exception error) {
                    error.printStackTrace();
                    imageToPDFActivity.runOnUiThread(new ResultRunnable(8, imageToPDFActivity, error));
                    return;
                }
            // Resets TaskQueueActivity's loading views: stops the load-more list, ends refreshing
            // and removes the progress bar from the layout (GONE).
            case 12:
                ((loadMoreRecyclerView) ((TaskQueueActivity) this.target).binding.loader).finishLoading();
                ((SwipeRefreshLayout) ((TaskQueueActivity) this.target).binding.listing).setRefreshing(false);
                ((ProgressBar) ((TaskQueueActivity) this.target).binding.holder).setVisibility(View.GONE);
                // true only shows a toast; false shows the panel held by the binding's
                // MultiActionHandler, sets TaskQueueClickListener kind 1 on its button and hides
                // the list.
                if (this.enabled) {
                    AppUtils.showFadingToast((TaskQueueActivity) this.target, "加载更多失败");
                    return;
                }
                ((ConstraintLayout) ((MultiActionHandler) ((TaskQueueActivity) this.target).binding.tertiary).target).setVisibility(View.VISIBLE);
                ((MaterialButton) ((MultiActionHandler) ((TaskQueueActivity) this.target).binding.tertiary).source).setOnClickListener(new TaskQueueClickListener((TaskQueueActivity) this.target, 1));
                ((loadMoreRecyclerView) ((TaskQueueActivity) this.target).binding.loader).setVisibility(View.GONE);
                return;
            // Follows the same reset-then-branch pattern as case 5 for UserWebsiteActivity; the
            // false path posts UiTaskRunnable kind 10 to the activity's handler.
            case 13:
                ((UserWebsiteActivity) this.target).binding.loadMoreList.finishLoading();
                ((UserWebsiteActivity) this.target).binding.progressBar.setVisibility(View.INVISIBLE);
                ((UserWebsiteActivity) this.target).binding.refreshLayout.setRefreshing(false);
                if (this.enabled) {
                    AppUtils.showFadingToast(((UserWebsiteActivity) this.target).self, "加载更多失败");
                    return;
                } else {
                    ((UserWebsiteActivity) this.target).handler.post(new UiTaskRunnable((UserWebsiteActivity) this.target, 10));
                    return;
                }
            // Passes enabled straight to joinImages and does nothing else.
            case 14:
                ((QualaRixActivity) this.target).joinImages(this.enabled);
                return;
            // Dismisses the loading dialog before the toast, whichever result enabled reports.
            case 15:
                boolean imageSaved = this.enabled;
                ImageToBase64Activity imageToBase64Activity = (ImageToBase64Activity) this.target;
                imageToBase64Activity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                if (imageSaved) {
                    AppUtils.showFadingToast(imageToBase64Activity.self, "图片已保存到相册");
                    return;
                } else {
                    AppUtils.showFadingToast(imageToBase64Activity.self, "保存图片失败");
                    return;
                }
            // Stores enabled in w, and only when it is true while z_3 equals 2 also calls
            // I(false).
            case 16:
                u_2 camera2Impl = (u_2) this.target;
                camera2Impl.w = this.enabled;
                if (this.enabled && camera2Impl.z_3 == 2) {
                    camera2Impl.I(false);
                    return;
                }
                return;
            // Acts only when newState differs from player.F; the flag is updated first, and then E
            // on p is called with D(), event 1017 and a new u3.a_2(11).
            case 17:
                boolean newState = this.enabled;
                s_2 holder = (s_2) this.target;
                holder.getClass();
                e0_2 player = holder.c.b;
                if (player.F != newState) {
                    player.F = newState;
                    u3.b_2 analytics = player.p;
                    analytics.E(analytics.D(), 1017, new u3.a_2(11));
                    Iterator it = player.l.iterator();
                    if (it.hasNext()) {
                        Objects.requireNonNull(it.next());
                        throw null;
                    }
                    return;
                }
                return;
            // Covers any kind not matched above: hides WeatherMapActivity's progress bar, then
            // enabled picks the success or failure toast.
            default:
                ((ProgressBar) ((WeatherMapActivity) this.target).binding.progressBar).setVisibility(View.GONE);
                if (this.enabled) {
                    AppUtils.showFadingToast(((WeatherMapActivity) this.target).self, "图片已保存到相册");
                    return;
                } else {
                    AppUtils.showFadingToast(((WeatherMapActivity) this.target).self, "保存失败，请重试");
                    return;
                }
        }
    }
}
