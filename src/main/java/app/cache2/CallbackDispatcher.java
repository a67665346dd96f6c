/*
 * Implements many unrelated callback interfaces in one class. Each instance picks its behavior
 * from the kind code given at construction and acts on the untyped target object, which each
 * method casts to the type it expects. The callbacks cover Glide asset loading and stream-to-file
 * encoding, OkHttp and HttpCallback responses for several screens, dialog button handlers, chart
 * selection, geolocation prompts, a two-byte checksum check and upload progress. A lazily created
 * shared instance also uses target as a queue of cookie operations while the web engine is not
 * ready; flushCookieQueue later replays and empties that queue. Results that touch views are
 * posted to the owning activity's UI thread or handler rather than handled on the calling thread.
 */
package app.cache2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.MenstrualRecord;
import com.elderex.toolbox.functions.calendar.CalendarActivity;
import com.elderex.toolbox.functions.cantonesetranslator.CantoneseTranslatorActivity;
import com.elderex.toolbox.functions.colorblindtest.ColorBlindTestActivity;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;
import com.elderex.toolbox.functions.heartrate.heartActivity;
import com.elderex.toolbox.functions.http.RequestTestActivity;
import com.elderex.toolbox.functions.idphoto.IdPhotoActivity;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;
import com.elderex.toolbox.functions.menstrualperiod.MenstrualActivity;
import com.elderex.toolbox.functions.mirror.MirrorActivity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.subscription.AddSubscriptionActivity;
import com.elderex.toolbox.functions.lanberia.LanbeRiaActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.elderex.toolbox.setting.aboutActivity;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import compat.KeyEventHelper;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tasks.AppLoadTask;
import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.runnables.ValueRunnable;
import app.adapter.ActionRunnable;
import com.tencent.smtt.sdk.QbSdk;
import app.dispatch.TaskRunnable;
import stream.ChunkRequest;
import app.tasks.UiTask;
import F6.ResultCallback;
import cloud.upload.UploadCallback;
import app.menstrual.ui.MenstrualSyncUtils;
import app.util.ActivityUtil;
import app.util.AppUtils;
import app.util.CommonUtils2;
import app.util.UserSession;
import app.route.RouteSlot;
import web.dialog.DialogChromeClient;
import http.body.GzipBodyInflater;
import http.body.GzipHeaderReader;
import app.dispatch2.TaskDispatcher;
import app.subscription.UploadResultRunnable;
import app.taltario.DatePricePoint;
import app.taltario.TaltaRioFragment;
import app.net.HttpCallback;
import http.HttpClient;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;
import util.DebugLog;
import app.translate.TranslateResultTask;
import app.report.ErrorReporter;
import news60s.News60sData;
import news60s.News60sErrorMessageTask;
import news60s.News60sTask;
import app.pdfconvert.ActionTask;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import app.config.ApiUrls;
import sync.ServerSyncCallback;

public final class CallbackDispatcher implements com.bumptech.glide.load.model.ModelLoaderFactory, com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory, Encoder, DialogActionCallback, HttpCallback, ResultCallback, E6.u_2, UploadCallback, p3.d_2, okhttp3.Callback, DialogController, OnChartValueSelectedListener, app.favor.ui.FavorSyncCallback {
    /**
     * Shared instance created on first use by getInstance; its target starts as null, which the
     * cookie methods treat as an empty queue.
     */
    public static CallbackDispatcher instance;
    // Selects which of the callback roles this instance plays.
    public final int kind;
    /**
     * Object the active callback role works on. Its runtime type must match what the invoked
     * method casts it to: a CopyOnWriteArrayList of PendingCookieOp for the cookie methods, a
     * TaltaRioFragment for chart selection, an AssetManager for build, an ArrayPool for encode, an
     * activity or dialog client for the UI callbacks. A mismatch throws ClassCastException at the
     * cast.
     */
    public Object target;

    /**
     * Generic constructor: the caller supplies both the role code and an object of the type that
     * role's callbacks cast target to.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void reservedA() {
    }

    /**
     * Delegates to jsoup, which resolves relative links in the document against baseUri.
     */
    public static org.jsoup.nodes.Document parseHtml(String html, String baseUri) {
        // A null base URI throws IllegalArgumentException.
        return org.jsoup.Jsoup.parse(html, baseUri);
    }

