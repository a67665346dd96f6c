/*
 * A single callback object that plays many unrelated roles: the constructor used and the `kind`
 * code decide which interface methods are meaningful, and `first`/`second` hold the objects each
 * role needs, cast back to concrete types inside each method. The roles include writing an HTTP
 * download to a file, forwarding image-load results to a source generator, looking up samples in a
 * sorted timestamp array, wrapping camera2 manager and session calls, mapping internal camera
 * states to published statuses, handling dialog buttons, handling sync responses and handling
 * permission results. A handler must only receive calls for the role its constructor set up,
 * because every other method casts the fields to types they will not have.
 */
package app.util;

import app.autoclick.AutoClickCallbackHandler;
import app.browse2.FileItem;
import app.catalog.ResourceHistoryAction;
import app.config.ApiUrls;
import app.dispatch6.CallbackDispatcher;
import app.parser.ResourceListAdapter;
import app.toolbox.callbacks.MultiCallback;
import app.toolbox.callbacks.ToolboxCallback;
import app.toolbox.upload.ToolboxCallbackHolder;
import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.DialogManager;
import app.asset.ui.AssetSyncUtils;
import app.pomodoro.listeners.PomodoroSyncUtils;
import okhttp3.Call;
import okhttp3.Response;
import http.HttpClient;
import daldavel.callbacks.DaldaVelCallbacks;

import camera.compat.AvailabilityCallbackExecutorWrapper;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import camera.compat.StateCallbackExecutorWrapper;
import camera.core.CameraInternalState;
import camera.core.CameraRegistration;
import camera.core.CameraRegistry;
import camera.executor.CameraExecutor;
import camera.session.CameraAvailabilityCallback;
import camera.session.CaptureCallbackExecutorWrapper;
import camera.state.CameraStateError;
import camera.state.CameraStatus;
import app.permission.PermissionChecker;
import functions.DispatchFunction;
import imageload.engine.DataCacheKey;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import imageload.engine.SourceGenerator;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import logging.Logger;
import media.util.ActionCodes;
import app.util.Checks;
import app.storage.StorageManager;
import cues.ImageItem;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.elderex.toolbox.database.PomodoroRecord;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.altitude.AltitudeActivity;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileBrowserActivity;
import com.elderex.toolbox.functions.imagetobase64.ImageToBase64Activity;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.elderex.toolbox.functions.similarimagefinder.SimilarImageFinderActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import handlers.TaskHandler;
import listeners.TaskListener;

public class MultiTaskHandler implements TaskListener, app.net.HttpCallback, DialogController, subtitle.Listener, okhttp3.Callback, DialogActionCallback, app.permission.BaseCallback, TaskHandler, com.bumptech.glide.load.data.DataFetcher.DataCallback {
    /**
     * Fixed at construction and read only by the methods that `switch` on it; the methods without
     * a switch ignore it and depend only on what `first` and `second` hold.
     */
    public final int kind;
    /**
     * Role-specific payload, public and mutable; `setFileTarget` replaces it, and each method
     * casts it to the type its role expects.
     */
    public Object first;
    /**
     * Second role-specific payload, cast the same way; `setFile` replaces it.
     */
    public Object second;

