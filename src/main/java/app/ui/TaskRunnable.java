/*
 * Runs one of many unrelated UI and networking jobs, chosen by an integer code that comes with a
 * target object and a payload, so that one Runnable type can be posted to threads and Handlers for
 * every job. run() switches on the code. Codes 0 to 28 have their own branches, the last seven of
 * which call private helpers, and any other code falls to a PDF-conversion result handler. Several
 * branches block on HTTP, file or image work and then pass their outcome to the owning activity's
 * main-thread Handler or to runOnUiThread, often as a new TaskRunnable: 14 posts 15 or 16, 18
 * posts 19 or 20, and 21 posts 22 or 23. Each branch casts target and payload to the types it
 * expects, so the caller must pair the code with matching objects.
 */
package app.ui;

import app.adapter.MultiTypeAdapter;

import playback.StreamPeriod;

import app.hotlist.HotListFragment;

import app.ui3.DialogManager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.webkit.PermissionRequest;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;
import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.ChineseSegmentData;
import com.elderex.toolbox.functions.chinesesegment.ChineseSegmentActivity;
import com.elderex.toolbox.functions.brirerio.BrireRioActivity;
import com.elderex.toolbox.functions.highereducation.HigherEducationActivity;
import com.elderex.toolbox.functions.brivinor.BriviNorActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.oilprice.OilPriceActivity;
import com.elderex.toolbox.functions.pdf.PdfToDocActivity;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;

import app.cache2.ClickAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import app.text.EditTextUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import http.HttpClient;

import cloud.upload.CosUploader;

import app.util.AppUtils;
import app.util.ActivityBrowserBinding;

import app.image.BitmapUtils;

import app.shared.DispatchHolder;

import app.dispatch2.TaskDispatcher;

import app.dispatch3.ActionHandler;

import app.tasks3.DispatchRunnable;

import app.browse.AddSniffedResourceTask;
import app.browse.DownloadDialogCallback;

import app.browse2.FileItem;

import app.brirerio.BrireRioItem;

import app.brivinor.BriviNorAdapter;
import app.brivinor.BriviNorEntry;
import app.brivinor.BriviNorSearchRunnable;

import app.gallery.AvatarTaskRunnable;
import app.gallery.ErrorNotifyRunnable;

import app.config.ApiUrls;

import app.ThemedActivity;

import app.camera.UiUpdateTask;

import highereducation.HigherEducationEntry;



import app.list.ResourceComparator;

import app.callback4.MultiCallback;

import callbacks.ResponseDispatcher;

import app.report.ErrorReporter;

import app.permission.PermissionChecker;

import web.dialog.DialogChromeClient;

import app.text.StringUtils;

import timing.Timestamp2;
import timing.Clock;

import metadata.MetadataHeaders;
import android.view.View;

