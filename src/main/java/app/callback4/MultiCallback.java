/*
 * Adapts one object to many callback interfaces: each instance keeps an int type and an Object
 * target, and most callbacks cast target to the class they expect, so an instance must only get
 * the callbacks its target fits, or a ClassCastException follows. Callbacks shared by several
 * screens switch on type to pick the target class and the work. Many HTTP results reach the UI
 * through runOnUiThread or a Handler, inside small numbered runnables that get this instance. Some
 * constructors build the target themselves: a pool deque, a transcoder list, a sparse array or an
 * 8-byte buffer, which recycleParser, findTranscoder(s) and update then share under locks.
 */
package app.callback4;


import app.async.UiTaskRunnable;

import app.request.Callback;
import app.request.ChunkRequest;
import app.chunk.SwitchStateHolder;

import app.surface.Request;
import app.capture.ActionCallback;

import app.download.ui.TaskActionListener;

import app.collection.CollectionUtils;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import checks.Preconditions;

import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.emoji2.text.EmojiCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.runnables.ValueRunnable;
import app.callback.ChangeListener;
import app.callback.ResultCallback;
import app.callbacks2.SuggestionRunnable;
import app.callbacks4.CallbackAdapter;
import app.dispatch6.QueueFragment;
import app.exception.AppException;
import app.image.DialogBuilder;
import app.image.SelectionListener;
import app.imagesearch.UiUpdateTask;
import app.media.MediaPackage;
import app.media4.PlaybackListener;
import app.namecheck.ActivityActionRunnable;
import app.ranking.RankFragment;
import app.ranking.RankItem;
import app.shared.DispatchHolder;
import app.theme2.CommonUtils;
import app.util.AppUtils;
import app.notice.NoticeRunnable;
import app.holder.RequestHolder;

import cloud.upload.UploadCallback;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.elderex.toolbox.activity.TextToSpeechActivity;
import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;
import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.download.utils.taskDetailsActivity;
import com.elderex.toolbox.entity.Suggestion;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.jaltato.JaltaToActivity;
import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;
import com.elderex.toolbox.functions.idphoto.IdPhotoActivity;
import com.elderex.toolbox.functions.magnifier.MagnifierActivity;
import com.elderex.toolbox.functions.speaker.speakerActivity;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionActivity;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.elderex.toolbox.setting.complain.postComplaintActivity;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

import futures.CombinedFuture;
import androidx.camera.core.impl.utils.futures.FutureCallback;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.classes.ClassHolder;
import app.classes.ClassPart;
import app.classes.ClassUtils;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import app.transcode.TranscoderEntry;

import app.net.HttpCallback;

import androidx.camera.core.Logger;

import app.report.ErrorReporter;

import app.permission.PermissionChecker;

import app.format.CountFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

import app.support.SupportCallback;
import app.support.SupportResult;


/**
 * 通用的回调适配器，实现多个回调接口
 */