    /**
     * Checks once without the lock and again inside it, so two threads racing on first use still
     * create only one instance under the class lock.
     */
    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    instance = new CallbackDispatcher(0);
                }
            }
        }
        return instance;
    }

    private final void reservedH() {
    }

    private final void reservedL() {
    }

    private final void reservedM() {
    }

    private final void reservedP() {
    }

    private final void reservedQ() {
    }

    private final void reservedR() {
    }

    private final void reservedS() {
    }

    private final void reservedT() {
    }

    private final void reservedU() {
    }

    private final void reservedV() {
    }

    private final void reservedW() {
    }

    private final void reservedX() {
    }

    private final void reservedY() {
    }

    /**
     * Glide asks this factory for a fetcher for each asset path; the returned fetcher opens that
     * path through the AssetManager as an InputStream.
     */
    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path);
    }

    /**
     * Synchronized entry point that flushCookieQueue calls for queued type-2 operations; the lock
     * is reentrant, so the nested call from a synchronized flush does not block.
     */
    public synchronized void syncCookies() {
        syncCookiesNow();
    }

    /**
     * When the engine is ready the X5 CookieManager is called. The system CookieManager is also
     * called only if a system WebView was created. When the engine is not ready, the op is queued
     * as type 2 unless the X5 environment is already set up, and the system CookieManager is always
     * called.
     */
    public synchronized void syncCookiesNow() {
        // The engine counts as ready only when an instance exists and reports isReady; a null
        // instance takes the queueing branch.
        TbsEngine engine = TbsEngine.getInstance();
        if (engine != null && engine.isReady()) {
            com.tencent.smtt.sdk.CookieManager.getInstance().setCookie(null, null);
            // With the engine ready, the system CookieManager is reached only if a system WebView
            // exists, so the method exits here otherwise.
            if (!WebView.mSysWebviewCreated) {
                return;
            }
        } else {
            // Queue the call until the engine is ready.
            if (!QbSdk.getIsInitX5Environment()) {
                // Type 2 tags this two-argument variant so flushCookieQueue replays it through
                // syncCookies.
                PendingCookieOp op = new PendingCookieOp();
                op.type = 2;
                // The singleton's target starts as null, so the queue list is created on the first
                // operation that needs queueing.
                if ((CopyOnWriteArrayList) this.target == null) {
                    this.target = new CopyOnWriteArrayList();
                }
                ((CopyOnWriteArrayList) this.target).add(op);
            }
        }
        CookieManager.getInstance().setCookie(null, null);
    }

    /**
     * Three-argument variant of syncCookiesNow, queued as type 1. When the engine is ready only
     * the X5 CookieManager is called and the system one is skipped. Otherwise the system call
     * always runs, after queueing unless the X5 environment is already initialised.
     */
    public synchronized void setCookiesWithCallback() {
        TbsEngine engine = TbsEngine.getInstance();
        if (engine != null && engine.isReady()) {
            com.tencent.smtt.sdk.CookieManager.getInstance().setCookie(null, null, (com.tencent.smtt.sdk.ValueCallback) null);
        } else {
            if (!QbSdk.getIsInitX5Environment()) {
                PendingCookieOp op = new PendingCookieOp();
                op.type = 1;
                if ((CopyOnWriteArrayList) this.target == null) {
                    this.target = new CopyOnWriteArrayList();
                }
                ((CopyOnWriteArrayList) this.target).add(op);
            }
            // Passes the system CookieManager, the method name setCookie, its three parameter
            // types and three null arguments to DebugLog.invoke.
            DebugLog.invoke(CookieManager.getInstance(), "setCookie", new Class[]{String.class, String.class, ValueCallback.class}, null, null, null);
        }
    }

    /**
     * Target must be a DialogChromeClient whose owner is a urlBrowseActivity. The owner's pending
     * geolocation callback and origin are left in place, so the permission result, not this
     * dialog, answers the page.
     */
    @Override
    public void onConfirm() {
        ((urlBrowseActivity) ((DialogChromeClient) this.target).owner).mediaLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
        // The request's answer now serves the pending callback: the dismiss that follows leaves it.
        this.target = null;
    }

    /**
     * Compares a stored 16-bit checksum against the low 16 bits of the inflater's running CRC. A
     * match resets the CRC, marks the header as consumed and attaches the header reader's source
     * to the inflater. A mismatch ends the inflater with an IOException.
     */
    @Override
    public void verifyCrcChecksum(Object crcBytes) {
        // Reads two bytes least significant first: bytes {0xCD, 0xAB} give 0xABCD.
        short expected = GzipBodyInflater.readShort((byte[]) crcBytes, ByteOrder.LITTLE_ENDIAN);
        GzipHeaderReader headerReader = (GzipHeaderReader) this.target;
        // The short cast keeps only the low 16 bits, so a running value of 0x1234ABCD becomes
        // 0xABCD and matches the example above.
        short actual = (short) (int) ((GzipBodyInflater) headerReader.owner).crc.getValue();
        GzipBodyInflater inflater = (GzipBodyInflater) headerReader.owner;
        if (actual != expected) {
            inflater.end(new IOException("CRC mismatch"));
        } else {
            // The CRC is reset before attaching, so later checksum work starts from a fresh value
            // rather than continuing the header's.
            inflater.crc.reset();
            inflater.needsHeader = false;
            inflater.attach((ChunkRequest) headerReader.source);
        }
    }

    @Override
    public void teardown() {
    }

    /**
     * Builds a Glide AssetUriLoader over the target AssetManager with this instance as its fetcher
     * factory, so buildFetcher above supplies the fetchers it needs.
     */
    @Override
    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {
        return new com.bumptech.glide.load.model.AssetUriLoader((AssetManager) this.target, this);
    }

    /**
     * Maps a chart entry back to its record and stores date, price, change and percentage change
     * on the fragment before refreshing its info view. An x value below zero or at or beyond the
     * record count is ignored, and the selection stays as it was.
     */
    @Override
    public void onValueSelected(com.github.mikephil.charting.data.Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        // The x value is truncated toward zero, so an entry at 2.7 maps to index 2.
        int index = (int) entry.getX();
        TaltaRioFragment fragment = (TaltaRioFragment) this.target;
        if (index >= 0) {
            ArrayList records = fragment.records;
            if (index < records.size()) {
                // Records are stored newest first, the chart index runs oldest first.
                int position = (records.size() - 1) - index;
                DatePricePoint point = (DatePricePoint) records.get(position);
                fragment.selectedIndex = index;
                fragment.selectedDate = point.date;
                fragment.selectedPrice = point.price;
                // The previous point is the next element in the list, one step older. With 5
                // records and index 1, position is 3 and the previous point sits at position 4.
                if (position < records.size() - 1) {
                    DatePricePoint previous = (DatePricePoint) records.get(position + 1);
                    fragment.selectedChange = point.price - previous.price;
                    // With price 110 and previous price 100, change is 10.0 and rate is 10.0
                    // percent. A previous price of 0 gives an infinite or NaN rate, following
                    // double division.
                    fragment.selectedChangeRate = (fragment.selectedChange / previous.price) * 100.0d;
                } else {
                    // The oldest record, at chart index 0, has nothing before it, so both change
                    // values are zero.
                    fragment.selectedChange = 0.0d;
                    fragment.selectedChangeRate = 0.0d;
                }
                Log.d("TaltaRioFragment", String.format("\u9009\u4e2d\u70b9: index=%d, date=%s, price=%.2f, change=%.2f (%.2f%%)", Integer.valueOf(index), fragment.selectedDate, Double.valueOf(fragment.selectedPrice), Double.valueOf(fragment.selectedChange), Double.valueOf(fragment.selectedChangeRate)));
                fragment.updateSelectedInfo();
            }
        }
    }

    /**
     * Target must be the PayTask whose loading indicator is closed.
     */
    @Override
    public void cancelPayTask() {
        ((PayTask) this.target).dismissLoading();
    }

    @Override
    public void onNeutralClick() {
    }

    /**
     * Returns true and hides the view only when the behavior allows dismissing it; otherwise it
     * returns false and the view is untouched.
     */
    @Override
    public boolean performAction(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        boolean canDismiss = behavior.canSwipeDismissView(view);
        // Becomes 1 when the view's layout direction is 1, the platform's right-to-left value.
        int rtl = 0;
        if (canDismiss) {
            if (view.getLayoutDirection() == 1) {
                rtl = 1;
            }
            int direction = com.google.android.material.behavior.SwipeDismissFields.swipeDirection(behavior);
            // Shifts the view a full width to the left when the direction is 0 in right-to-left
            // layout or 1 in left-to-right layout, and to the right in every other case. For a
            // 300-pixel view in left-to-right layout with direction 0, it moves +300.
            KeyEventHelper.offsetLeftAndRight(view, direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth() : view.getWidth());
            // Alpha zero hides the view before the listener is told, so the listener sees it
            // already gone.
            view.setAlpha(0.0F);
            SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    /**
     * Replays queued cookie operations in their queued order, then clears the whole list. An empty
     * or missing queue returns at once. If the engine is ready, operations go back through the
     * public methods; otherwise they go straight to the system CookieManager without being queued
     * again.
     */
    public synchronized void flushCookieQueue() {
        CopyOnWriteArrayList queue = (CopyOnWriteArrayList) this.target;
        if (queue == null || queue.size() == 0) {
            return;
        }
        TbsEngine engine = TbsEngine.getInstance();
        // When ready, the replayed calls take their ready branches and do not append to the list
        // being iterated; a CopyOnWriteArrayList iterator walks a snapshot in any case.
        if (engine != null && engine.isReady()) {
            for (PendingCookieOp op : (CopyOnWriteArrayList<PendingCookieOp>) this.target) {
                int type = op.type;
                if (type != 1) {
                    if (type == 2) {
                        syncCookies();
                    }
                } else {
                    setCookiesWithCallback();
                }
            }
        } else {
            // Without a ready engine, only the system CookieManager is reached, and the final
            // clear drops the operations anyway, so none of them reach the X5 manager later.
            for (PendingCookieOp op : (CopyOnWriteArrayList<PendingCookieOp>) this.target) {
                int type = op.type;
                if (type != 1) {
                    if (type == 2) {
                        CookieManager.getInstance().setCookie(null, null);
                    }
                } else {
                    DebugLog.invoke(CookieManager.getInstance(), "setCookie", new Class[]{String.class, String.class, ValueCallback.class}, null, null, null);
                }
            }
        }
        ((CopyOnWriteArrayList) this.target).clear();
    }

    /**
     * Runs when the geolocation dialog closes. After onConfirm has nulled the target it does
     * nothing, leaving the pending callback for the permission result.
     */
    @Override
    public void dismiss() {
        DialogChromeClient chromeClient = (DialogChromeClient) this.target;
        // After 允许 (permission asked for) the request's answer serves the callback instead.
        if (chromeClient == null) return;
        urlBrowseActivity activity = (urlBrowseActivity) chromeClient.owner;
        GeolocationPermissions.Callback callback = activity.pendingGeolocationCallback;
        if (callback != null) {
            // Invoking with allow false and retain false refuses this request without remembering
            // the refusal. Both fields are then cleared so the callback is answered at most once.
            callback.invoke(activity.pendingGeolocationOrigin, false, false);
            urlBrowseActivity owner = (urlBrowseActivity) chromeClient.owner;
            owner.pendingGeolocationCallback = null;
            owner.pendingGeolocationOrigin = null;
        }
    }

    /**
     * Moves the received chunks into the buffer of the first route slot held by the target
     * TaskDispatcher.
     */
    @Override
    public void onEvent(E6.BodySource request, E6.BodyChunks chunks) {
        chunks.moveTo((app.chunk.ChunkBuffer) ((RouteSlot) ((TaskDispatcher) this.target).first).buffer);
    }

    /**
     * Clears every selection field that onValueSelected sets; -1 and the empty date mark no
     * selection, and the info view is refreshed to match.
     */
    @Override
    public void onNothingSelected() {
        TaltaRioFragment fragment = (TaltaRioFragment) this.target;
        fragment.selectedIndex = -1;
        fragment.selectedDate = "";
        fragment.selectedPrice = 0.0d;
        fragment.selectedChange = 0.0d;
        fragment.selectedChangeRate = 0.0d;
        fragment.updateSelectedInfo();
    }

    /**
     * Failure path of the HttpCallback role. Kind 8 logs the failure and reports an unsuccessful
     * sync. Kind 12 hands the exception to a UI-thread task on the calendar screen. Any other kind
     * only prints the message and stack trace.
     */
    @Override
    public void onFailure(IOException e) {
        switch (this.kind) {
            case 8:
                Log.e("MenstrualSyncUtils", "\u83b7\u53d6\u6570\u636e\u8bf7\u6c42\u5931\u8d25", e);
                MenstrualSyncUtils.sendSyncBroadcast((MenstrualActivity) this.target, false);
                return;
            case 12:
                ((CalendarActivity) this.target).runOnUiThread(new UiTask(25, this, e));
                return;
            default:
                System.out.println("\u83b7\u53d6\u7ed1\u5b9a\u72b6\u6001\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
                e.printStackTrace();
                return;
        }
    }

    /**
     * Copies the input stream into the file through a 64 KiB buffer taken from the target
     * ArrayPool. Returns true only after reading to end of stream; any IOException, including
     * failure to open the file, gives false. The input stream itself is not closed here.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream inputStream = (InputStream) data;
        boolean encoded = false;
        com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool = (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.target;
        // A 150000-byte stream is written in reads of at most 65536 bytes, for example 65536,
        // 65536 and 18928, before read returns -1.
        byte[] buffer = arrayPool.get(65536, byte[].class);
        FileOutputStream fileOutputStream = null;
        try {
            try {
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        // The stream is closed before encoded is set, so a failing close is caught
                        // below and the result stays false.
                        fileOutputStream.close();
                        encoded = true;
                        break;
                    }
                }
            } catch (IOException e) {
                // Failures are logged only when debug logging is enabled for this tag; otherwise
                // the false result is the only signal.
                if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
            }
            return encoded;
        } finally {
            // Closing again after the explicit close in the loop has no further effect; the close
            // here covers the paths that threw before reaching it.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer always goes back to the pool, on success or failure, so it can be reused.
            arrayPool.put(buffer);
        }
    }

    /**
     * Negative-button handler chosen by kind. Kinds 7, 17, 18, 23 and 27 do nothing; kind 10
     * rebuilds the mirror views; kind 15 shows a toast on the LanbeRia screen.
     */
    @Override
    public void onNegativeClick() {
        switch (this.kind) {
            case 7:
                break;
            case 10:
                ((MirrorActivity) this.target).setupViews();
                break;
            case 15:
                AppUtils.showFadingToast(((LanbeRiaActivity) this.target).self, "\u65e0\u6cd5\u4fdd\u5b58\u8868\u683c\uff1a\u672a\u6388\u4e88\u5b58\u50a8\u6743\u9650");
                return;
            // The default branch requests ApiUrls.deleteUserUrl, shows a toast, clears the session, and then
            // falls through to the shared return.
            default:
                // The request's callback is a new DialogConfig, not this instance, so the deletion
                // reply is not handled by this class.
                HttpClient.getInstance().enqueue(new Request.Builder().url(ApiUrls.deleteUserUrl).header("Token", UserSession.getToken()).build(), (HttpCallback) new DialogConfig(17));
                aboutActivity activity = (aboutActivity) this.target;
                AppUtils.showFadingToast(activity.self, "\u6ce8\u9500\u6210\u529f");
                UserSession.clearUser();
                CommonUtils2.sendNavigationBroadcasts(activity.self);
            case 17:
            case 18:
            case 23:
            case 27:
                return;
        }
    }

    /**
     * Same refusal as dismiss, but with no null check, so it relies on the target still being set.
     */
    @Override
    public void onCancelClick() {
        DialogChromeClient chromeClient = (DialogChromeClient) this.target;
        urlBrowseActivity activity = (urlBrowseActivity) chromeClient.owner;
        GeolocationPermissions.Callback callback = activity.pendingGeolocationCallback;
        if (callback != null) {
            callback.invoke(activity.pendingGeolocationOrigin, false, false);
            urlBrowseActivity owner = (urlBrowseActivity) chromeClient.owner;
            owner.pendingGeolocationCallback = null;
            owner.pendingGeolocationOrigin = null;
        }
    }

    /**
     * Kind 13 posts the message to the subscription screen as an upload result with code 1; every
     * other kind posts it to the translator screen's main handler with code 0.
     */
    @Override
    public void onError(String message) {
        switch (this.kind) {
            case 13:
                ((AddSubscriptionActivity) this.target).runOnUiThread(new UploadResultRunnable(this, message, 1));
                return;
            default:
                ((CantoneseTranslatorActivity) this.target).mainHandler.post(new TranslateResultTask(this, message, 0));
                return;
        }
    }

    /**
     * Success path of the HttpCallback role, chosen by kind: 8 syncs cycle records into the local
     * database, 12 parses calendar data, and any other kind stores account binding flags.
     */
    @Override
    public void onResponse(Response response) throws IOException {
        switch (this.kind) {
            case 8: {
                boolean successful = response.isSuccessful();
                Context context = (MenstrualActivity) this.target;
                if (successful) {
                    // The body can be read only once, so later steps work on this string rather
                    // than on the response.
                    String body = response.body().string();
                    Log.d("MenstrualSyncUtils", "\u670d\u52a1\u5668\u8fd4\u56de\u7684\u7ecf\u671f\u6570\u636e: " + body);
                    // Only a body containing "createTime" is parsed. Any other successful body
                    // counts as "no new data" and is reported as a successful sync, unless it
                    // carries an error code.
                    if (body.contains("createTime")) {
                        try {
                            JSONObject object = new JSONObject(body);
                            if (object.getInt("code") == 200) {
                                String data = object.getString("data");
                                // A leading comma is stripped before parsing, so
                                // ",{\"records\":[]}" becomes {"records":[]}.
                                String dataJson = data.startsWith(",") ? data.substring(1) : data;
                                JSONObject dataObject = new JSONObject(dataJson);
                                // The delete and all inserts share one transaction. It is marked
                                // successful only after every record is saved, so an exception
                                // leaves it unmarked and endTransaction rolls back the whole
                                // batch.
                                LitePal.beginTransaction();
                                try {
                                    // Local records are wiped only when the server sends at least
                                    // one record; an empty or missing array keeps local data yet
                                    // still reports a successful sync.
                                    if (dataObject.has("records") && dataObject.getJSONArray("records").length() > 0) {
                                        Log.d("MenstrualSyncUtils", "\u6e05\u7a7a\u672c\u5730\u7ecf\u671f\u8bb0\u5f55\u6570\u636e");
                                        LitePal.deleteAll(MenstrualRecord.class);
                                    }
                                    if (dataObject.has("records")) {
                                        JSONArray records = dataObject.getJSONArray("records");
                                        for (int i = 0; i < records.length(); i++) {
                                            JSONObject recordJson = records.getJSONObject(i);
                                            MenstrualRecord record = new MenstrualRecord();
                                            record.setRecordType(recordJson.getInt("recordType"));
                                            DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
                                            DateFormat fallbackFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                            // Each date tries the pattern with milliseconds and a
                                            // numeric zone offset first, then the space-separated
                                            // pattern without them, and falls back to the current
                                            // time if both fail or the field is missing or null.
                                            if (recordJson.has("recordDate") && !recordJson.isNull("recordDate")) {
                                                String recordDate = recordJson.getString("recordDate");
                                                try {
                                                    Date date = isoFormat.parse(recordDate);
                                                    record.setRecordDate(date);
                                                    Log.d("MenstrualSyncUtils", "\u8bb0\u5f55\u65e5\u671f\u89e3\u6790\u6210\u529f: " + recordDate + " -> " + isoFormat.format(date));
                                                } catch (Exception e) {
                                                    try {
                                                        Date date = fallbackFormat.parse(recordDate);
                                                        record.setRecordDate(date);
                                                        Log.d("MenstrualSyncUtils", "\u8bb0\u5f55\u65e5\u671f\u4f7f\u7528\u5907\u7528\u683c\u5f0f\u89e3\u6790\u6210\u529f: " + recordDate + " -> " + fallbackFormat.format(date));
                                                    } catch (Exception e2) {
                                                        Log.e("MenstrualSyncUtils", "\u65e0\u6cd5\u89e3\u6790\u8bb0\u5f55\u65e5\u671f: " + recordDate, e2);
                                                        record.setRecordDate(new Date());
                                                    }
                                                }
                                            } else {
                                                record.setRecordDate(new Date());
                                            }
                                            if (recordJson.has("createTime") && !recordJson.isNull("createTime")) {
                                                String createTime = recordJson.getString("createTime");
                                                try {
                                                    Date date = isoFormat.parse(createTime);
                                                    record.setCreateTime(date);
                                                    Log.d("MenstrualSyncUtils", "\u521b\u5efa\u65f6\u95f4\u89e3\u6790\u6210\u529f: " + createTime + " -> " + isoFormat.format(date));
                                                } catch (Exception e) {
                                                    try {
                                                        Date date = fallbackFormat.parse(createTime);
                                                        record.setCreateTime(date);
                                                        Log.d("MenstrualSyncUtils", "\u521b\u5efa\u65f6\u95f4\u4f7f\u7528\u5907\u7528\u683c\u5f0f\u89e3\u6790\u6210\u529f: " + createTime + " -> " + fallbackFormat.format(date));
                                                    } catch (Exception e2) {
                                                        Log.e("MenstrualSyncUtils", "\u65e0\u6cd5\u89e3\u6790\u521b\u5efa\u65f6\u95f4: " + createTime, e2);
                                                        record.setCreateTime(new Date());
                                                    }
                                                }
                                            } else {
                                                record.setCreateTime(new Date());
                                            }
                                            long serverId;
                                            // A missing or null id becomes -1, which skips the id
                                            // rewrite below.
                                            if (recordJson.has("id") && !recordJson.isNull("id")) {
                                                serverId = recordJson.getLong("id");
                                            } else {
                                                serverId = -1L;
                                            }
                                            // Saving assigns a local id, which the statements
                                            // below may replace with the server id.
                                            record.save();
                                            // Replace the locally generated id with the server's id.
                                            if (serverId > 0L) {
                                                // Frees the server id first: a row already holding
                                                // it moves to one above the current maximum id, so
                                                // the next update cannot collide. With local id 7
                                                // and server id 3, a row at 3 moves to the new
                                                // maximum plus one.
                                                if (serverId != record.getId()) LitePal.getDatabase().execSQL("UPDATE MenstrualRecord SET id = (SELECT MAX(id) + 1 FROM MenstrualRecord) WHERE id = ?", new Object[]{Long.valueOf(serverId)});
                                                // Then gives the new row the server id; when the two
                                                // ids are equal this update changes nothing.
                                                LitePal.getDatabase().execSQL("UPDATE MenstrualRecord SET id = ? WHERE id = ?", new Object[]{Long.valueOf(serverId), Long.valueOf(record.getId())});
                                                Log.d("MenstrualSyncUtils", "\u7ecf\u671f\u8bb0\u5f55ID\u66f4\u65b0\u4e3a: " + serverId);
                                            }
                                        }
                                    }
                                    // The refresh and success broadcasts are sent only after every
                                    // record in the batch has been saved.
                                    LitePal.setTransactionSuccessful();
                                    MenstrualSyncUtils.recordActiveTime();
                                    context.sendBroadcast(new Intent("com.elderex.toolbox.ACTION_REFRESH_MENSTRUAL_UI"));
                                    MenstrualSyncUtils.sendSyncBroadcast(context, true);
                                } catch (Exception e) {
                                    Log.e("MenstrualSyncUtils", "Error updating local database", e);
                                    MenstrualSyncUtils.sendSyncBroadcast(context, false);
                                } finally {
                                    LitePal.endTransaction();
                                }
                            } else {
                                // A parsed body whose code is not 200 reports a failed sync
                                // without touching the database.
                                MenstrualSyncUtils.sendSyncBroadcast(context, false);
                            }
                        } catch (Exception e) {
                            // Reached only for errors before the transaction starts, such as
                            // malformed JSON or a missing code or data field; database errors are
                            // caught by the inner handler.
                            Log.e("MenstrualSyncUtils", "Error parsing server response", e);
                            MenstrualSyncUtils.sendSyncBroadcast(context, false);
                        }
                    } else {
                        if (ServerSyncCallback.replyCode(body) != 200) {
                            Log.e("MenstrualSyncUtils", "API\u8fd4\u56de\u9519\u8bef: " + body);
                            MenstrualSyncUtils.sendSyncBroadcast(context, false);
                            return;
                        }
                        Log.d("MenstrualSyncUtils", "\u670d\u52a1\u5668\u65e0\u65b0\u6570\u636e");
                        MenstrualSyncUtils.sendSyncBroadcast(context, true);
                    }
                } else {
                    // A non-2xx HTTP status reports failure with the status code and message, and
                    // the body is not read.
                    Log.e("MenstrualSyncUtils", "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u54cd\u5e94\u7801: " + response.code() + ", \u54cd\u5e94\u5185\u5bb9: " + response.message());
                    MenstrualSyncUtils.sendSyncBroadcast(context, false);
                }
                return;
            }
            // An IOException while reading the body is not caught here and leaves this method.
            case 12: {
                Activity calendarActivity = (CalendarActivity) this.target;
                try {
                    String body = response.body().string();
                    System.out.println("\u4e07\u5e74\u5386\u6570\u636e = " + body);
                    JSONObject object = new JSONObject(body);
                    // A reply with the ynian key goes to task 24 with the parsed object; any other
                    // valid JSON goes to task 26 without an exception, and invalid JSON to task 26
                    // with it.
                    if (object.has("ynian")) {
                        calendarActivity.runOnUiThread(new UiTask(24, calendarActivity, object));
                    } else {
                        calendarActivity.runOnUiThread(new ActionRunnable(this, 26));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    calendarActivity.runOnUiThread(new UiTask(26, this, e));
                }
                return;
            }
            default:
                try {
                    String body = response.body().string();
                    PrintStream out = System.out;
                    out.println("\u83b7\u53d6\u7ed1\u5b9a\u72b6\u6001\u8fd4\u56de: " + body);
                    JSONObject object = new JSONObject(body);
                    // Flags are stored only when code is 200. Each platform counts as bound only
                    // when its value is exactly 1, so missing fields read as 0 and unbound. For
                    // {"code":200,"qq":1,"email":""}, only qq_bound is true and email_address is
                    // stored as "".
                    if (object.optInt("code", 0) == 200) {
                        boolean qqBound = object.optInt("qq", 0) == 1;
                        boolean wechatBound = object.optInt("wechat", 0) == 1;
                        boolean appleBound = object.optInt("apple", 0) == 1;
                        boolean huaweiBound = object.optInt("huawei", 0) == 1;
                        String email = object.optString("email", "");
                        boolean emailBound = !email.isEmpty();
                        MMKV mmkv = MMKV.defaultMMKV();
                        mmkv.encode("qq_bound", qqBound);
                        mmkv.encode("wechat_bound", wechatBound);
                        mmkv.encode("apple_bound", appleBound);
                        mmkv.encode("huawei_bound", huaweiBound);
                        mmkv.encode("email_bound", emailBound);
                        mmkv.encode("email_address", email);
                        ((AccountBindingActivity) this.target).uiHandler.post(new AppLoadTask(this, 2));
                    } else {
                        out.println("\u83b7\u53d6\u7ed1\u5b9a\u72b6\u6001\u5931\u8d25\uff0ccode: " + object.optInt("code", 0));
                    }
                } catch (Exception e) {
                    // Any failure, including reading the body, is printed and nothing is stored or
                    // posted.
                    System.out.println("\u89e3\u6790\u7ed1\u5b9a\u72b6\u6001\u6570\u636e\u5931\u8d25: " + e.getMessage());
                    e.printStackTrace();
                }
                return;
        }
    }

    /**
     * OkHttp failure callback: kind 20 posts error task 0 to the news screen's handler; any other
     * kind hands the exception to the request test screen's UI thread.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        switch (this.kind) {
            case 20:
                ((News60sActivity) this.target).mainHandler.post(new News60sErrorMessageTask(this, 0));
                return;
            default:
                ((RequestTestActivity) this.target).runOnUiThread(new ActionTask(2, this, e));
                return;
        }
    }

    /**
     * Converts byte progress to a whole percentage for the subscription screen. The product is
     * taken in long before dividing, so current 512 of total 2048 gives 25. A total of 0 throws
     * ArithmeticException.
     */
    @Override
    public void onProgress(long current, long total) {
        int percent = (int) (current * 100L / total);
        ((AddSubscriptionActivity) this.target).runOnUiThread(new ValueRunnable(percent, 1, this));
    }

    /**
     * OkHttp response callback, which runs on a background thread; kind 20 parses the daily news
     * list and any other kind reports the raw response to the request test screen.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        switch (this.kind) {
            case 20: {
                boolean successful = response.isSuccessful();
                News60sActivity activity = (News60sActivity) this.target;
                if (successful) {
                    ResponseBody body = response.body();
                    // A successful reply with a null body falls through to the error task below,
                    // as does a non-2xx reply.
                    if (body != null) {
                        String json = body.string();
                        Handler handler = activity.mainHandler;
                        ErrorReporter.printLine("json = ", json, System.out);
                        try {
                            JSONObject object = new JSONObject(json);
                            if (object.optInt("code", 500) == 200) {
                                // The fields data, date, image, head_image, weiyu and news must
                                // all be present: getString and getJSONArray throw for a missing
                                // one, which ends in task 4.
                                JSONObject data = object.getJSONObject("data");
                                String date = data.getString("date");
                                data.getString("image");
                                String headImage = data.getString("head_image");
                                activity.imageUrl = data.optString("image", "");
                                data.getString("weiyu");
                                JSONArray news = data.getJSONArray("news");
                                ArrayList list = new ArrayList<>();
                                int i = 0;
                                while (i < news.length()) {
                                    String item = news.getString(i);
                                    // Drop a leading number and its enumeration comma.
                                    if (item.indexOf("\u3001") > 0 && item.substring(0, item.indexOf("\u3001")).matches("\\d+")) {
                                        item = item.substring(item.indexOf("\u3001") + 1);
                                    }
                                    // The counter is advanced before it is stored, so items are
                                    // numbered from 1.
                                    i++;
                                    News60sData newsItem = new News60sData();
                                    newsItem.index = i;
                                    newsItem.text = item;
                                    list.add(newsItem);
                                }
                                handler.post(new TaskRunnable(activity, headImage, date, list, 2));
                                return;
                            }
                            // A code other than 200, or no code (read as 500), posts task 3; parse
                            // errors post task 4.
                            handler.post(new News60sTask(activity, 3));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.post(new News60sTask(activity, 4));
                            return;
                        }
                    }
                }
                // This path never reads the body, so it closes it here to free the connection.
                if (response.body() != null) response.body().close();
                activity.mainHandler.post(new News60sErrorMessageTask(this, 1));
                return;
            }
            default: {
                okhttp3.Headers headers = response.headers();
                HashMap map = new HashMap<>();
                for (int i = 0; i < headers.size(); i++) {
                    // Header names that repeat keep only their last value, because put overwrites
                    // earlier ones.
                    map.put(headers.name(i), headers.value(i));
                }
                ResponseBody body = response.body();
                String text = body != null ? body.string() : "";
                RequestTestActivity activity = (RequestTestActivity) this.target;
                // The body text is stored on the activity from the callback thread before the UI
                // task gets the response, header map and text.
                activity.lastResponse = text;
                activity.runOnUiThread(new TaskRunnable(this, response, map, text, 6));
                return;
            }
        }
    }

    /**
     * Posts the uploaded file's URL to the subscription screen's UI thread as upload result code
     * 0.
     */
    @Override
    public void onSuccess(String url) {
        ((AddSubscriptionActivity) this.target).runOnUiThread(new UploadResultRunnable(this, url, 0));
    }

    /**
     * Positive-button handler chosen by kind; kinds without a case, including 13, do nothing.
     */
    @Override
    public void onPositiveClick() {
        switch (this.kind) {
            // Kinds 7 and 15 start a permission request through the activity's launcher; the
            // launcher's own result callback decides what happens next.
            case 7:
                ((MedicineAnalysisActivity) this.target).galleryLauncher.launch("android.permission.CAMERA");
                return;
            case 10:
                MirrorActivity.openAppSettings((MirrorActivity) this.target);
                return;
            case 15:
                ((LanbeRiaActivity) this.target).folderPickerLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            case 17: {
                HabitDetailActivity habitDetailActivity = (HabitDetailActivity) this.target;
                // The habit is deleted, the toast shown and the screen finished in that order;
                // finish comes last so the toast still has a live context.
                ActivityUtil.deleteHabit(habitDetailActivity, habitDetailActivity.lastRefreshTime);
                AppUtils.showFadingToast(habitDetailActivity, "\u4e60\u60ef\u5df2\u5220\u9664");
                habitDetailActivity.finish();
                return;
            }
            case 18: {
                // Kinds 18 and 27 open the system details page for this app; Uri.fromParts gives
                // "package:" followed by the package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = (heartActivity) this.target;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            }
            case 23: {
                ColorBlindTestActivity colorBlindTestActivity = (ColorBlindTestActivity) this.target;
                // Both counters are cleared before showQuestion() runs again.
                colorBlindTestActivity.correctCount = 0;
                colorBlindTestActivity.questionIndex = 0;
                colorBlindTestActivity.showQuestion();
                return;
            }
            case 27: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = (IdPhotoActivity) this.target;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Kind 5 starts with an empty HashSet as its target; every other kind starts with a null
     * target, as the shared instance made by getInstance does.
     */
    public CallbackDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.target = new HashSet<>();
                return;
            default:
                return;
        }
    }

    /**
     * Target must be an Activity; the result comes back through that activity's onActivityResult
     * with the same request code.
     */
    @Override
    public void startForResult(Intent intent, int requestCode) {
        ((Activity) this.target).startActivityForResult(intent, requestCode);
    }

    /**
     * The argument is not kept. The target is a parse error list that keeps no errors.
     */
    public CallbackDispatcher(org.jsoup.parser.HtmlTreeBuilder treeBuilder) {
        this.kind = 19;
        this.target = org.jsoup.parser.ParseErrorList.noTracking();
    }

    /**
     * Kind 6 wraps the EditText in an EmojiEditTextHelper held as the target.
     */
    public CallbackDispatcher(EditText editText) {
        this.kind = 6;
        this.target = new EmojiEditTextHelper(editText);
    }

    /**
     * The sync helper is not kept; only the activity is stored, serving as the Context for kind
     * 8's broadcasts and as the target for its database sync responses.
     */
    public CallbackDispatcher(MenstrualSyncUtils syncUtils, MenstrualActivity activity) {
        this.kind = 8;
        this.target = activity;
    }
}