/**
 * Runs one of several tasks selected by {@code taskCode} on the given target and payload.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have explicit cases, and every other value,
     * negatives included, is handled as a PDF-conversion result.
     */
    public final int taskCode;
    /**
     * The object the chosen branch casts to its expected type, such as an activity, a callback
     * holder or a player. A mismatched type fails with ClassCastException at that cast.
     */
    public final Object target;
    /**
     * Per-branch input: a URL or keyword string, a Uri, a File, a JSONObject, a result list, a
     * Website, a WebView PermissionRequest or an exception. It is cast without checks, like
     * target.
     */
    public final Object payload;

    /**
     * Stores the three values unchanged and validates nothing. Nothing runs until run() is called
     * on whatever thread or Handler the caller chooses.
     */
    public TaskRunnable(int taskCode, Object target, Object payload) {
        this.taskCode = taskCode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Main-thread half of the historical-figure search (code 22). An empty result gets a fresh
     * empty list, so earlier rows disappear, plus a not-found snackbar. Otherwise the payload list
     * itself becomes the adapter's items.
     */
    private final void updateHistoricalFigures() {
        BriviNorActivity activity = (BriviNorActivity) this.target;
        activity.getClass();
        DialogManager.getInstance().dismissLoadingDialog();
        ArrayList items = (ArrayList) payload;
        if (items.isEmpty()) {
            BriviNorAdapter adapter = activity.adapter;
            adapter.items = new ArrayList<>();
            adapter.notifyDataSetChanged();
            Snackbar.make(activity.binding.rootLayout, "未找到相关历史人物信息", Snackbar.LENGTH_SHORT).show();
        } else {
            BriviNorAdapter adapter = activity.adapter;
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the server's failure for code 23. The payload is the whole response object whose code
     * was not 200, and appendOptString adds its "msg" field, or a fallback text, after the
     * query-failed prefix.
     */
    private final void showBriviNorError() {
        BriviNorActivity activity = (BriviNorActivity) this.target;
        activity.getClass();
        DialogManager.getInstance().dismissLoadingDialog();
        CoordinatorLayout snackbarParent = activity.binding.rootLayout;
        StringBuilder builder = new StringBuilder("查询失败：");
        Snackbar.make(snackbarParent,
                EditTextUtil.appendOptString((JSONObject) payload, "msg", "未知错误", builder), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Code 24: stops the progress indicator and shows the payload string as a fading toast.
     */
    private final void showOilPriceError() {
        OilPriceActivity activity = (OilPriceActivity) this.target;
        activity.binding.progressBar.setVisibility(View.GONE);
        AppUtils.showFadingToast(activity.context, (String) payload);
    }

    /**
     * Code 25 arrives wrapped in an ActionHandler, and the OilPriceActivity is read from that
     * handler's own target field. The payload holds the province, one diesel price, four gasoline
     * prices and the update time, all as strings.
     */
    private final void showOilPrices() {
        JSONObject data = (JSONObject) payload;
        ActionHandler handler = (ActionHandler) target;
        handler.getClass();
        OilPriceActivity activity = (OilPriceActivity) handler.target;
        activity.getClass();
        // getString throws on the first missing key. Fields set before it keep their new text, the
        // rest keep their old text, and showError reports the parse message.
        try {
            activity.binding.provinceText.setText("省份：" + data.getString("prov"));
            activity.binding.diesel0Text.setText("0号柴油：" + data.getString("p0") + "元/升");
            activity.binding.gasoline89Text.setText("89号汽油：" + data.getString("p89") + "元/升");
            activity.binding.gasoline92Text.setText("92号汽油：" + data.getString("p92") + "元/升");
            activity.binding.gasoline95Text.setText("95号汽油：" + data.getString("p95") + "元/升");
            activity.binding.gasoline98Text.setText("98号汽油：" + data.getString("p98") + "元/升");
            activity.binding.updateTimeText.setText("更新时间：" + data.getString("time"));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showError("数据解析错误：" + e.getMessage());
        }
        // Runs after both the success and the parse-failure path, so the card becomes visible even
        // when only part of it was filled.
        activity.binding.resultCard.setVisibility(View.VISIBLE);
        activity.binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Code 26 blocks on Glide's submit().get() until the image is loaded, so it is meant for a
     * worker thread. Every outcome goes back through mainHandler: UiUpdateTask with 9 and the
     * saved flag, AvatarTaskRunnable when no bitmap arrived, or ErrorNotifyRunnable for any other
     * exception.
     */
    private final void saveAvatarPicture() {
        String url = (String) payload;
        AvatarPicturesBrowseActivity activity = (AvatarPicturesBrowseActivity) this.target;
        Handler mainHandler = activity.mainHandler;
        try {
            ThemedActivity themedActivity = activity.context;
            Bitmap bitmap;
            try {
                if (false) throw (ExecutionException) null;
                if (false) throw (InterruptedException) null;
                // DiskCacheStrategy.DATA keeps the original downloaded bytes in Glide's disk cache
                // rather than a transformed copy.
                bitmap = (Bitmap) ((RequestBuilder) Glide.with(themedActivity).asBitmap().load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)).submit().get();
            } catch (ExecutionException | InterruptedException e) {
                // A load failure or an interrupted wait becomes a null bitmap, which takes the
                // else branch below instead of the outer catch.
                e.printStackTrace();
                bitmap = null;
            }
            if (bitmap != null) {
                // The name carries a timestamp with one-second precision, and the pattern is
                // formatted with the device's default locale.
                String fileName = "Avatar_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                boolean saved = BitmapUtils.saveImageToGallery(activity.context, bitmap, fileName);
                mainHandler.post(new UiUpdateTask(activity, 9, saved));
            } else {
                mainHandler.post(new AvatarTaskRunnable(activity, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mainHandler.post(new ErrorNotifyRunnable(activity, e, 0));
        }
    }

    /**
     * Code 27 applies a new timeline Clock (the payload) to a StreamPeriod (the target) and then
     * reports it to the player's listener.
     */
    private final void updatePlayerTimeline() {
        StreamPeriod player = (StreamPeriod) target;
        MetadataHeaders headers = player.headers;
        Clock clock = (Clock) payload;
        // With headers present, the stored clock becomes a Timestamp2 built from the same constant
        // that the live test below compares against. The duration, seekability and live test still
        // read the payload clock.
        player.clock = headers == null ? clock : new Timestamp2(-9223372036854775807L);
        player.durationUs = clock.getDurationUs();
        long position = player.streamLength;
        int mode = 1;
        boolean live;
        // Live needs both conditions. A known stream length such as 1000 makes the stream
        // non-live, whatever duration the clock reports.
        if (position == -1L && clock.getDurationUs() == -9223372036854775807L) {
            live = true;
        } else {
            live = false;
        }
        player.live = live;
        // dataType is 7 for a live stream and 1 otherwise.
        player.dataType = live ? 7 : mode;
        long durationUs = player.durationUs;
        boolean flag = clock.isSeekable();
        boolean isLive = player.live;
        player.listener.onInfoRefreshed(flag, isLive, durationUs);
        // finishPrepare runs only while prepared is false. Whether it sets that flag is decided
        // inside StreamPeriod.
        if (!player.prepared) {
            player.finishPrepare();
        }
    }

    /**
     * Code 28 refills the hot list. It clears the adapter's existing list in place and copies the
     * payload into it, so the adapter keeps the same list object, unlike cases 15 and 22, which
     * swap the reference.
     */
    private final void updateFeedList() {
        HotListFragment hotList = (HotListFragment) this.target;
        MultiTypeAdapter adapter = hotList.adapter;
        ArrayList items = (ArrayList) adapter.items;
        items.clear();
        items.addAll((ArrayList) payload);
        adapter.notifyDataSetChanged();
        // Both the initial progress bar and the pull-to-refresh spinner are stopped, so this one
        // path ends either kind of load.
        hotList.binding.progressBar.setVisibility(View.GONE);
        hotList.binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void run() {
        // Copied into locals once. Every case reads these rather than the fields.
        Object payload = this.payload;
        Object target = this.target;
        switch (taskCode) {
            // Page-info result for the website editor. The DispatchHolder carries the title in
            // first and the icon URL in second.
            case 0: {
                WebsiteEditActivity activity = (WebsiteEditActivity) target;
                TextView textView = activity.binding.titleInput;
                DispatchHolder holder = (DispatchHolder) payload;
                textView.setText((String) holder.first);
                RequestManager requestManager = Glide.with(activity);
                String iconUrl = (String) holder.second;
                // Glide is given the URL before the null check, so a null URL reaches Glide first
                // and is then replaced by the fallback image in the else branch.
                requestManager.load(iconUrl).into(activity.binding.iconImage);
                if (iconUrl != null) {
                    DialogManager.getInstance().showLoadingDialog(activity.context, "正在上传图标...");
                    // The icon is downloaded into the cache directory under a
                    // millisecond-timestamp name. The callback holder receives the activity and
                    // the original holder, so the later step can still reach the title and URL.
                    HttpClient.getInstance().download(iconUrl,
                            activity.getCacheDir() + "/" + System.currentTimeMillis() + ".png",
                            new DispatchHolder(28, activity, holder));
                } else {
                    System.out.println("找不到图标");
                    // A packaged drawable, referenced by resource id, stands in when no icon URL
                    // was found.
                    Glide.with(activity).load(2131231757)
                            .into(activity.binding.iconImage);
                }
                return;
            }
            case 1: {
                // Code 1 turns a picked image Uri into a cached PNG and uploads it. This is
                // content-resolver and disk work, so the UI is touched only through runOnUiThread.
                Uri uri = (Uri) payload;
                WebsiteEditActivity activity = (WebsiteEditActivity) target;
                activity.getClass();
                try {
                    InputStream stream = activity.getContentResolver().openInputStream(uri);
                    // An image that cannot be decoded yields a null bitmap. compress then throws,
                    // and the catch block reports the error through ErrorTask with code 0.
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    if (stream != null) {
                        stream.close();
                    }
                    File file = new File(activity.getCacheDir(),
                            "website_icon_" + System.currentTimeMillis() + ".png");
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try {
                        // PNG is lossless, so Android ignores the quality value of 100 for this
                        // format.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    } finally {
                        // The finally block closes the file stream even when compress throws.
                        outputStream.close();
                    }
                    activity.runOnUiThread(new UiTask(activity, 0));
                    // The original Uri travels with the TaskDispatcher callback, so a later step
                    // can show the picked image without downloading it again.
                    CosUploader.getInstance(activity).uploadImage(file.getAbsolutePath(), 5,
                            new TaskDispatcher(27, activity, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new ErrorTask(activity, e, 0));
                }
                return;
            }
            case 2: {
                Website website = (Website) payload;
                WebsiteEditActivity activity = (WebsiteEditActivity) target;
                activity.getClass();
                try {
                    // Form fields for the create or update request. The Website getters supply the
                    // record, and the activity supplies the origin flag and the sub-type.
                    HashMap map = new HashMap<>();
                    map.put("uuid", website.getUuid());
                    map.put("userName", website.getUserName());
                    map.put("userIcon", website.getUserIcon());
                    map.put("websiteTitle", website.getWebsiteTitle());
                    map.put("websiteType", website.getWebsiteType());
                    map.put("websiteUrl", website.getWebsiteURL());
                    map.put("websiteIcon", website.getWebsiteIcon());
                    // Numeric and boolean values are sent as their String.valueOf text, for
                    // example 1 becomes "1".
                    map.put("isPersonal", String.valueOf(website.getIsPersonal()));
                    map.put("fromSystem", String.valueOf(activity.fromSystem));
                    // The key names differ by mode. An edit sends websiteID plus websiteSubType,
                    // while a create sends subType, which is empty for entries whose fromSystem is
                    // 1.
                    if (activity.isEdit) {
                        map.put("websiteID", activity.websiteId);
                        map.put("websiteSubType", activity.websiteSubType);
                    } else if (activity.fromSystem == 1) {
                        map.put("subType", "");
                    } else {
                        map.put("subType", activity.websiteSubType);
                    }
                    // The same map goes to the update URL when editing and to the create URL
                    // otherwise. The response is handled by a ClickAction that holds the activity
                    // and the submitted website.
                    String url = activity.isEdit ? ApiUrls.updateWebAppUrl : ApiUrls.createWebsiteUrl;
                    HttpClient.getInstance().post(url, map, new ClickAction(28, activity, website, false));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures while building or sending the request use ErrorTask code 1, which
                    // is distinct from code 0 used for the icon upload.
                    activity.runOnUiThread(new ErrorTask(activity, e, 1));
                }
                return;
            }
            case 3: {
                // Icon-download failure. The activity sits two levels down: MultiCallback.target
                // is the DispatchHolder built in case 0, and that holder's second is the
                // WebsiteEditActivity.
                MultiCallback multiCallback = (MultiCallback) target;
                multiCallback.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ThemedActivity themedActivity =
                        ((WebsiteEditActivity) ((DispatchHolder) multiCallback.target).second).context;
                StringBuilder builder = new StringBuilder("图标上传失败：");
                String message = (String) payload;
                ErrorReporter.showMessage(builder, message, themedActivity);
                // The message is shown to the user and also printed to standard output.
                ErrorReporter.printLine("errorMessage = ", message, System.out);
                return;
            }
            case 4: {
                // Icon upload finished. dispatcher.first is the editor activity, and the payload
                // Uri is shown as the new icon.
                TaskDispatcher dispatcher = (TaskDispatcher) target;
                dispatcher.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                WebsiteEditActivity activity =
                        (WebsiteEditActivity) dispatcher.first;
                Glide.with(activity).load((Uri) payload)
                        .into(activity.binding.iconImage);
                return;
            }
            case 5: {
                // Icon upload failed. The payload is the failure text, which is shown after the
                // image-upload-failed prefix.
                TaskDispatcher dispatcher = (TaskDispatcher) target;
                dispatcher.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ThemedActivity themedActivity =
                        ((WebsiteEditActivity) dispatcher.first).context;
                ErrorReporter.showMessage(new StringBuilder("图片上传失败："), (String) payload, themedActivity);
                return;
            }
            case 6: {
                // Submission failed with an exception. The activity is found in
                // ClickAction.secondary, and the exception's details are shown after the
                // submit-failed prefix.
                ClickAction action = (ClickAction) target;
                action.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ThemedActivity themedActivity =
                        ((WebsiteEditActivity) action.secondary).context;
                StringBuilder builder = new StringBuilder("提交失败：");
                ErrorReporter.showException((Exception) payload, builder, themedActivity);
                return;
            }
            case 7: {
                // Submission failed at the I/O level. Only the exception message is shown, as a
                // toast rather than through ErrorReporter.
                ClickAction action = (ClickAction) target;
                action.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(((WebsiteEditActivity) action.secondary).context,
                        "提交失败：" + ((IOException) payload).getMessage());
                return;
            }
            case 8: {
                // Resource sniffing for a URL seen by the browser. The HEAD request is executed
                // synchronously, so this case has to run off the main thread.
                String url = (String) payload;
                urlBrowseActivity activity = (urlBrowseActivity) target;
                activity.getClass();
                try {
                    // HEAD request to find out whether the URL points to a media resource
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    // A five-second connect and read timeout is applied to a new client built for
                    // each check.
                    TimeUnit unit = TimeUnit.SECONDS;
                    clientBuilder.connectTimeout(5L, unit);
                    clientBuilder.readTimeout(5L, unit);
                    OkHttpClient client = clientBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    requestBuilder.method("HEAD", null);
                    Response response =
                            client.newCall(requestBuilder.build()).execute();
                    try {
                        String contentType = response.header("Content-Type", null);
                        // A missing Content-Length counts as 0. A malformed value makes parseLong
                        // throw, which closes the response and ends up in the logging catch.
                        long contentLength = response.header("Content-Length", null) != null
                                ? Long.parseLong(response.header("Content-Length", null))
                                : 0L;
                        int mediaType = urlBrowseActivity.getMediaType(url, contentType);
                        // getMediaType returns 0 for anything that is not a media resource; such
                        // URLs add nothing.
                        if (mediaType != 0) {
                            System.out.println("嗅探到资源 = ".concat(url));
                            activity.runOnUiThread(new AddSniffedResourceTask(
                                    activity, url, contentLength, mediaType, contentType));
                        }
                    } catch (Throwable e) {
                        // Same pattern as try-with-resources: the response is closed, and any
                        // close failure is attached as suppressed so that the original error is
                        // the one rethrown.
                        try {
                            response.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                    response.close();
                } catch (Exception e) {
                    // Every failure, including timeouts and non-numeric lengths, is only logged.
                    // No sniffed entry is added and nothing is shown to the user.
                    Log.e("Sniffer", "Error checking resource: " + url, e);
                }
                return;
            }
            case 9: {
                // Download finished. The payload is the saved file, whose absolute path is shown
                // in a dialog with open, share and confirm buttons.
                urlBrowseActivity activity = (urlBrowseActivity) target;
                activity.getClass();
                File file = (File) payload;
                String absolutePath = file.getAbsolutePath();
                file.getName();
                DialogManager viewState = DialogManager.getInstance();
                ThemedActivity themedActivity = activity.context;
                String message = StringUtils.concat("文件已保存到：\n", absolutePath);
                // The callback receives the same path, so the open and share buttons act on the
                // file just saved.
                DownloadDialogCallback callback =
                        new DownloadDialogCallback(activity, absolutePath, 1);
                viewState.getClass();
                DialogManager.showAlertOnMainThread(callback, themedActivity,
                        "下载完成", message, "打开", "分享", "确定", true);
                return;
            }
            case 10: {
                // Saving the download failed. The payload exception is reported with the
                // save-failed prefix.
                ThemedActivity themedActivity = ((urlBrowseActivity) target).context;
                StringBuilder builder = new StringBuilder("保存文件失败：");
                ErrorReporter.showException((Exception) payload, builder, themedActivity);
                return;
            }
            case 11: {
                // Handles a WebView page's request for camera or microphone. Each requested
                // resource is mapped to its Android permission, and the page is asked about only
                // when one of them is not yet granted.
                DialogChromeClient dialogClient = (DialogChromeClient) target;
                dialogClient.getClass();
                PermissionRequest request = (PermissionRequest) payload;
                String[] resources = request.getResources();
                ArrayList list = new ArrayList<>();
                int length = resources.length;
                int needAudio = 0;
                int needVideo = 0;
                int index = 0;
                int needPermission = 0;
                urlBrowseActivity browser;
                // browser is assigned at the top of each pass, before the bound check, so it is
                // set even when the resource array is empty.
                while (true) {
                    browser = (urlBrowseActivity) dialogClient.owner;
                    if (index >= length) break;
                    String resource = resources[index];
                    resource.getClass();
                    if (!resource.equals("android.webkit.resource.VIDEO_CAPTURE")) {
                        if (resource.equals("android.webkit.resource.AUDIO_CAPTURE")) {
                            list.add("android.permission.RECORD_AUDIO");
                            // checkPermission returns 0 for granted, following
                            // PackageManager.PERMISSION_GRANTED. Any other value marks the whole
                            // request as needing the dialog.
                            if (PermissionChecker.checkPermission(browser.context, "android.permission.RECORD_AUDIO") != 0) {
                                needPermission = 1;
                            }
                            // needAudio and needVideo record what was requested, not what is
                            // missing. With the microphone granted and the camera not, the dialog
                            // lists both.
                            needAudio = 1;
                        }
                    } else {
                        list.add("android.permission.CAMERA");
                        if (PermissionChecker.checkPermission(browser.context, "android.permission.CAMERA") != 0) {
                            needPermission = 1;
                        }
                        needVideo = 1;
                    }
                    index++;
                }
                // Resources other than the two capture types add no permission name, so a request
                // made only of such resources takes the grant branch.
                if (needPermission != 0) {
                    // The request is kept on the activity so that the dialog's answer can grant or
                    // deny it later. The dialog callback carries the list of Android permission
                    // names to request.
                    browser.pendingPermissionRequest = request;
                    StringBuilder builder = new StringBuilder("网站请求使用以下功能：\n\n");
                    if (needAudio != 0) {
                        builder.append("• 录音（麦克风）\n");
                    }
                    if (needVideo != 0) {
                        builder.append("• 视频（摄像头）\n");
                    }
                    StringBuilder message = builder.append("\n允许后，网站将能够访问这些功能。");
                    DialogManager.showConfirmDialog(browser.context, "权限请求",
                            message.toString(), "允许", "拒绝", "",
                            new TaskDispatcher(28, dialogClient, list));
                } else {
                    // When no permission is missing, the full resource array is granted as
                    // requested, and no dialog is shown.
                    request.grant(request.getResources());
                }
                return;
            }
            case 12: {
                // Segmentation failed. The loading dialog is closed and the payload text is shown
                // as a toast.
                ThemedActivity activity = (ChineseSegmentActivity) target;
                activity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(activity.context, (String) payload);
                return;
            }
            case 13: {
                // Segmentation result. The ResponseDispatcher's target is the
                // ChineseSegmentActivity, and the payload wraps the word list.
                ResponseDispatcher dispatcher = (ResponseDispatcher) target;
                dispatcher.getClass();
                ChineseSegmentActivity activity = (ChineseSegmentActivity) dispatcher.target;
                activity.getClass();
                ChineseSegmentData data = (ChineseSegmentData) payload;
                List<String> segments = data.getData();
                l2: {
                    // only show results when at least one segment is not blank
                    if (segments != null && !segments.isEmpty()) {
                        for (String s : segments) {
                            if (s != null && !s.trim().isEmpty()) break l2;
                        }
                    }
                    // Reached when the list is null or empty, or when every entry is null or
                    // whitespace. The result card stays hidden and the loading dialog is closed.
                    AppUtils.showFadingToast(activity.context, "分词结果为空，请尝试其他文本");
                    ((CardView) activity.binding.toolbar).setVisibility(View.GONE);
                    DialogManager.getInstance().dismissLoadingDialog();
                    return;
                }
                app.adapter2.MultiTypeAdapter adapter = activity.adapter;
                List<String> words = data.getData();
                adapter.getClass();
                // Blank entries are dropped again for display. For example, ["a", " ", null, "b"]
                // becomes ["a", "b"].
                ArrayList list = new ArrayList<>();
                if (words != null) {
                    for (String s : words) {
                        if (s != null && !s.trim().isEmpty()) {
                            list.add(s);
                        }
                    }
                }
                // The adapter's extra set is cleared together with the new list, so state kept for
                // the previous result does not apply to new positions.
                adapter.items = list;
                ((HashSet) adapter.extra).clear();
                adapter.notifyDataSetChanged();
                // updateButtons runs after the data change. The two action buttons then start
                // disabled and the result card is shown.
                adapter.updateButtons();
                ((MaterialButton) activity.binding.emailInput).setEnabled(false);
                ((MaterialButton) activity.binding.avatarImage).setEnabled(false);
                ((CardView) activity.binding.toolbar).setVisibility(View.VISIBLE);
                DialogManager.getInstance().dismissLoadingDialog();
                return;
            }
            case 14: {
                // College search on a worker thread. It blocks on HttpClient.get and returns the
                // outcome through mainHandler.
                String keyword = (String) payload;
                HigherEducationActivity activity = (HigherEducationActivity) target;
                Handler mainHandler = activity.mainHandler;
                try {
                    // String.valueOf turns a null keyword into the text "null" before UTF-8 URL
                    // encoding, so a null keyword is sent as a search rather than failing.
                    String url = "https://api.service.example/api9/college/?keyword="
                            + URLEncoder.encode(String.valueOf(keyword), "UTF-8");
                    String responseText = HttpClient.getInstance().get(url);
                    JSONObject object = new JSONObject(responseText);
                    // A missing "code" or "data" key, invalid JSON or a network error throws, and
                    // the catch block posts DispatchRunnable with 8 instead of 15 or 16.
                    if (object.getInt("code") == 200) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        System.out.println("高校查询 = " + jsonArray);
                        ArrayList list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            HigherEducationEntry entry = new HigherEducationEntry();
                            // optString with "" defaults lets an entry lack any field without
                            // failing the whole search, unlike the stricter parsing in case 21.
                            entry.name = jsonObject.optString("name", "");
                            entry.city = jsonObject.optString("city", "");
                            entry.province = jsonObject.optString("province", "");
                            entry.town = jsonObject.optString("town", "");
                            entry.level = jsonObject.optString("level", "");
                            entry.type = jsonObject.optString("type", "");
                            entry.remark = jsonObject.optString("remark", "");
                            list.add(entry);
                        }
                        mainHandler.post(new TaskRunnable(15, activity, list));
                    } else {
                        mainHandler.post(new TaskRunnable(16, activity, object));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new DispatchRunnable(activity, 8));
                }
                return;
            }
            case 15: {
                // Main-thread display of college results. An empty list clears the table with a
                // new empty list and shows a not-found snackbar.
                HigherEducationActivity activity = (HigherEducationActivity) target;
                activity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ArrayList list = (ArrayList) payload;
                if (list.isEmpty()) {
                    app.listeners.MultiTypeAdapter adapter = activity.adapter;
                    adapter.items = new ArrayList<>();
                    adapter.notifyDataSetChanged();
                    Snackbar.make(activity.binding.rootLayout, "未找到相关高校的信息", Snackbar.LENGTH_SHORT).show();
                } else {
                    app.listeners.MultiTypeAdapter adapter = activity.adapter;
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 16: {
                // Server-side failure of the college search. The "msg" field, or a fallback text,
                // is appended after the query-failed prefix.
                HigherEducationActivity activity = (HigherEducationActivity) target;
                activity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                CoordinatorLayout snackbarParent = activity.binding.rootLayout;
                StringBuilder builder = new StringBuilder("查询失败：");
                Snackbar.make(snackbarParent,
                        EditTextUtil.appendOptString((JSONObject) payload, "msg", "未知错误", builder), Snackbar.LENGTH_SHORT).show();
                return;
            }
            case 17: {
                // reload the visible entries of the directory, then let the activity refresh
                AdvancedFileBrowserActivity activity = (AdvancedFileBrowserActivity) target;
                // The shared list is cleared in place before listing the directory, so an
                // unreadable directory leaves it empty rather than stale.
                ArrayList fileItems = activity.fileItems;
                fileItems.clear();
                PackageManager packageManager = activity.getPackageManager();
                // listFiles returns null when the path is not a directory or cannot be read. That
                // case adds no items, but the refresh below is still posted.
                File[] files = ((File) payload).listFiles();
                if (files != null) {
                    List list = Arrays.asList(files);
                    // Arrays.asList is backed by the array, so the sort reorders the array in
                    // place using ResourceComparator(5).
                    list.sort(new ResourceComparator(5));
                    for (Object obj : list) {
                        File file = (File) obj;
                        // Files that no longer exist or are hidden are skipped. Both flags are
                        // copied from isDirectory.
                        if (file.exists() && !file.isHidden()) {
                            FileItem item = new FileItem();
                            item.file = file;
                            item.name = file.getName();
                            item.path = file.getAbsolutePath();
                            item.size = file.length();
                            item.directory = item.isDirectory = file.isDirectory();
                            // Only APK files get an icon through the package manager, which keeps
                            // that extra work off every other entry.
                            if (item.isApkFile()) {
                                item.loadApkIcon(activity.context, packageManager);
                            }
                            fileItems.add(item);
                        }
                    }
                }
                activity.mainHandler.post(new DispatchRunnable(activity, 11));
                return;
            }
            case 18: {
                // Worker-thread lookup by keyword. Its results go through mainHandler as task 19,
                // task 20 or DispatchRunnable with 12.
                String keyword = (String) payload;
                BrireRioActivity activity = (BrireRioActivity) target;
                Handler mainHandler = activity.mainHandler;
                try {
                    String url = "https://api.service.example/api9/brirerio/?keyword="
                            + URLEncoder.encode(String.valueOf(keyword), "UTF-8") + "&get=1";
                    String responseText = HttpClient.getInstance().get(url);
                    JSONObject object = new JSONObject(responseText);
                    if (object.getInt("code") == 200) {
                        // Every top-level field is required through getString, so any missing one
                        // throws into the catch block. The "data" object is looked up again for
                        // each field.
                        String name = object.getJSONObject("data").getString("name");
                        String description = object.getJSONObject("data").getString("description");
                        String feature = object.getJSONObject("data").getString("feature");
                        String brandName = object.getJSONObject("data").getString("brand_name");
                        String updateTime = object.getJSONObject("data").getString("updatetime");
                        JSONArray jsonArray = object.getJSONObject("data").getJSONArray("params");
                        ArrayList list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            BrireRioItem item = new BrireRioItem();
                            // Each parameter needs both "name" and "type". They become the item's
                            // label and value.
                            item.label = jsonObject.getString("name");
                            item.value = jsonObject.getString("type");
                            list.add(item);
                        }
                        // An ActivityBrowserBinding instance is used here only as a holder for the
                        // parsed fields and the parameter list.
                        ActivityBrowserBinding data = new ActivityBrowserBinding();
                        data.name = name;
                        data.description = description;
                        data.feature = feature;
                        data.brandName = brandName;
                        data.updateTime = updateTime;
                        data.params = list;
                        mainHandler.post(new TaskRunnable(19, activity, data));
                    } else {
                        mainHandler.post(new TaskRunnable(20, activity, object));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new DispatchRunnable(activity, 12));
                }
                return;
            }
            case 19: {
                // Rebuilds the adapter's list in place with the result object first, followed by
                // its parameters. Three parameters give four items.
                BrireRioActivity activity = (BrireRioActivity) target;
                activity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                MultiTypeAdapter adapter = activity.adapter;
                ActivityBrowserBinding data = (ActivityBrowserBinding) payload;
                // The result is also stored as the adapter's host, apart from being the first list
                // item.
                adapter.host = data;
                ArrayList items = (ArrayList) adapter.items;
                items.clear();
                items.add(data);
                ArrayList params = (ArrayList) data.params;
                if (params != null) {
                    items.addAll(params);
                }
                adapter.notifyDataSetChanged();
                return;
            }
            case 20: {
                // Server-side failure of the lookup, shown with the same query-failed snackbar
                // pattern as cases 16 and 23.
                BrireRioActivity activity = (BrireRioActivity) target;
                activity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                CoordinatorLayout snackbarParent = activity.binding.rootLayout;
                StringBuilder builder = new StringBuilder("查询失败：");
                Snackbar.make(snackbarParent,
                        EditTextUtil.appendOptString((JSONObject) payload, "msg", "未知错误", builder), Snackbar.LENGTH_SHORT).show();
                return;
            }
            case 21: {
                // Historical-figure search on a worker thread. It uses the same request pattern as
                // case 14 but parses strictly, and its outcome is task 22, task 23 or
                // BriviNorSearchRunnable with 1.
                String keyword = (String) payload;
                BriviNorActivity activity = (BriviNorActivity) target;
                Handler mainHandler = activity.mainHandler;
                try {
                    String url = "https://api.service.example/api9/yearsmap/?keyword="
                            + URLEncoder.encode(String.valueOf(keyword), "UTF-8");
                    String responseText = HttpClient.getInstance().get(url);
                    JSONObject object = new JSONObject(responseText);
                    if (object.getInt("code") == 200) {
                        // The value is discarded, yet a missing top-level "name" still throws and
                        // sends the search to the failure runnable.
                        object.getString("name");
                        JSONArray jsonArray = object.getJSONArray("data");
                        ArrayList list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            BriviNorEntry entry = new BriviNorEntry();
                            // Every entry must carry name, dynasty, desc, info and event. One
                            // missing field fails the whole search into
                            // BriviNorSearchRunnable.
                            entry.title = jsonObject.getString("name");
                            // The JSON keys map to differently named fields: dynasty becomes year
                            // and desc becomes period.
                            entry.year = jsonObject.getString("dynasty");
                            entry.period = jsonObject.getString("desc");
                            JSONArray infoArray = jsonObject.getJSONArray("info");
                            ArrayList infoList = new ArrayList<>();
                            for (int j = 0; j < infoArray.length(); j++) {
                                infoList.add(infoArray.getString(j));
                            }
                            entry.details = infoList;
                            JSONArray eventArray = jsonObject.getJSONArray("event");
                            ArrayList eventList = new ArrayList<>();
                            for (int j = 0; j < eventArray.length(); j++) {
                                eventList.add(eventArray.getString(j));
                            }
                            entry.events = eventList;
                            list.add(entry);
                        }
                        mainHandler.post(new TaskRunnable(22, activity, list));
                    } else {
                        mainHandler.post(new TaskRunnable(23, activity, object));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new BriviNorSearchRunnable(activity, 1));
                }
                return;
            }
            // Codes 22 to 28 each call one private helper. The helpers read the fields directly,
            // because run() only copied them into locals.
            case 22:
                updateHistoricalFigures();
                return;
            case 23:
                showBriviNorError();
                return;
            case 24:
                showOilPriceError();
                return;
            case 25:
                showOilPrices();
                return;
            case 26:
                saveAvatarPicture();
                return;
            case 27:
                updatePlayerTimeline();
                return;
            case 28:
                updateFeedList();
                return;
            default: {
                // Every code not matched above ends here and is treated as a PDF-conversion
                // response for a PdfToDocActivity.
                PdfToDocActivity activity = (PdfToDocActivity) target;
                activity.settings.dismissLoadingDialog();
                JSONObject object = (JSONObject) payload;
                // optInt gives 0 when "code" is missing or not numeric, so such a response takes
                // the failure branch with the "msg" text or a fallback.
                if (object.optInt("code") == 200) {
                    String result = object.optString("data");
                    // optString returns an empty string for a missing key, so the emptiness test
                    // also covers a response without "data". On success the task-queue screen is
                    // opened.
                    if (result != null && !result.isEmpty()) {
                        AppUtils.showFadingToast(activity.context, "转换成功，文件已添加到下载队列");
                        activity.startActivity(new Intent(activity.context, TaskQueueActivity.class));
                    } else {
                        AppUtils.showFadingToast(activity.context, "转换失败：返回的下载链接为空");
                    }
                } else {
                    String message = object.optString("msg", "未知错误");
                    AppUtils.showFadingToast(activity.context, "转换失败：" + message);
                }
                return;
            }
        }
    }
}