public final class MultiCallback implements DialogActionCallback, PlaybackListener, ChangeListener, Option.CacheKeyUpdater, CallbackToFutureAdapter.Resolver
        , SelectionListener, ResultCallback, HttpCallback, FutureCallback, UploadCallback, SupportCallback, EmojiCompat.MetadataRepoLoader, OnPermissionsInterceptListener, TaskActionListener {
    /**
     * Shared instance set up by install; it stays null until the first install call.
     */
    public static MultiCallback instance;
    /**
     * Selects the branch in the methods that switch on it; it is fixed at construction.
     */
    public final int type;
    /**
     * Object that each callback casts to its own expected class; install replaces it on the shared
     * instance, while other instances keep what their constructor stored.
     */
    public Object target;

    /**
     * Leaves target null until something assigns it, as install does right after construction.
     */
    public MultiCallback(int type, boolean unused) {
        this.type = type;
    }

    private void noOp() {
    }

    private void doNothing() {
    }

    private void idle() {
    }

    private void skip() {
    }

    private void ignore() {
    }

    private void rest() {
    }

    private void stub() {
    }

    private void blank() {
    }

    private void nothing() {
    }

    /**
     * Creates the shared instance once, but replaces its target on every call. The global crash
     * handler is also set again on each call; it restarts the main loop (TaskRunnable 23) once a
     * throwable has ended it.
     */
    public static void install(ErrorCallback callback) {
        // The outer null check skips the lock once the instance exists; the inner one keeps two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (MultiCallback.class) {
                if (instance == null) {
                    instance = new MultiCallback(0, false);
                }
            }
        }
        // CrashHandler reads target when each uncaught throwable arrives, so the callback from the
        // latest install is the one told.
        instance.target = callback;
        // 设置全局未捕获异常处理器
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(instance));
    }

    /**
     * Returns a parser to the pool; clearing it first means the next taker gets no state from the
     * previous GIF. The target must be the ArrayDeque from the type 7 constructor, and the lock
     * guards it because ArrayDeque is not thread-safe.
     */
    public synchronized void recycleParser(GifHeaderParser parser) {
        parser.clear();
        ((ArrayDeque) this.target).offer(parser);
    }

    @Override
    public void onSelectionChanged(ArrayList list) {
        // An empty selection does nothing; when several items are selected only the first is
        // loaded.
        if (!list.isEmpty()) {
            CalviRaRemovalActivity activity = (CalviRaRemovalActivity) this.target;
            LocalMedia media = (LocalMedia) list.get(0);
            // Resolves the item's available path to a Uri; when that yields null, no image is
            // loaded and nothing is shown to the user.
            Uri uri = CountFormatter.toUri(activity.context,
                    media.getAvailablePath());
            if (uri != null) {
                activity.loadImage(uri);
            }

        }
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
        // Loads emoji metadata away from the caller's thread, on a pool of at most one thread
        // created on demand.
        androidx.emoji2.text.LoaderThreadFactory threadFactory = new androidx.emoji2.text.LoaderThreadFactory("EmojiCompatInitializer", 0);
        // Core size 0 plus allowCoreThreadTimeOut lets the single worker exit after 15 idle
        // seconds, so the pool holds no thread once loading ends; the unbounded deque queues any
        // extra tasks.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS,
                new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        // The executor itself travels into the task (kind 19), together with the loader callback
        // and this instance.
        executor.execute(new UiTaskRunnable(this, loaderCallback, executor, 19));
    }

    public MultiCallback(Context context) {
        this.type = 26;
        // Keeps the application context rather than the given one, so an Activity passed in is not
        // held alive by this object.
        this.target = context.getApplicationContext();
    }

    @Override
    public void onTaskClick(download_task task) {
        // Asks the queue fragment to download the tapped task again.
        QueueFragment fragment = (QueueFragment) this.target;
        fragment.redownload(task);
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onItemRemoved(int selectedCount) {
        QueueFragment fragment = (QueueFragment) this.target;
        // 判断是否所有选中
        int totalCount = fragment.waitingTasks.size()
                + fragment.downloadingTasks.size() + fragment.completedTasks.size();
        // All tasks count as selected only when selectedCount equals the sum of the three lists. For example,
        // 3 waiting, 2 downloading and 5 completed need selectedCount == 10.
        boolean allSelected = selectedCount == totalCount;
        // The activity is reached through the fragment's host and is then updated through a static
        // helper that gets both the count and the flag.
        downloadActivity activity = (downloadActivity) fragment.host.activity;
        downloadActivity.updateSelectionMode(activity, selectedCount, allSelected);
    }

    /**
     * Hands any failure straight to the holder's own error handling; type is not consulted.
     */
    @Override
    public void onFailure(Exception e) {
        ((SwitchStateHolder) this.target).handleError(e);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer result) {
        CombinedFuture future = (CombinedFuture) this.target;
        // Accepts only the first completer: a second call finds callback already set and the state
        // check fails, so one future never gets two completers.
        CommonUtils.checkState("The result can only set once!", future.callback == null);
        future.callback = result;
        // The returned string is only a debug tag for the adapter's future; it embeds this
        // object's default toString.
        return "ListFuture[" + this + "]";
    }

    @Override
    public void onFailure(Throwable t) {
        // Only logs under a fixed tag; target and type play no part here.
        Logger.e("SurfaceProcessorNode", "Downstream node failed to provide Surface.",
                t);
    }

    @Override
    public void onEvent(ChunkRequest o, Callback callback) {
        // Links the incoming callback to the one stored in target; the request itself is not read.
        callback.attach((Callback) this.target);
    }

    @Override
    public void onStop() {
    }

    @Override
    public final void onFailure(IOException e) {
        // Type 11 feeds a rank fragment, type 14 a text-to-speech screen, and every other type a
        // suggestion screen.
        switch (this.type) {
            case 11:
                RankFragment fragment = (RankFragment) this.target;
                // A fragment that is no longer attached has no activity, so the failure is dropped
                // rather than posted.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new UiUpdateTask(this, 10));
                }
                break;
            case 14:
                // The loading dialog is closed before the toast so it does not stay on screen; the
                // toast text is a fixed prefix followed by the formatted exception.
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast((TextToSpeechActivity) this.target, ErrorReporter.format(e, new StringBuilder("\u751f\u6210\u8bed\u97f3\u5931\u8d25\uff1a")));
                break;
            default:
                SuggestionActivity activity = (SuggestionActivity) this.target;
                // Kind 2 marks a transport failure, next to kind 0 for a non-200 code and kind 1
                // for an unreadable body in onResponse.
                activity.mainHandler.post(new SuggestionRunnable(this, 2));
                break;
        }
    }

    @Override
    public void onTaskLongClick(download_task task) {
        // The task is handed over through a static field, since the intent below carries no
        // extras; it must be set before the activity starts.
        com.bumptech.glide.TaskDetailsHolder.task = task;
        QueueFragment fragment = (QueueFragment) this.target;
        fragment.startActivity(new Intent(fragment.context, taskDetailsActivity.class));
    }

    @Override
    public void onEditModeChanged(boolean permanentlyDenied) {
        CalviRaRemovalActivity activity = (CalviRaRemovalActivity) this.target;
        // Chooses between two fixed toasts by the flag; no permission request is made here.
        if (permanentlyDenied) {
            AppUtils.showFadingToast(activity.context,
                    "\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5f00\u542f\u6743\u9650");
        } else {
            AppUtils.showFadingToast(activity.context, "\u9700\u8981\u5b58\u50a8\u6743\u9650\u6765\u9009\u62e9\u56fe\u7247");
        }
    }

    @Override
    public boolean hasPermissions(Fragment fragment, String[] permissions) {
        // Checks against the activity's context; the fragment argument is not used.
        return DialogManager.hasPermissions(((postComplaintActivity) this.target).context,
                permissions);
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        // A null value fails on unboxing before anything is hashed.
        Long number = (Long) value;
        // The key bytes go into the digest first, then the value as eight big-endian bytes; for 1L
        // those are seven zero bytes followed by 1.
        messageDigest.update(keyBytes);
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // The buffer is the shared 8-byte one from the int constructor, so the reset, write and
        // read must not interleave across threads.
        synchronized (byteBuffer) {
            // putLong advances the position to 8; without this reset the next call would find no
            // room and throw BufferOverflowException.
            byteBuffer.position(0);
            // array() hands over the whole backing array, which is exactly the eight bytes just
            // written.
            messageDigest.update(byteBuffer.putLong(number.longValue()).array());
        }
    }

    @Override
    public void onNegativeClick() {
        switch (this.type) {
            // Type 1 closes the screen when the dialog is refused.
            case 1:
                ((MagnifierActivity) this.target).finish();
                break;
            // Types 6 and 15 only let the dialog close.
            case 6:
            case 15:
                break;
            case 18: {
                AdvancedFileBrowserActivity activity = (AdvancedFileBrowserActivity) this.target;
                activity.showPermissionPrompt();
                break;
            }
            case 24: {
                IdPhotoActivity activity = (IdPhotoActivity) this.target;
                // A nonzero check result sends the camera permission string to the launcher; zero
                // goes straight on to checkPermissionAndCapture.
                if (PermissionChecker.check(activity, "android.permission.CAMERA") != 0) {
                    activity.pickDocumentLauncher.launch("android.permission.CAMERA");
                } else {
                    activity.checkPermissionAndCapture();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailure2(String message) {
        // The target is a DispatchHolder whose second field holds the activity; the message
        // reaches the UI thread inside task kind 3.
        WebsiteEditActivity activity = (WebsiteEditActivity) ((DispatchHolder) this.target).second;
        activity.runOnUiThread(new app.ui.TaskRunnable(3, this, message));
    }

    @Override
    public void onDownloadProgress(long current, long total) {
        speakerActivity activity = (speakerActivity) this.target;
        // Max is set before progress so the new progress is clamped against the new max, not the
        // old one; both long values are narrowed to int.
        activity.binding.progressBar.setMax((int) total);
        activity.binding.progressBar.setProgress((int) current);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onStateChanged(AppException excelFile) {
        speakerActivity activity = (speakerActivity) this.target;
        // Failure state: the title is reset, downloading ends with downloadFailed set, and the bar
        // is hidden but keeps its layout space.
        activity.binding.toolbar.setTitle("\u626c\u58f0\u5668\u9664\u5c18");
        activity.downloading = false;
        activity.downloadFailed = true;
        activity.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
        AppUtils.showFadingToast(activity.context, "\u4e0b\u8f7d\u8d44\u6e90\u5931\u8d25");
    }

    @Override
    public void onResponse(Response httpResponse) throws IOException {
        switch (this.type) {
            case 11:
                RankFragment fragment = (RankFragment) this.target;
                if (fragment.getActivity() != null) {
                    try {
                        // string() reads the whole body and closes it; an IOException here leaves
                        // this method through its throws clause.
                        String jsonResponse = httpResponse.body().string();

                        JSONObject object = new JSONObject(jsonResponse);
                        // A missing or mistyped field throws JSONException, which drops the whole
                        // list and reports the error instead, so no partial ranking is shown.
                        JSONArray jsonArray = object.getJSONArray("data");
                        ArrayList<RankItem> list = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObj = jsonArray.getJSONObject(i);
                            RankItem item = new RankItem();
                            item.rank = itemObj.getInt("top"); // 使用"top"字段作为排名

                            item.title = itemObj.getString("name");

                            // 根据不同榜单类型解析不同字段
                            switch (fragment.rankType) {
                                // Field names and the score prefix depend on the fragment's
                                // ranking kind; any other kind leaves author and score unset.
                                case 0:
                                    item.author = itemObj.getString("releaseInfo");
                                    item.score = "\u7968\u623f" + itemObj.getString("splitBoxDesc");
                                    break;
                                case 1:
                                    item.author = itemObj.getString("channelName");
                                    item.score = "\u6536\u89c6\u7387" + itemObj.getString("attentionRateDesc")
                                            + "  \u4efd\u989d" + itemObj.getString("marketRateDesc");
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                    item.author = itemObj.getString("releaseInfo");
                                    // Heat is appended as a double, so a value of 12 prints as
                                    // 12.0.
                                    item.score = "\u70ed\u5ea6" + itemObj.getDouble("currHeat");
                                    break;
                            }

                            list.add(item);
                        }

                        // 在UI线程中更新界面
                        fragment.getActivity().runOnUiThread(new app.uitask.UiTaskRunnable(7, this, list));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        fragment.getActivity().runOnUiThread(new app.uitask.UiTaskRunnable(8, this, e));
                    }
                } else {
                    // When the fragment is detached the body is never read, so the response is
                    // closed here to release its connection.
                    httpResponse.close();
                }
                break;
            case 14: {
                DialogManager.getInstance().dismissLoadingDialog();
                // The loading dialog is dismissed first; the audio bytes are then read on this
                // thread and passed to the activity's handler as kind 7.
                byte[] bytes = httpResponse.body().bytes();
                TextToSpeechActivity activity = (TextToSpeechActivity) this.target;
                activity.handler.post(new ActivityActionRunnable(7, this, bytes));
                break;
            }
            default:
                SuggestionActivity activity = (SuggestionActivity) this.target;
                try {
                    String json = httpResponse.body().string();

                    // 首先检查返回格式
                    JSONObject jsonResponse = new JSONObject(json);
                    // A missing code counts as 500, so a body without one goes down the error
                    // path.
                    int code = jsonResponse.optInt("code", 500);

                    if (code == 200) {
                        // 成功响应 - 使用Gson解析
                        JSONArray jsonArray = jsonResponse.getJSONArray("data");
                        ArrayList<Suggestion> list = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            // 使用Gson将JSON对象转换为Suggestion对象
                            Gson gson = new Gson();
                            // Each element is mapped by Gson from its own JSON text, with a fresh
                            // Gson built for every element.
                            Suggestion post = gson.fromJson(item.toString(), Suggestion.class);
                            // 处理comment字段
                            if (item.has("comment") && !item.isNull("comment")) {
                                String comment = item.getString("comment");
                                if (!TextUtils.isEmpty(comment)) {
                                    post.setComment(comment);
                                } else {
                                    post.setComment(null);
                                }
                            } else {
                                post.setComment(null);
                            }
                            list.add(post);
                        }

                        // 处理分页信息
                        activity.hasMore = jsonResponse.optBoolean("hashmore", false);

                        // hasMore is written on this thread, from the key "hashmore" with false
                        // when it is absent, before the list is posted as kind 26.
                        activity.mainHandler.post(new app.idphoto.listeners.TaskRunnable(26, this, list));
                    } else {
                        // 错误响应
                        activity.mainHandler.post(new SuggestionRunnable(this, 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while reading or parsing, JSON or IO, ends here as kind 1.
                    activity.mainHandler.post(new SuggestionRunnable(this, 1));
                }
                break;
        }
    }

    @Override
    public SupportResult resolveClass(ClassId classId) {
        // Both the class id and its package name must be non-null before any lookup.
        Preconditions.checkNotNull(classId, "classId");
        FqName packageFqName = classId.getPackageFqName();
        Preconditions.checkNotNullMessage(packageFqName, "classId.packageFqName");
        // Only the package's MediaPackage parts are asked, in listing order; the first non-null
        // resolution wins, and null means none of them knew the class.
        Iterator it = ClassUtils.listClasses((ClassHolder) target, packageFqName).iterator();
        while (it.hasNext()) {
            ClassPart part = (ClassPart) it.next();
            if (part instanceof MediaPackage) {
                SupportResult resolved = ((MediaPackage) part).scope
                        .resolve(classId);
                if (resolved != null) {
                    return resolved;
                }
            }
        }
        return null;
    }

    @Override
    public void onProgress2(long currentPosition, long duration) {
    }

    @Override
    public void onProgress(long current, long total) {
        // Percent done, for example 512 of 2048 gives 25. A total of 0 throws ArithmeticException.
        int progress = (int) ((current * 100) / total);
        // The product is formed in long before the division, so large sizes such as 3,000,000,000
        // bytes do not overflow; the result fits an int when current does not exceed total.
        WebsiteEditActivity activity = (WebsiteEditActivity) ((DispatchHolder) this.target).second;
        activity.runOnUiThread(new ValueRunnable(progress, 4, this));
    }

    @Override
    public void onStart() {
        speakerActivity activity = (speakerActivity) this.target;
        // Shows the bar when a download starts; onComplete and onStateChanged hide it again.
        activity.binding.progressBar.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onSuccess(Object o) {
        ActionCallback resource = (ActionCallback) o;
        Request request = (Request) ((RequestHolder) this.target).request;
        // A request that is already closed cannot take the resource, so the resource is closed at
        // once instead of being submitted.
        if (request.closed.get()) {
            resource.close();
        } else {
            // Otherwise the request gets two tasks built around the resource, kinds 19 and 15.
            request.submit(new app.uitask.UiTaskRunnable(19, request, resource), new UiUpdateTask(resource, 15));
        }
    }

    @Override
    public void onComplete() {
        speakerActivity activity = (speakerActivity) this.target;
        activity.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
        // Success state: progress returns to 0 and both flags are cleared, so a later download
        // starts from a clean bar.
        activity.binding.progressBar.setProgress(0);
        activity.downloading = false;
        activity.downloadFailed = false;
        activity.binding.toolbar.setTitle("\u626c\u58f0\u5668\u9664\u5c18");
        AppUtils.showFadingToast(activity.context, "\u4e0b\u8f7d\u5b8c\u6210");
    }

    public synchronized ResourceTranscoder findTranscoder(Class fromClass, Class toClass) {
        // When fromClass already is a toClass no conversion is needed, so the unit transcoder is
        // returned; for example ArrayList to List.
        if (toClass.isAssignableFrom(fromClass)) {
            return UnitTranscoder.get();
        }
        // Entries are tried in list order, and the first whose input accepts fromClass and whose
        // output fits toClass wins, so earlier registrations take priority.
        Iterator it = ((ArrayList) this.target).iterator();
        while (it.hasNext()) {
            TranscoderEntry entry = (TranscoderEntry) it.next();
            if (entry.from.isAssignableFrom(fromClass)
                    && toClass.isAssignableFrom(entry.to)) {
                return entry.transcoder;
            }
        }
        // Having no match is an error here, unlike findTranscoders, which returns an empty list.
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from " + fromClass + " to " + toClass);
    }

    public synchronized ArrayList findTranscoders(Class fromClass, Class toClass) {
        ArrayList transcoders;
        transcoders = new ArrayList();
        // The result holds toClass once for the direct case, otherwise once for each matching
        // entry, so an empty list means no route was found.
        if (toClass.isAssignableFrom(fromClass)) {
            transcoders.add(toClass);
        } else {
            Iterator it = ((ArrayList) this.target).iterator();
            while (it.hasNext()) {
                TranscoderEntry entry = (TranscoderEntry) it.next();
                if (entry.from.isAssignableFrom(fromClass)
                        && toClass.isAssignableFrom(entry.to)) {
                    transcoders.add(toClass);
                }
            }
        }
        return transcoders;
    }

    @Override
    public void requestPermission(Fragment fragment, String[] permissions,
                                  OnRequestPermissionListener onRequestPermissionListener) {
        Context context = ((postComplaintActivity) this.target).context;
        // Permissions that are already granted are reported at once with true, and no dialog is
        // shown.
        if (DialogManager.hasPermissions(context, permissions)) {
            onRequestPermissionListener.onCall(permissions, true);
            return;
        }

        DialogManager dialogManager = DialogManager.getInstance();
        FragmentActivity activity = fragment.getActivity();
        // Bundles this instance, the permissions, the fragment and the listener into the object
        // handed to the alert.
        DialogManager permissionCallback = new DialogManager(this, permissions, fragment,
                onRequestPermissionListener);
        dialogManager.getClass();
        // The alert is shown on the main thread with fixed title, message and button texts.
        DialogManager.showAlertOnMainThread(permissionCallback, activity, "\u6444\u50cf\u5934\u6743\u9650\u7533\u8bf7",
                "\u4f7f\u7528\u62cd\u6444\u529f\u80fd\u9700\u8981\u4f7f\u7528\u60a8\u7684\u6444\u50cf\u5934\uff0c\u9700\u8981\u60a8\u540c\u610f\u5e76\u6388\u6743", "\u540c\u610f\u5e76\u6388\u6743", "\u53d6\u6d88", "",
                true);
    }

    @Override
    public void onTaskChecked(download_task task) {
        QueueFragment fragment = (QueueFragment) this.target;
        fragment.pause(task);
    }

    @Override
    public void onPositiveClick() {
        switch (this.type) {
            // Type 1 asks for the camera permission, the counterpart of finishing on the negative
            // button.
            case 1:
                MagnifierActivity activity = (MagnifierActivity) this.target;
                activity.cameraPermissionLauncher.launch("android.permission.CAMERA");
                break;
            case 6:
                JaltaToActivity jaltaToActivity = (JaltaToActivity) this.target;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a package: Uri from this app's package name so the settings screen opens
                // on this app's own details page.
                Uri uri = Uri.fromParts("package", jaltaToActivity.getPackageName(), null);
                intent.setData(uri);
                jaltaToActivity.startActivity(intent);
                break;
            case 15:
                TextRecognitionActivity textRecognitionActivity = (TextRecognitionActivity) this.target;
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri packageUri = Uri.fromParts("package", textRecognitionActivity.getPackageName(), null);
                settingsIntent.setData(packageUri);
                textRecognitionActivity.startActivity(settingsIntent);
                break;
            case 18:
                AdvancedFileBrowserActivity browserActivity = (AdvancedFileBrowserActivity) this.target;
                // From Android 11 (API 30) all-files access is granted on a system settings
                // screen; older versions use the runtime storage permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Build.VERSION_CODES.R
                    Intent manageFilesIntent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                    browserActivity.startActivity(manageFilesIntent);
                } else {
                    // The request is tagged with request code 1001.
                    PermissionChecker.request(browserActivity, new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE"}, 1001);
                }
                break;
            case 24:
                // Opens a picker set to mode 1, type 0 and a limit of one item; its result goes to
                // adapter kind 28, which wraps this instance.
                DialogBuilder builder = new DialogBuilder((IdPhotoActivity) this.target);
                builder.mode = 1;
                builder.type = 0;
                builder.setMaxCount(1);
                builder.listener = new CallbackAdapter(this, 28);
                builder.build().show();
                break;
            default:
                // Every other type unbinds the account's email binding.
                AccountBindingActivity.unbindAccount((AccountBindingActivity) this.target, "email");
                break;
        }
    }

    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Only the RecyclerView is kept; the layout argument is not stored.
     */
    public MultiCallback(LinearLayout layout, RecyclerView recyclerView) {
        this.type = 20;
        this.target = recyclerView;
    }

    public MultiCallback(ViewGroup group) {
        this.type = 16;
        // Keeps the group's overlay, not the group itself.
        this.target = group.getOverlay();
    }

    /**
     * Types 7, 8 and 23 get a deque, list or sparse array. Every other type gets the 8-byte buffer
     * used by update.
     */
    public MultiCallback(int type) {
        this.type = type;
        switch (type) {
            case 7: {
                char[] chars = CollectionUtils.CHARS;
                // Empty pool that recycleParser fills.
                this.target = new ArrayDeque<>(0);
                return;
            }
            case 8:
                // Ordered registration list read by findTranscoder and findTranscoders.
                this.target = new ArrayList<>();
                return;
            case 23:
                // Sparse array keyed by int.
                this.target = new SparseArray<>();
                return;
            default:
                // Eight bytes hold exactly one long, as update needs.
                this.target = ByteBuffer.allocate(8);
                return;
        }
    }

    @Override
    public void onSuccess(String url) {
        // The activity sits in the holder's second field; websiteIcon is set before the UI task is
        // posted.
        DispatchHolder holder = (DispatchHolder) this.target;
        ((WebsiteEditActivity) holder.second).websiteIcon = url;
        // Also prints the URL to standard output.
        ErrorReporter.print("url = ", url, System.out);
        ((WebsiteEditActivity) holder.second).runOnUiThread(new NoticeRunnable(2));
    }

}