    /**
     * Both branches leave `first` and `second` null, because fields that are not assigned keep
     * Java's default of null, so kind 4 differs only in skipping the explicit assignments.
     */
    public MultiTaskHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                return;
            default:
                this.first = null;
                this.second = null;
                return;
        }
    }

    private final void ignoreShow() {
    }

    private final void ignoreDismiss() {
    }

    private final void ignoreCancel() {
    }

    private final void ignoreBack() {
    }

    private final void ignoreConfirm() {
    }

    private final void ignoreNegative() {
    }

    private final void ignoreNeutral() {
    }

    private final void ignorePositive() {
    }

    private final void ignoreClose() {
    }

    private final void ignoreOpen() {
    }

    private final void ignoreResult() {
    }

    private final void ignoreError() {
    }

    private final void ignoreStart() {
    }

    private final void ignoreComplete() {
    }

    private final void ignoreTimeout() {
    }

    /**
     * Stores both payloads in the order given; the four-argument overload below takes the same
     * values in the opposite order.
     */
    public MultiTaskHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The argument order is swapped here: second comes before first. The boolean only selects
     * this overload.
     */
    public MultiTaskHandler(int kind, Object second, Object first, boolean swapped) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind 20 role wrapping a capture session. `session.getClass()` makes a null session fail here
     * rather than on first use. The callback handler's `handler` field supplies the Handler used
     * by `setRepeatingRequest2` and `captureBurst2`.
     */
    public MultiTaskHandler(CameraCaptureSession session, AutoClickCallbackHandler callbackHandler) {
        this.kind = 20;
        session.getClass();
        this.first = session;
        this.second = callbackHandler;
    }

    /**
     * Kind 18 role for the camera state machine: `first` is the registry consulted for other
     * cameras' states, and `second` is the live data that `updateState` publishes to. An initial
     * status with code 5 and no error is posted so observers get a value before any transition;
     * `postValue` delivers asynchronously, so `getValue` can still return null right after
     * construction.
     */
    public MultiTaskHandler(CameraRegistry registry) {
        this.kind = 18;
        this.first = registry;
        MutableLiveData liveState = new MutableLiveData();
        this.second = liveState;
        liveState.postValue(new CameraStatus(5, null));
    }

    /**
     * Kind 21 role wrapping the system CameraManager. The ResourceHistoryAction's `first` is used
     * as the callback-to-wrapper map and its `second` as the Handler passed to the camera calls.
     */
    public MultiTaskHandler(Context context, ResourceHistoryAction resourceHistoryAction) {
        this.kind = 21;
        this.first = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.second = resourceHistoryAction;
    }

    public MultiTaskHandler(Map map) {
        this.kind = 15;
        this.first = map;
        // `second` holds whatever `memoize` returns for a DispatchFunction that refers back to
        // this handler with code 20.
        this.second = new StorageManager("Java nullability annotation states").memoize(new DispatchFunction(this, 20));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Download role: `first` is the destination path and `second` is the holder that gets
        // success or failure. The whole body is read into memory with `bytes()` and written in one
        // call, so the size of a download is bounded by available heap.
        boolean successful = response.isSuccessful();
        ToolboxCallbackHolder toolboxCallbackHolder = (ToolboxCallbackHolder) this.second;
        if (successful) {
            FileOutputStream fileOutputStream = null;
            try {
                File file = new File((String) this.first);
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(response.body().bytes());
                // The stream is closed before `onSuccess`, so the file is complete when the holder
                // receives it.
                fileOutputStream.close();
                toolboxCallbackHolder.onSuccess(file);
            } catch (Exception e) {
                e.printStackTrace();
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                // Any failure while creating or writing the file is reported to the holder instead
                // of being thrown; a partly written file can be left on disk.
                toolboxCallbackHolder.onFailure(e);
            }
        } else {
            // A non-2xx status is turned into an exception whose message carries the code, for
            // example "Download failed: 404".
            StringBuilder sb = new StringBuilder("Download failed: ");
            sb.append(response.code());
            toolboxCallbackHolder.onFailure(new Exception(sb.toString()));
        }
        // Closing the response releases its connection in both branches.
        response.close();
    }

    @Override
    public void onLoadFailed(Exception e) {
        // `first` is the LoadData this callback was created for. A failure is forwarded only if
        // the generator is still working on that same LoadData (identity comparison); a late
        // callback from an earlier or cleared load is dropped.
        SourceGenerator generator = (SourceGenerator) this.second;
        LoadData loadData = (LoadData) this.first;
        LoadData currentLoadData = generator.loadData;
        if (currentLoadData == null || currentLoadData != loadData) {
            return;
        }
        DataCacheKey originalKey = generator.originalKey;
        com.bumptech.glide.load.data.DataFetcher fetcher = loadData.fetcher;
        DataSource dataSource = fetcher.getDataSource();
        generator.callback.onDataFetcherFailed(originalKey, e, fetcher, dataSource);
    }

    @Override
    public void onDataReady(Object data) {
        SourceGenerator generator = (SourceGenerator) this.second;
        LoadData loadData = (LoadData) this.first;
        LoadData currentLoadData = generator.loadData;
        // Same staleness check as in `onLoadFailed`: only the current LoadData may deliver.
        if (currentLoadData == null || currentLoadData != loadData) {
            return;
        }
        DiskCacheStrategy diskCacheStrategy = generator.helper.diskCacheStrategy;
        // Non-null data that the disk cache strategy allows caching for this data source is stored
        // in `dataToCache`, and the callback is asked to reschedule instead of receiving it now.
        // Null data, or data that may not be cached, goes straight to `onDataFetcherReady`
        // together with the original key.
        if (data != null && diskCacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())) {
            generator.dataToCache = data;
            generator.callback.reschedule();
        } else {
            Key sourceKey = loadData.sourceKey;
            com.bumptech.glide.load.data.DataFetcher fetcher = loadData.fetcher;
            DataSource dataSource = fetcher.getDataSource();
            DataCacheKey originalKey = generator.originalKey;
            generator.callback.onDataFetcherReady(sourceKey, data, fetcher, dataSource, originalKey);
        }
    }

    @Override
    public int findIndex(long timeUs) {
        // Timeline role: `second` is a long[] of times and `first` is an ImageItem[] of the same
        // length indexed in parallel. Because binary search is used, the times must be in
        // ascending order.
        long[] times = (long[]) this.second;
        int index = ActionCodes.binarySearchCeil(times, timeUs, false);
        // A search result at or beyond the array length means no such time, so it maps to -1; for
        // example, a search returning 3 on a three-element array yields -1.
        return index < times.length ? index : -1;
    }

    @Override
    public long getSampleAt(int index) {
        // Both bounds are checked before the read, so callers must pass an index in [0,
        // getSize()).
        Checks.checkArgument(index >= 0);
        long[] times = (long[]) this.second;
        Checks.checkArgument(index < times.length);
        return times[index];
    }

    @Override
    public int getSize() {
        return ((long[]) this.second).length;
    }

    @Override
    public List getTracksAt(long timeUs) {
        // The result list holds at most one item: the ImageItem at the index found by the floor
        // search. A result of -1, or a slot holding the `ImageItem.EMPTY` sentinel, yields an
        // empty list.
        int index = ActionCodes.binarySearchFloor((long[]) this.second, timeUs, false);
        if (index != -1) {
            ImageItem item = ((ImageItem[]) this.first)[index];
            if (item != ImageItem.EMPTY) {
                return Collections.singletonList(item);
            }
        }
        return Collections.emptyList();
    }

    /**
     * True only when both ToolboxCallbacks exist, their entry maps are the same size, and every
     * key in `first`'s map is present in `second`'s with equal `first` and `second` values.
     * Because the sizes match and every key of one map is found in the other, the key sets are
     * equal; for example {"a":(1,2)} against {"a":(1,3)} returns false.
     */
    public boolean isSameCache() {
        HashMap hashMap;
        ToolboxCallback toolboxCallback = (ToolboxCallback) this.second;
        if (toolboxCallback == null || this.first == null || toolboxCallback.entries.size() != ((ToolboxCallback) this.first).entries.size()) {
            return false;
        }
        ToolboxCallback toolboxCallback2 = (ToolboxCallback) this.first;
        if (toolboxCallback2 == null || (hashMap = toolboxCallback2.entries) == null || toolboxCallback == null || toolboxCallback.entries == null) {
            return false;
        }
        HashMap otherEntries = toolboxCallback.entries;
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String key = (String) entry.getKey();
            LongPair pair = (LongPair) entry.getValue();
            if (!otherEntries.containsKey(key)) {
                return false;
            }
            LongPair otherPair = (LongPair) otherEntries.get(key);
            if (pair.first != otherPair.first || pair.second != otherPair.second) {
                return false;
            }
        }
        return true;
    }

    public void setFile(File file) {
        // Together with `setFileTarget`, this builds the two ToolboxCallbacks that `isSameCache`
        // compares; each is bound to this handler and the given file.
        this.second = new ToolboxCallback(this, file);
    }

    public void setFileTarget(File file) {
        // Replaces `first` with a new ToolboxCallback for the target file, discarding whatever
        // role payload `first` held.
        this.first = new ToolboxCallback(this, file);
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // The switch has only a default, so every kind forwards the IO error to the
        // ToolboxCallbackHolder in `second`, the same holder the download response reports to.
        switch (this.kind) {
            default:
                ((ToolboxCallbackHolder) this.second).onFailure(iOException);
                return;
        }
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Sync-response role: kind 2 syncs a PomodoroRecord (`first`) for a PomodoroSyncUtils
        // (`second`); every other kind treats `first` as a Context and `second` as an
        // AssetSyncUtils.
        switch (this.kind) {
            case 2: {
                PomodoroRecord record = (PomodoroRecord) this.first;
                // The body is read before the status check so it is logged either way; an OkHttp
                // body can be consumed only once, so it is not read again below.
                String body = response.body().string();
                System.out.println("result.length() = " + body.length());
                Log.d("PomodoroSyncUtils", "同步到服务器=".concat(body));
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(body);
                        // The record counts as synced only when both the HTTP status and the JSON
                        // `code` field (200) say so; otherwise it stays unsynced. A missing `code`
                        // field or a body that is not JSON throws JSONException, which is logged
                        // below.
                        if (json.getInt("code") == 200) {
                            record.setHasSynced(true);
                            record.saveOrUpdate();
                            // The active time is updated only after the record has been saved as
                            // synced.
                            PomodoroSyncUtils.updateActiveTime((PomodoroSyncUtils) this.second);
                            Log.d("PomodoroSyncUtils", "Record synced successfully: ID=" + record.getId());
                        } else {
                            Log.e("PomodoroSyncUtils", "Sync failed with error: " + json.optString("msg"));
                        }
                    } catch (JSONException e) {
                        Log.e("PomodoroSyncUtils", "Error parsing sync response", e);
                    }
                } else {
                    Log.e("PomodoroSyncUtils", "Sync failed with response code: " + response.code());
                }
                return;
            }
            default: {
                boolean successful = response.isSuccessful();
                Context context = (Context) this.first;
                AssetSyncUtils assetSyncUtils = (AssetSyncUtils) this.second;
                if (successful) {
                    String body = response.body().string();
                    Log.d("AssetSyncUtils", "Sync success: " + body);
                    // A 2xx response counts as success only if the body contains this literal;
                    // otherwise nothing is stored and no broadcast is sent. On success the current
                    // time in milliseconds is stored as a string under "asset_active_time" before
                    // the success broadcast.
                    if (body.contains("成功")) {
                        assetSyncUtils.getClass();
                        MMKV.defaultMMKV().putString("asset_active_time", String.valueOf(System.currentTimeMillis()));
                        AssetSyncUtils.sendSyncBroadcast(context, true);
                    }
                } else {
                    Log.e("AssetSyncUtils", "Sync failed with response code: " + response.code());
                    // On a non-2xx status the body is not read, and a failure broadcast is sent to
                    // the Context in `first`.
                    assetSyncUtils.getClass();
                    AssetSyncUtils.sendSyncBroadcast(context, false);
                }
                return;
            }
        }
    }

    public Set getEmptyCameraIds() throws CameraAccessExceptionCompat {
        // `Collections.emptySet()` is immutable, so callers cannot add camera IDs to the result.
        return Collections.emptySet();
    }

    public CameraCharacteristics getCameraCharacteristics2(String cameraId) throws CameraAccessExceptionCompat {
        try {
            // Translating CameraAccessException into the compat exception lets callers catch a
            // single exception type.
            return ((CameraManager) this.first).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    public void openCamera2(String cameraId, CameraExecutor executor, CameraDevice.StateCallback callback) throws CameraAccessExceptionCompat {
        // Null executor or callback fails here, before the wrapper is built and before any camera
        // call.
        executor.getClass();
        callback.getClass();
        StateCallbackExecutorWrapper wrapper = new StateCallbackExecutorWrapper(executor, callback);
        ResourceHistoryAction resourceHistoryAction = (ResourceHistoryAction) this.second;
        try {
            ((CameraManager) this.first).openCamera(cameraId, wrapper, (Handler) resourceHistoryAction.second);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    /**
     * The map in `resourceHistoryAction.first` keeps one wrapper per caller callback. Lookup and
     * insert share one lock, so registering the same callback twice, even from two threads, reuses
     * the same wrapper object. The CameraManager registration itself runs outside the lock.
     */
    public void registerAvailabilityCallback2(CameraExecutor executor, CameraAvailabilityCallback callback) {
        AvailabilityCallbackExecutorWrapper wrapper;
        ResourceHistoryAction resourceHistoryAction = (ResourceHistoryAction) this.second;
        synchronized (((HashMap) resourceHistoryAction.first)) {
            wrapper = (AvailabilityCallbackExecutorWrapper) ((HashMap) resourceHistoryAction.first).get(callback);
            if (wrapper == null) {
                wrapper = new AvailabilityCallbackExecutorWrapper(executor, callback);
                ((HashMap) resourceHistoryAction.first).put(callback, wrapper);
            }
        }
        ((CameraManager) this.first).registerAvailabilityCallback(wrapper, (Handler) resourceHistoryAction.second);
    }

    public void unregisterAvailabilityCallback2(CameraManager.AvailabilityCallback callback) {
        AvailabilityCallbackExecutorWrapper wrapper;
        if (callback != null) {
            ResourceHistoryAction resourceHistoryAction = (ResourceHistoryAction) this.second;
            synchronized (((HashMap) resourceHistoryAction.first)) {
                // The wrapper is removed under the same lock used when registering, so the map and
                // registration stay paired.
                wrapper = (AvailabilityCallbackExecutorWrapper) ((HashMap) resourceHistoryAction.first).remove(callback);
            }
        } else {
            wrapper = null;
        }
        if (wrapper != null) {
            // The wrapper is disabled before it is unregistered from the CameraManager.
            wrapper.disable();
        }
        ((CameraManager) this.first).unregisterAvailabilityCallback(wrapper);
    }

    public void updateState(CameraInternalState state, CameraStateError error) {
        CameraStatus status;
        // The mapping uses the enum's ordinal, so reordering the constants of CameraInternalState
        // changes which public status each state gets. For example, ordinal 6 yields status code 4
        // with the given error, and ordinal 0 ignores `error` entirely.
        switch (state.ordinal()) {
            case 0: {
                CameraRegistry registry = (CameraRegistry) this.first;
                Object lock = registry.lock;
                // Another registered camera that is still closing changes the reported state
                noneClosing: {
                    // The registry lock is held while scanning. If the scan finds a CLOSING
                    // registration, the loop ends and status 2 is chosen; if the iterator runs
                    // out, the labeled break skips to status 1.
                    synchronized (lock) {
                        Iterator iterator = registry.cameraStates.entrySet().iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break noneClosing;
                            }
                        } while (((CameraRegistration) ((Map.Entry) iterator.next()).getValue()).state != CameraInternalState.CLOSING);
                    }
                    status = new CameraStatus(2, null);
                    break;
                }
                status = new CameraStatus(1, null);
                break;
            }
            case 1:
                status = new CameraStatus(2, error);
                break;
            case 2:
            case 3:
                status = new CameraStatus(3, error);
                break;
            case 4:
            case 6:
                status = new CameraStatus(4, error);
                break;
            case 5:
            case 7:
                status = new CameraStatus(5, error);
                break;
            default:
                // Any ordinal above 7 fails loudly instead of publishing a made-up status.
                throw new IllegalStateException("Unknown internal camera state: " + state);
        }
        Logger.debug("CameraStateMachine", "New public camera state " + status + " from " + state + " and " + error);
        // `Objects.equals` on the current value keeps a repeated status from being posted again.
        // Because `postValue` is asynchronous, two quick updates can both compare against the same
        // older value.
        if (!Objects.equals((CameraStatus) ((MutableLiveData) this.second).getValue(), status)) {
            Logger.debug("CameraStateMachine", "Publishing new public camera state " + status);
            ((MutableLiveData) this.second).postValue(status);
        }
    }

    public int setRepeatingRequest2(CaptureRequest request, CameraExecutor executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
        // The caller's callback is wrapped with the executor, and the Handler comes from the
        // AutoClickCallbackHandler in `second`. The return value is the sequence ID that camera2
        // assigns to the repeating request.
        CaptureCallbackExecutorWrapper wrappedCallback = new CaptureCallbackExecutorWrapper(executor, callback);
        return ((CameraCaptureSession) this.first).setRepeatingRequest(request, wrappedCallback, (Handler) ((AutoClickCallbackHandler) this.second).handler);
    }

    public int captureBurst2(ArrayList requests, CameraExecutor executor, CaptureCallbackExecutorWrapper callback) throws CameraAccessException {
        // Same wrapping as `setRepeatingRequest2`, applied to a burst of requests; the
        // already-wrapped callback is wrapped once more.
        CaptureCallbackExecutorWrapper wrappedCallback = new CaptureCallbackExecutorWrapper(executor, callback);
        return ((CameraCaptureSession) this.first).captureBurst(requests, wrappedCallback, (Handler) ((AutoClickCallbackHandler) this.second).handler);
    }

    @Override
    public void onPositiveClick() {
        // Each kind expects its own payloads: 7 and 12 open a file picker with the list in
        // `first`; 10 views a Uri; 11 opens or shares a file; 14 deletes one safe-box item; 19
        // routes a resource URL. Every other kind falls to default and requests permissions for a
        // SimilarImageFinderActivity.
        switch (this.kind) {
            case 7:
                DialogManager.launchFilePicker((AltitudeActivity) ((MultiCallback) this.second).target, (ArrayList) this.first);
                return;
            case 10:
                ImageToBase64Activity imageToBase64Activity = (ImageToBase64Activity) this.second;
                Uri uri = (Uri) this.first;
                // A null Uri makes the button do nothing.
                if (uri != null) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri, "text/plain");
                    // The read grant lets the receiving app read the uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        imageToBase64Activity.startActivity(intent);
                    } catch (Exception unused) {
                        AppUtils.showFadingToast(imageToBase64Activity.context, "没有找到可以打开文本文件的应用");
                    }
                }
                return;
            case 11:
                CommonUtils.openOrShareFile(((DuplicateFileBrowserActivity) ((CallbackDispatcher) this.second).target).context, ((File) this.first).getAbsolutePath(), false);
                return;
            case 12:
                DialogManager.launchFilePicker((AppManagerActivity) ((dispatch.CallbackDispatcher) this.second).target, (ArrayList) this.first);
                return;
            case 14:
                // The activity's selection is replaced by this single item before
                // `deleteSelected`, so any items selected earlier are not deleted.
                ArrayList arrayList = new ArrayList();
                arrayList.add((FileItem) this.first);
                MultiCallback multiCallback = (MultiCallback) this.second;
                ((SafeBoxActivity) multiCallback.target).fileItems.clear();
                ((SafeBoxActivity) multiCallback.target).fileItems.addAll(arrayList);
                ((SafeBoxActivity) multiCallback.target).deleteSelected();
                return;
            case 19:
                DaldaVelCallbacks callbacks = (DaldaVelCallbacks) this.second;
                ((searchAllActivity) callbacks.activity).getClass();
                String resourceUrl = (String) this.first;
                // URLs starting with "magnet" or "ftp" go to a system chooser, and a failure there
                // ends in a toast.
                if (resourceUrl.startsWith("magnet") || resourceUrl.startsWith("ftp")) {
                    try {
                        ((searchAllActivity) callbacks.activity).startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(resourceUrl)), "打开"));
                        return;
                    } catch (Exception e) {
                        AppUtils.showFadingToast(((searchAllActivity) callbacks.activity).context, "您的设备没有应用可以打开该资源");
                        return;
                    }
                }
                // Each host check below follows the same pattern: if the URL contains the host
                // fragment and the matching package is installed, the URL opens in that package;
                // if not, it goes to `HttpClient.openUrl`. The checks run in order and the first
                // match wins.
                if (resourceUrl.contains("aliyundrive") || resourceUrl.contains("alipan")) {
                    if (CommonUtils.isPackageInstalled(((searchAllActivity) callbacks.activity).context, "com.alicloud.databox")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(resourceUrl));
                        intent.setPackage("com.alicloud.databox");
                        ((searchAllActivity) callbacks.activity).context.startActivity(intent);
                        return;
                    } else {
                        HttpClient.openUrl(((searchAllActivity) callbacks.activity).context, resourceUrl);
                        return;
                    }
                }
                if (resourceUrl.contains("drive.uc.cn")) {
                    if (CommonUtils.isPackageInstalled(((searchAllActivity) callbacks.activity).context, "com.UCMobile")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(resourceUrl));
                        intent.setPackage("com.UCMobile");
                        ((searchAllActivity) callbacks.activity).context.startActivity(intent);
                        return;
                    } else {
                        HttpClient.openUrl(((searchAllActivity) callbacks.activity).context, resourceUrl);
                        return;
                    }
                }
                if (resourceUrl.contains("pan.quark")) {
                    if (CommonUtils.isPackageInstalled(((searchAllActivity) callbacks.activity).context, "com.quark.browser")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(resourceUrl));
                        intent.setPackage("com.quark.browser");
                        ((searchAllActivity) callbacks.activity).context.startActivity(intent);
                        return;
                    } else {
                        HttpClient.openUrl(((searchAllActivity) callbacks.activity).context, resourceUrl);
                        return;
                    }
                }
                if (resourceUrl.contains("pan.baidu.com")) {
                    if (CommonUtils.isPackageInstalled(((searchAllActivity) callbacks.activity).context, "com.baidu.netdisk")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(resourceUrl));
                        intent.setPackage("com.baidu.netdisk");
                        ((searchAllActivity) callbacks.activity).context.startActivity(intent);
                        return;
                    } else {
                        HttpClient.openUrl(((searchAllActivity) callbacks.activity).context, resourceUrl);
                        return;
                    }
                }
                if (resourceUrl.contains("pan.xunlei.com")) {
                    if (CommonUtils.isPackageInstalled(((searchAllActivity) callbacks.activity).context, "com.xunlei.downloadprovider")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(resourceUrl));
                        intent.setPackage("com.xunlei.downloadprovider");
                        ((searchAllActivity) callbacks.activity).context.startActivity(intent);
                        return;
                    } else {
                        HttpClient.openUrl(((searchAllActivity) callbacks.activity).context, resourceUrl);
                        return;
                    }
                }
                // A URL that matches none of the checks above is opened through
                // `HttpClient.openUrl`.
                HttpClient.openUrl(((searchAllActivity) callbacks.activity).context, resourceUrl);
                return;
            default:
                String[] permissions = (String[]) this.first;
                // Request code 1001 identifies this request when the activity receives the
                // permission result.
                PermissionChecker.requestPermissions((SimilarImageFinderActivity) this.second, permissions, 1001);
                return;
        }
    }

    @Override
    public void onNegativeClick() {
        // Only kinds 10, 19 and the default branch act; kinds 7, 11, 12 and 14 return without
        // doing anything.
        switch (this.kind) {
            case 7:
                return;
            case 10:
                Uri uri = (Uri) this.first;
                if (uri != null) {
                    // Shares the Uri as a stream inside a chooser; the read grant lets the
                    // receiving app open it. A null Uri does nothing.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ((ImageToBase64Activity) this.second).startActivity(Intent.createChooser(intent, "分享Base64编码文件"));
                    return;
                }
                return;
            case 11:
                return;
            case 12:
                return;
            case 14:
                return;
            case 19:
                // The clipboard gets the URL with a fixed text prefix, not the bare URL.
                String copiedText = "资源地址：" + ((String) this.first);
                DaldaVelCallbacks callbacks = (DaldaVelCallbacks) this.second;
                ((ClipboardManager) ((searchAllActivity) callbacks.activity).context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("标题", copiedText));
                AppUtils.showFadingToast(((searchAllActivity) callbacks.activity).context, "复制成功");
                return;
            default:
                AppUtils.showFadingToast(((SimilarImageFinderActivity) this.second).context, "需要存储权限才能扫描图片");
                return;
        }
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onNeutralClick() {
        // Only kind 11 acts, copying the file's absolute path and showing a toast; every other
        // kind returns.
        switch (this.kind) {
            case 7:
                return;
            case 10:
            default:
                return;
            case 11:
                ClipboardManager clipboardManager = (ClipboardManager) ((DuplicateFileBrowserActivity) ((CallbackDispatcher) this.second).target).getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("文件路径", ((File) this.first).getAbsolutePath()));
                AppUtils.showFadingToast(((DuplicateFileBrowserActivity) ((CallbackDispatcher) this.second).target).context, "路径已复制到剪贴板");
                return;
        }
    }

    @Override
    public void onFailure(IOException iOException) {
        // Kind 2 only logs. Every other kind also sends a failure broadcast, using `first` as the
        // Context, which matches the default branch of `onResponse`.
        switch (this.kind) {
            case 2:
                Log.e("PomodoroSyncUtils", "Sync failed", iOException);
                return;
            default:
                Log.e("AssetSyncUtils", "Sync failed", iOException);
                ((AssetSyncUtils) this.second).getClass();
                AssetSyncUtils.sendSyncBroadcast((Context) this.first, false);
                return;
        }
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onConfirm() {
        // Kind 3 shows the toast and then sends a GET to the delete URL built from the website's
        // ID, with the reply handled by a MultiCallback with code 13. The toast appears before the
        // request completes, whatever the result. Other kinds copy the download task's URL to the
        // clipboard.
        switch (this.kind) {
            case 3:
                AppUtils.showFadingToast((Activity) this.first, "已删除，请刷新");
                String url = ApiUrls.deleteWebAppUrl + ((Website) this.second).getWebsiteID();
                HttpClient.getInstance().get(url, new MultiCallback(this, 13));
                return;
            default:
                ClipboardManager clipboardManager = (ClipboardManager) ((ResourceListAdapter) this.second).activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("标题", ((download_task) this.first).getUrl()));
                AppUtils.showFadingToast(((ResourceListAdapter) this.second).activity.context, "复制成功");
                return;
        }
    }

    @Override
    public void onNeutral() {
        // Kind 3 does nothing; other kinds share the download task's URL as plain text through a
        // chooser.
        switch (this.kind) {
            case 3:
                return;
            default:
                String url = ((download_task) this.first).getUrl();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", url);
                ((ResourceListAdapter) this.second).activity.startActivity(Intent.createChooser(intent, "分享给好友"));
                return;
        }
    }

    @Override
    public void onDenied(ArrayList permissions, boolean neverAskAgain) {
        // A plain denial only shows a toast. When the user chose never to ask again, an alert
        // built around a ResourceHistoryAction (code 10, carrying this handler and the denied
        // permissions) is shown on the main thread instead.
        if (!neverAskAgain) {
            AppUtils.showFadingToast((AppManagerActivity) this.second, "未授予存储权限，无法保存安装包");
            return;
        }
        DialogManager dialogManager = DialogManager.getInstance();
        ResourceHistoryAction resourceHistoryAction = new ResourceHistoryAction(10, this, permissions, false);
        dialogManager.getClass();
        DialogManager.showAlertOnMainThread(resourceHistoryAction, (AppManagerActivity) this.second, "权限获取失败", "没有存储权限，将无法保存安装包。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
    }

    @Override
    public void onPermissionResult(boolean isGranted) {
        // The APK export runs only when the permission is granted; a denial does nothing here.
        if (isGranted) {
            AppInfo appInfo = (AppInfo) this.first;
            ((AppManagerActivity) this.second).exportApk(appInfo);
        }
    }
}
