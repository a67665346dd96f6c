/*
 * Routes callbacks from many unrelated interfaces through one class: the integer `type` picks the
 * behaviour, and `target` is cast to whatever host object that type expects. For HTTP work,
 * onFailure and onResponse either handle the result directly (types 8 and default) or hand off to
 * handleNetworkError and handleResponseBody (types 18, 22 and 27). Those methods parse JSON with
 * org.json or Gson and post the results to a Handler or runOnUiThread, so screens are updated off
 * the network thread. Other types back dialog buttons, upload progress, list accumulation,
 * big-endian reads over a ByteBuffer, loader creation and bottom-sheet insets. The Context
 * constructor and the static helpers share global state: ContextHolder.appContext,
 * DeviceInfoHolder.instance and the Reporter singleton. The constructor stores the application
 * context first, so later preference writes in setBuildModel can reach it.
 */
package callbacks;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import app.medicine.callbacks.AnalysisTaskRunnable;
import app.medicine.callbacks.ParseResultRunnable;

import annotation.ArgumentVisitor;
import annotation.ArrayArgumentVisitor;

import annotationimpl.ArrayArgumentCollector;

import auth.AuthAgent;
import auth.AuthResult;

import availability.EnabledProvider;

import calls.QueuedResultCall;
import calls.ResultCall;

import app.catalog.ToolCatalog;

import app.theme2.CommonUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.ChineseSegmentData;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.entity.rank_function;
import com.elderex.toolbox.functions.chinesesegment.ChineseSegmentActivity;
import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;
import com.elderex.toolbox.functions.gridCropper.GridCropperActivity;
import com.elderex.toolbox.functions.idphoto.IdPhotoActivity;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;
import com.elderex.toolbox.functions.mirror.MirrorActivity;
import com.elderex.toolbox.functions.pdf2image.PdfToImageSAFActivity;
import com.elderex.toolbox.main.favor.MyFavorEditActivity;
import com.elderex.toolbox.search.searchActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;

import concurrent.FutureCompleter;
import concurrent.FutureResolver;

import app.compat2.ContextHolder;
import device.DeviceInfo;
import device.DeviceInfoHolder;
import app.compat2.SecureLibExtractor;

import app.ui3.DialogActionCallback;

import app.ui.dispatch.ActionRunnable;

import app.report.ErrorReporter;

import app.favor.ui.DeferredTaskRunnable;

import futures.FutureListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.imagesearch.ImageSearchFragment;
import app.imagesearch.UiUpdateTask;

import insets.InsetsListener;
import insets.WindowInsetsWrapper;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.pdfconvert.ActionTask;

import literal.ClassLiteral;

import loader.CachedLoader;
import loader.DirectLoader;
import loader.Loader;
import loader.LoaderCache;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.UriFetcherFactory;

import loading.ErrorSource;

import app.media.CallbackDispatcher;

import media.ByteReader;
import media.EndOfStreamException;
import media.MediaLoadException;

import app.widget.holder.ComponentHolder;

import naming.ClassRef;
import naming.SymbolName;

import network.FileDownloadCallback;
import network.ResponseHandler;

import app.news.NewsFragment;
import app.news.NewsItem;
import app.news.NewsRetryTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.download.ui.PhotoGridAdapter;

import playback.PlaybackSource;

import app.adapter.ActionRunnable2;

import app.home.RankFragment;

import app.cache.ReportItem;
import app.cache.Reporter;

import app.io.ChunkRequest;

import results.ResultSubscriber;

import app.search.ChipRowVisibilityTask;
import app.search.SearchDeferredUpdate;

import app.cache2.ClickAction;
import app.cache2.ReportManager;

import app.sheet.BottomSheetBase;
import sheet.EdgeInsetsCallback;

import strings.Joiner;

import app.ui.TaskRunnable;

import app.text.StringUtils;

import threads.TokenLoaderThread;

import app.list.ToolboxAdapter;

import app.namecheck.ActivityActionRunnable;

import app.uitask.UiTaskRunnable;

import cloud.upload.UploadCallback;

import uploading.UploadListener;

import app.util.AppUtils;

/**
 * Each interface method casts `target` to the host class its type implies. Calling a method on an
 * instance built with a different type fails with ClassCastException, or NullPointerException when
 * `target` is still null.
 */
public final class ResponseDispatcher implements ArgumentVisitor, LoaderFactory, UriFetcherFactory, InsetsListener,
        ErrorSource, ByteReader, Callback, FutureResolver, EnabledProvider, DialogActionCallback,
        FileDownloadCallback, UploadListener, ResponseHandler, ResultSubscriber, OnExternalPreviewEventListener,
        UploadCallback {

    public static ResponseDispatcher instance;

    /**
     * setBuildModel is the only place that writes this flag, and it sets it to true on every call,
     * including calls with a blank model.
     */
    public static boolean permissionGranted;

    // Selects which of the callbacks below this instance serves and how target is interpreted.
    public final int type;
    /**
     * The runtime class depends on the constructor used. The no-argument form stores a LoaderCache
     * (type 3), the ByteBuffer form stores the buffer (type 7), the int form stores an ArrayList
     * (type 24), and the Context form stores a ClickAction holding the session (type 0).
     */
    public Object target;
    // The result string handed over with a finished request.
    public String result;

    /**
     * `marker` is never read, and `target` stays null, so this instance only suits callbacks that
     * do not touch `target`.
     */
    public ResponseDispatcher(int type, byte marker) {
        this.type = type;
    }

    public ResponseDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 24 pairs with addItem and addAllItems, which cast `target` to ArrayList. The capacity
     * only presizes the list and does not limit how many items can be added.
     */
    public ResponseDispatcher(int initialCapacity) {
        this.type = 24;
        this.target = new ArrayList(initialCapacity);
    }

    /**
     * Reads the model cached in the shared DeviceInfo after load has run on it. If the cached
     * model is null or empty, it falls back to Build.MODEL. Either way it hands off to
     * setBuildModel, which raises permissionGranted.
     */
    public static void setPermissionGrantedDefault() {
        CallbackDispatcher.logInfo("openSDK_LOG.Tencent", "setIsPermissionGranted, isPermissionGranted: true");
        DeviceInfo deviceInfo = DeviceInfoHolder.instance;
        Context context = ContextHolder.appContext;
        if (context == null) {
            context = null;
        }
        deviceInfo.load(context);
        String model = deviceInfo.buildModel;
        // For example, an empty cached model makes this use the device's Build.MODEL string
        // instead.
        if (model == null || model.isEmpty()) {
            model = Build.MODEL;
        }
        setBuildModel(model);
    }

    /**
     * Normalises the model, raises permissionGranted, and then updates the in-memory model and the
     * "build_model" preference only when the value has changed.
     */
    public static void setBuildModel(String model) {
        CallbackDispatcher.logInfo("openSDK_LOG.Tencent", "setIsPermissionGranted, isPermissionGranted: true, model = " + model);
        // A null or whitespace-only argument such as "  " is logged and replaced with "unknown",
        // so later steps never see a blank model.
        if (model == null || model.trim().isEmpty()) {
            CallbackDispatcher.logError("openSDK_LOG.Tencent", "setIsPermissionGranted error! model= [" + model + "]");
            model = "unknown";
        }
        // The flag is set before the change check, so calling again with an unchanged model still
        // leaves it true.
        permissionGranted = true;
        DeviceInfo deviceInfo = DeviceInfoHolder.instance;
        Context context = ContextHolder.appContext;
        if (context == null) {
            context = null;
        }
        CallbackDispatcher.logInfo("openSDK_LOG.DeviceInfoUtils", "setBuildModel, model = " + model);
        if (model.trim().isEmpty()) {
            deviceInfo.buildModel = "";
            if (context != null) {
                context.getSharedPreferences("device_info_file", Context.MODE_MULTI_PROCESS).edit().remove("build_model").commit();
                return;
            }
            return;
        }
        // If memory already holds the same model, nothing is written. For example, two calls with
        // "A1" write the preference once.
        String current = deviceInfo.buildModel;
        if (current != null && current.equals(model)) {
            CallbackDispatcher.logInfo("openSDK_LOG.DeviceInfoUtils", "setBuildModel, needn't update sp.");
            return;
        }
        // Memory is updated even when no context is available; in that case only the disk write is
        // skipped.
        deviceInfo.buildModel = model;
        if (context != null) {
            // commit() writes synchronously, so the value is on disk before this method returns.
            context.getSharedPreferences("device_info_file", Context.MODE_MULTI_PROCESS).edit().putString("build_model", deviceInfo.buildModel).commit();
            CallbackDispatcher.logInfo("openSDK_LOG.DeviceInfoUtils", "setBuildModel, update sp.");
        }
    }

    /**
     * Turns the varargs into "key:value" pairs joined by '|'. For example, ("a", 1, "b", 2)
     * becomes "a:1|b:2". An empty or odd-length list, such as ("a"), sends an empty message
     * instead of a partial one.
     */
    public static void reportEvent(String eventType, Object... params) {
        String errMsg;
        if (params.length == 0 || params.length % 2 != 0) {
            errMsg = "";
        } else {
            StringBuilder sb = new StringBuilder();
            int length = params.length;
            // Stepping by two makes params[index] the key and params[index + 1] the value. The
            // even-length check above keeps index + 1 in range.
            for (int index = 0; index < length; index += 2) {
                if (index > 0) {
                    sb.append('|');
                }
                sb.append(params[index]);
                sb.append(':');
                sb.append(params[index + 1]);
            }
            errMsg = sb.toString();
        }
        Reporter.getInstance().report(eventType, errMsg, "");
    }

    /**
     * Returns true only when both required SDK activities are declared in the app's manifest. A
     * missing first activity returns false at once, without checking the second.
     */
    public static boolean checkManifestConfig(Context context) {
        try {
            ComponentName componentName = new ComponentName(context.getPackageName(), "com.tencent.tauth.AuthActivity");
            // Only the exception matters here, and the returned info is not used.
            context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException unused) {
            CallbackDispatcher.logError("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.tauth.AuthActivity没有在AndroidManifest.xml中检测到com.tencent.tauth.AuthActivity,请加上com.tencent.tauth.AuthActivity,并配置<data android:scheme=\"tencentYOUR_QQ_APP_ID\" />,详细信息请查看官网文档.\n配置示例如下: \n<activity\n     android:name=\"com.tencent.tauth.AuthActivity\"\n     android:noHistory=\"true\"\n     android:launchMode=\"singleTask\">\n<intent-filter>\n    <action android:name=\"android.intent.action.VIEW\" />\n    <category android:name=\"android.intent.category.DEFAULT\" />\n    <category android:name=\"android.intent.category.BROWSABLE\" />\n    <data android:scheme=\"tencentYOUR_QQ_APP_ID\" />\n</intent-filter>\n</activity>");
            return false;
        } catch (Throwable th) {
            // Any other failure in the first check is only logged, and the second check still
            // runs.
            CallbackDispatcher.logErrorThrowable("openSDK_LOG.Tencent", "checkManifestConfig exception", th);
        }
        try {
            ComponentName componentName = new ComponentName(context.getPackageName(), "com.tencent.connect.common.AssistActivity");
            context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            CallbackDispatcher.logError("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.connect.common.AssistActivity\n没有在AndroidManifest.xml中检测到com.tencent.connect.common.AssistActivity,请加上com.tencent.connect.common.AssistActivity,详细信息请查看官网文档.\n配置示例如下: \n<activity\n     android:name=\"com.tencent.connect.common.AssistActivity\"\n     android:screenOrientation=\"behind\"\n     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n     android:configChanges=\"orientation|keyboardHidden\">\n</activity>");
            return false;
        } catch (Throwable th) {
            CallbackDispatcher.logErrorThrowable("openSDK_LOG.Tencent", "checkManifestConfig exception", th);
            // An unexpected error in the second check counts as configured, unlike a missing
            // activity, which returns false.
            return true;
        }
    }

    /**
     * Plain values are ignored. Only an array named "b" is collected, through visitArray.
     */
    @Override
    public void visitValue(SymbolName name, Object value) {
    }

    /**
     * `registry` is not consulted. Type 3, from the no-argument constructor, wraps its LoaderCache
     * in a CachedLoader; every other type wraps this object in a DirectLoader.
     */
    @Override
    public Loader build(LoaderRegistry registry) {
        switch (this.type) {
            case 3:
                return new CachedLoader((LoaderCache) this.target, 1);
            default:
                return new DirectLoader(this);
        }
    }

    /**
     * `target` is a PlaybackSource. The loader's own error is raised first; the stored loadError
     * is thrown only if the loader returns normally.
     */
    @Override
    public void maybeThrowError() {
        try {
            PlaybackSource source = (PlaybackSource) this.target;
            source.loader.maybeThrowError();
            MediaLoadException loadError = source.loadError;
            if (loadError != null) {
                throw loadError;
            }
        } catch (Throwable th) {
            // rethrow passes the original throwable out unchanged, including checked ones, so
            // callers see the loader's real exception type rather than a wrapper.
            throw rethrow(th);
        }
    }

    /**
     * `target` is a ToolboxAdapter whose host is an ImageSearchFragment. The downloaded file is
     * passed to UiTaskRunnable(2, …) and posted to the fragment's handler, so the work runs on
     * that handler's thread rather than the download thread.
     */
    @Override
    public void onDownloaded(File file) {
        ((ImageSearchFragment) ((ToolboxAdapter) this.target).host).handler.post(new UiTaskRunnable(2, this, file));
    }

    /**
     * No type has a case here, so every neutral click returns without doing anything.
     */
    @Override
    public void onNeutralClick() {
        switch (this.type) {
            default:
                return;
        }
    }

    /**
     * `target` is a FutureListener. checkState fails if a completer is already attached, so a
     * second call fails instead of replacing the first one. The returned string only describes the
     * chain.
     */
    @Override
    public Object attachCompleter(FutureCompleter completer) {
        FutureListener listener = (FutureListener) this.target;
        CommonUtils.checkState("The result can only set once!", listener.completer == null);
        listener.completer = completer;
        return "FutureChain[" + listener + "]";
    }

    public void addItem(Object element) {
        ((ArrayList) this.target).add(element);
    }

    /**
     * Spreads a value into the ArrayList held in `target`. Null adds nothing. Object arrays,
     * Collections, other Iterables and Iterators are unpacked element by element, and any other
     * type throws.
     */
    public void addAllItems(Object elementsToAdd) {
        if (elementsToAdd == null) {
            return;
        }
        if (elementsToAdd instanceof Object[]) {
            Object[] items = (Object[]) elementsToAdd;
            if (items.length > 0) {
                ArrayList list = (ArrayList) this.target;
                // Growing the list once to size + length avoids repeated resizing while
                // Collections.addAll appends each element. An empty array returns before touching
                // the list.
                list.ensureCapacity(list.size() + items.length);
                Collections.addAll((ArrayList) this.target, items);
                return;
            }
            return;
        }
        // This check must come before the Iterable one because every Collection is Iterable; this
        // branch uses the bulk addAll.
        if (elementsToAdd instanceof Collection) {
            ((ArrayList) this.target).addAll((Collection) elementsToAdd);
            return;
        }
        if (elementsToAdd instanceof Iterable) {
            Iterator it = ((Iterable) elementsToAdd).iterator();
            while (it.hasNext()) {
                ((ArrayList) this.target).add(it.next());
            }
        } else {
            // The Iterator is consumed by this loop, so the caller's iterator is exhausted
            // afterwards.
            if (elementsToAdd instanceof Iterator) {
                Iterator it2 = (Iterator) elementsToAdd;
                while (it2.hasNext()) {
                    ((ArrayList) this.target).add(it2.next());
                }
                return;
            }
            // Primitive arrays such as int[] are not Object[], and a String is not Iterable, so
            // both end up here with their class named in the message.
            throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(elementsToAdd.getClass()));
        }
    }

    /**
     * Called from onFailure for types 18, 22 and 27. Type 18 posts UiUpdateTask 27 to the
     * RankFragment handler. Type 22 shows a prefixed error message on the ChineseSegmentActivity.
     * Type 27 falls into the default branch, so its `target` must be a searchActivity.
     */
    @Override
    public void handleNetworkError(IOException exception) {
        switch (this.type) {
            case 18:
                RankFragment rankFragment = (RankFragment) this.target;
                rankFragment.handler.post(new UiUpdateTask(rankFragment, 27));
                return;
            case 22:
                // The exception's message is appended after the fixed network-failure prefix
                // before the text is sent to the UI thread.
                String message = ErrorReporter.withMessage(exception, new StringBuilder("网络请求失败: "));
                ChineseSegmentActivity chineseSegmentActivity = (ChineseSegmentActivity) this.target;
                chineseSegmentActivity.runOnUiThread(new TaskRunnable(12, chineseSegmentActivity, message));
                return;
            default:
                exception.printStackTrace();
                searchActivity searchactivity = (searchActivity) this.target;
                searchactivity.handler.post(new SearchDeferredUpdate(searchactivity, 1));
                return;
        }
    }

    /**
     * Reads two unsigned bytes, with the first as the high byte. Java evaluates the left operand
     * first, so bytes 0x12 then 0x34 give 0x1234, which is 4660. With only one byte left, that
     * byte is consumed before the second read throws.
     */
    @Override
    public int getUInt16() throws EndOfStreamException {
        return (getUInt8() << 8) | getUInt8();
    }

    /**
     * Masking with 255 turns a signed byte such as -1 (0xFF) into 255. The result is returned as a
     * short so the full 0–255 range fits.
     */
    @Override
    public short getUInt8() throws EndOfStreamException {
        ByteBuffer buffer = (ByteBuffer) this.target;
        if (buffer.remaining() < 1) {
            throw new EndOfStreamException();
        }
        return (short) (buffer.get() & 255);
    }

    /**
     * The session comes from the AuthResult stored as the ClickAction's secondary by the Context
     * constructor. isValid is called twice, once for the log and once for the returned value, and
     * the second call is what gets reported.
     */
    public boolean isSessionValid() {
        AuthResult authResult = (AuthResult) ((ClickAction) this.target).secondary;
        CallbackDispatcher.logInfo("openSDK_LOG.QQAuth", "isSessionValid(), result = ".concat(authResult.isValid() ? "true" : "false"));
        boolean valid = authResult.isValid();
        CallbackDispatcher.logInfo("openSDK_LOG.Tencent", "isSessionValid() isvalid =" + valid);
        Reporter.getInstance().report("isSessionValid", "", Boolean.valueOf(valid));
        return valid;
    }

    public void logout() {
        CallbackDispatcher.logInfo("openSDK_LOG.Tencent", "logout()");
        // reportEvent with no parameters sends an empty message.
        reportEvent("logout", new Object[0]);
        ClickAction clickAction = (ClickAction) this.target;
        ((AuthResult) clickAction.secondary).setAccessToken(null, "0");
        ((AuthResult) clickAction.secondary).setOpenId(null);
        // appId is still set after the token and openId are cleared, so the preference keys below
        // can be built from it.
        String appId = (String) ((AuthResult) clickAction.secondary).appId;
        SharedPreferences.Editor editor = AuthResult.getPreferences().edit();
        // NO_WRAP keeps the Base64 text free of line breaks, so these keys match the ones written
        // when the session was stored.
        editor.remove(Base64.encodeToString(ContextHolder.toBytes(appId), Base64.NO_WRAP) + "_spkey");
        editor.remove(Base64.encodeToString(ContextHolder.toBytes(appId), Base64.NO_WRAP) + "_spkey");
        editor.remove(Base64.encodeToString(ContextHolder.toBytes(appId), Base64.NO_WRAP) + "_aes_google");
        // apply writes in the background, unlike the commit used in setBuildModel, so the keys may
        // still be on disk briefly after this returns.
        editor.apply();
        CallbackDispatcher.logInfo("QQToken", "removeSession sucess");
    }

    /**
     * Type 11 shows a toast saying the photo can't be saved without storage permission. Type 25
     * closes the PDF activity. Types 13, 17 and 23 and any other type do nothing on a negative
     * click.
     */
    @Override
    public void onNegativeClick() {
        switch (this.type) {
            case 11:
                AppUtils.showFadingToast((MirrorActivity) this.target, "无法保存照片：未授予存储权限");
                return;
            case 13:
            case 17:
            case 23:
                break;
            case 25:
                ((PdfToImageSAFActivity) this.target).finish();
                break;
            default:
                return;
        }
    }

    /**
     * The editing activity is the ClickAction's secondary. The failure message is forwarded to
     * UiTaskRunnable(15, …) through runOnUiThread, so the UI changes on the main thread.
     */
    @Override
    public void onUploadFailure(String message) {
        MyFavorEditActivity myFavorEditActivity = (MyFavorEditActivity) ((ClickAction) this.target).secondary;
        myFavorEditActivity.runOnUiThread(new UiTaskRunnable(15, this, message));
    }

    @Override
    public void onCancel() {
    }

    /**
     * Parses a successful OkHttp response for the screen chosen by type: 18 for the ranking
     * fragment, 22 for text segmentation, and the default branch for search. Each branch posts
     * either a parsed list or a failure task to its screen.
     */
    @Override
    public void handleResponseBody(Response response) throws IOException {
        switch (this.type) {
            case 18:
                RankFragment rankFragment = (RankFragment) this.target;
                try {
                    String body = response.body().string();
                    System.out.println("data = " + body);
                    JSONObject root = new JSONObject(body);
                    // optInt with a default of 500 makes a missing or non-numeric "code" take the
                    // failure path, just like any code other than 200.
                    if (root.optInt("code", 500) == 200) {
                        JSONArray dataArray = root.getJSONArray("data");
                        ArrayList functions = new ArrayList();
                        for (int index = 0; index < dataArray.length(); index++) {
                            // Each element is read as a string and parsed by Gson into
                            // rank_function. Title, usage count and stars are then copied into a
                            // new function.
                            String itemJson = dataArray.getString(index);
                            rank_function rankFunction = new Gson().fromJson(itemJson, rank_function.class);
                            function rankedFunction = new function(rankFunction.getTitle());
                            rankedFunction.setUsageCount(rankFunction.getUsageCount());
                            rankedFunction.setStars(rankFunction.getStars());
                            // Titles not found in ToolCatalog keep the default icon and color.
                            // Known titles take both from the catalog entry.
                            function knownFunction = ToolCatalog.findFunction(rankFunction.getTitle());
                            if (knownFunction != null) {
                                rankedFunction.setIcon(knownFunction.getIcon());
                                rankedFunction.setColor(knownFunction.getColor());
                            }
                            functions.add(rankedFunction);
                        }
                        rankFragment.handler.post(new ActivityActionRunnable(4, this, functions));
                        return;
                    }
                    rankFragment.handler.post(new UiUpdateTask(rankFragment, 27));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    rankFragment.handler.post(new UiUpdateTask(rankFragment, 27));
                    return;
                }
            case 22:
                ChineseSegmentActivity chineseSegmentActivity = (ChineseSegmentActivity) this.target;
                // The body is read outside the try, so an IOException while reading it propagates
                // out of onResponse instead of becoming a UI message.
                String responseText = response.body().string();
                try {
                    ChineseSegmentData chineseSegmentData = new Gson().fromJson(responseText, ChineseSegmentData.class);
                    if (chineseSegmentData != null && chineseSegmentData.getCode() == 200) {
                        // pendingText is stored on the activity before TaskRunnable 13 is posted,
                        // so the text is already set when the task runs.
                        chineseSegmentActivity.pendingText = chineseSegmentData.getText();
                        chineseSegmentData.getData();
                        chineseSegmentActivity.runOnUiThread(new TaskRunnable(13, this, chineseSegmentData));
                        return;
                    }
                    // A null parse result or a missing message falls back to the fixed
                    // segmentation-failure text.
                    String msg = (chineseSegmentData == null || chineseSegmentData.getMsg() == null) ? "分词失败" : chineseSegmentData.getMsg();
                    chineseSegmentActivity.runOnUiThread(new TaskRunnable(12, chineseSegmentActivity, msg));
                    return;
                } catch (Exception e) {
                    // The exception text is joined to the parse-error prefix before it is sent to
                    // the UI thread.
                    String message = ErrorReporter.withExceptionMessage(e, StringUtils.builderFor(e, "解析数据异常: "));
                    chineseSegmentActivity.runOnUiThread(new TaskRunnable(12, chineseSegmentActivity, message));
                    return;
                }
            default:
                searchActivity searchactivity = (searchActivity) this.target;
                try {
                    String body = response.body().string();
                    System.out.println("data = " + body);
                    JSONObject root = new JSONObject(body);
                    if (root.optInt("code", 500) == 200) {
                        JSONArray dataArray = root.getJSONArray("data");
                        ArrayList websites = new ArrayList();
                        // Task 1 is posted only when the server returns no websites and the local
                        // matchedFunctions list is also empty. Any other combination, such as 0
                        // websites with 2 local matches, posts task 0.
                        if (dataArray.length() == 0 && searchactivity.matchedFunctions.isEmpty()) {
                            searchactivity.handler.post(new ChipRowVisibilityTask(this, 1));
                        } else {
                            searchactivity.handler.post(new ChipRowVisibilityTask(this, 0));
                        }
                        for (int index = 0; index < dataArray.length(); index++) {
                            JSONObject item = dataArray.getJSONObject(index);
                            Website website = new Website();
                            // getString throws when a key is missing, which abandons the whole
                            // list and posts the failure task. usageCount alone is optional and
                            // defaults to 0.
                            website.setWebsiteTitle(item.getString("websiteTitle"));
                            website.setWebsiteURL(item.getString("websiteUrl"));
                            website.setWebsiteIcon(item.getString("websiteIcon"));
                            website.setWebsiteID(item.getString("websiteId"));
                            website.setWebsiteSubType(item.getString("websiteSubType"));
                            website.setWebsiteType(item.getString("websiteType"));
                            website.setUsageCount(item.optInt("usageCount", 0));
                            website.setUserIcon(item.getString("userIcon"));
                            website.setUserName(item.getString("userName"));
                            websites.add(website);
                        }
                        // The complete list is posted in one ActionTask 28 after every item has
                        // parsed.
                        searchactivity.handler.post(new ActionTask(28, this, websites));
                        return;
                    }
                    searchactivity.handler.post(new SearchDeferredUpdate(searchactivity, 1));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    searchactivity.handler.post(new SearchDeferredUpdate(searchactivity, 1));
                    return;
                }
        }
    }

    /**
     * Returns a collector only for an array named "b" and null for every other name.
     */
    @Override
    public ArrayArgumentVisitor visitArray(SymbolName name) {
        if ("b".equals(name.asString())) {
            return new ArrayArgumentCollector(this, 2);
        }
        return null;
    }

    /**
     * Type 8 reports the failure through the ComponentHolder. Types 18, 22 and 27 defer to
     * handleNetworkError. Any other type treats `target` as a NewsFragment and posts
     * NewsRetryTask(…, 0), which differs from the 1 that onResponse uses for an unsuccessful
     * reply.
     */
    @Override
    public void onFailure(Call call, IOException exception) {
        switch (this.type) {
            case 8:
                ComponentHolder holder = (ComponentHolder) this.target;
                exception.printStackTrace();
                holder.runOnUi("请求失败: " + exception.getMessage());
                return;
            case 18:
            case 22:
            case 27:
                // Passed to HttpClient.get, which hands this object to OkHttp as its callback.
                handleNetworkError(exception);
                return;
            default:
                exception.printStackTrace();
                NewsFragment newsFragment = (NewsFragment) this.target;
                newsFragment.requireActivity().runOnUiThread(new NewsRetryTask(this, 0));
                return;
        }
    }

    /**
     * Always returns false and does nothing with the context or media.
     */
    @Override
    public boolean onLongPressDownload(Context context, LocalMedia localMedia) {
        return false;
    }

    /**
     * Removes the item at `position` and rebinds the whole grid, because every item after it
     * shifts down by one.
     */
    @Override
    public void onPreviewDelete(int position) {
        PhotoGridAdapter photoGridAdapter = (PhotoGridAdapter) this.target;
        photoGridAdapter.items.remove(position);
        photoGridAdapter.notifyDataSetChanged();
        photoGridAdapter.items.size();
    }

    /**
     * Multiplying before dividing keeps precision: current 512 of total 2048 gives 51200 / 2048 =
     * 25, whereas dividing first in integers would give 0. total must be nonzero.
     */
    @Override
    public void onProgress(long current, long total) {
        int percent = (int) ((current * 100) / total);
        MyFavorEditActivity myFavorEditActivity = (MyFavorEditActivity) ((ClickAction) this.target).secondary;
        myFavorEditActivity.runOnUiThread(new ActionRunnable2(percent, 2, this));
    }

    /**
     * Type 8 handles a medicine-analysis reply. Types 18, 22 and 27 go to handleResponseBody. Any
     * other type parses a news list for a NewsFragment.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        switch (this.type) {
            case 8: {
                boolean successful = response.isSuccessful();
                ComponentHolder holder = (ComponentHolder) this.target;
                // The ComponentHolder carries the pieces the analysis task needs: the flags in
                // secondary, the ActionRunnable in primary, the Handler in delegate and the
                // activity in tertiary.
                boolean[] flags = (boolean[]) holder.secondary;
                ActionRunnable actionRunnable = (ActionRunnable) holder.primary;
                Handler handler = (Handler) holder.delegate;
                if (successful) {
                    String body = response.body().string();
                    ErrorReporter.printPair("responseBody = ", body, System.out);
                    String data;
                    MedicineAnalysisActivity medicineAnalysisActivity;
                    try {
                        JSONObject root = new JSONObject(body);
                        // getInt throws when "code" is missing, so that case becomes a
                        // parse-failure message. The other branches use optInt, which defaults to
                        // 500 instead.
                        if (root.getInt("code") != 200) {
                            holder.runOnUi(root.optString("msg", "未知错误"));
                            return;
                        }
                        // isNull is true both for a missing key and for an explicit JSON null, so
                        // either one shows the server's msg or the unknown-error text.
                        if (root.isNull("data")) {
                            holder.runOnUi(root.optString("msg", "未知错误"));
                            return;
                        }
                        data = root.getString("data");
                        medicineAnalysisActivity = (MedicineAnalysisActivity) holder.tertiary;
                    } catch (JSONException e) {
                        holder.runOnUi("解析响应失败: " + e.getMessage());
                        return;
                    }
                    // Activity.runOnUiThread runs the task immediately when called on the UI
                    // thread, and then its exceptions reach this catch. Otherwise the task is
                    // queued, and only a failure to post is caught here.
                    try {
                        medicineAnalysisActivity.runOnUiThread(new AnalysisTaskRunnable(holder, handler, actionRunnable, flags, data, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                        medicineAnalysisActivity.runOnUiThread(new ParseResultRunnable(holder, handler, actionRunnable, flags, e, 0));
                    }
                } else {
                    // Closing the response releases the connection, because the body is not read
                    // on this path. The message then carries the HTTP status code.
                    response.close();
                    holder.runOnUi("请求失败: " + response.code());
                }
                return;
            }
            case 18:
            case 22:
            case 27:
                // Passed to HttpClient.get, which hands this object to OkHttp as its callback.
                handleResponseBody(response);
                return;
            default: {
                boolean successful = response.isSuccessful();
                NewsFragment newsFragment = (NewsFragment) this.target;
                if (successful) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // The body is read only when it is non-null. A null body falls through to
                        // the close and the retry task below.
                        String body = responseBody.string();
                        System.out.println(newsFragment.categoryName + " 新闻数据返回: " + body);
                        try {
                            JSONObject root = new JSONObject(body);
                            // Any code other than 200, including a missing one, which defaults to
                            // 500, posts UiUpdateTask 29 instead of a list.
                            if (root.optInt("code", 500) != 200) {
                                newsFragment.requireActivity().runOnUiThread(new UiUpdateTask(newsFragment, 29));
                                return;
                            }
                            JSONObject result = root.getJSONObject("result");
                            ArrayList newsItems = new ArrayList();
                            JSONArray newsList = result.getJSONArray("newslist");
                            for (int index = 0; index < newsList.length(); index++) {
                                JSONObject item = newsList.getJSONObject(index);
                                String title = item.optString("title", "");
                                if (title != null && !title.isEmpty()) {
                                    title = title.replaceAll("^[\\s　]+", "").replaceAll("[\\s　]+$", "").replaceAll("^　+", "");
                                }
                                String description = item.optString("description", "");
                                if (description != null && !description.isEmpty()) {
                                    description = description.replaceAll("^[\\s　]+", "").replaceAll("[\\s　]+$", "").replaceAll("^　+", "");
                                }
                                // picUrl passes through NewsFragment.normalizeUrl, while the other
                                // fields keep the raw text or "" when absent.
                                String imageUrl = NewsFragment.normalizeUrl(item.optString("picUrl", ""));
                                String url = item.optString("url", "");
                                String source = item.optString("source", "");
                                String time = item.optString("ctime", "");
                                NewsItem newsItem = new NewsItem();
                                newsItem.title = title;
                                newsItem.description = description;
                                newsItem.picUrl = imageUrl;
                                newsItem.url = url;
                                newsItem.source = source;
                                newsItem.ctime = time;
                                newsItems.add(newsItem);
                            }
                            newsFragment.requireActivity().runOnUiThread(new ActivityActionRunnable(10, newsFragment, newsItems));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            newsFragment.requireActivity().runOnUiThread(new UiUpdateTask(newsFragment, 29));
                            return;
                        }
                    }
                }
                // This is reached for a non-2xx status or a null body. Closing the response first
                // frees the connection before NewsRetryTask(…, 1) is posted.
                response.close();
                newsFragment.requireActivity().runOnUiThread(new NewsRetryTask(this, 1));
                return;
            }
        }
    }

    /**
     * The uploaded URL is stored in the activity's icon before DeferredTaskRunnable is posted, so
     * the write happens before that task runs on the UI thread.
     */
    @Override
    public void onSuccess(String url) {
        MyFavorEditActivity myFavorEditActivity = (MyFavorEditActivity) ((ClickAction) this.target).secondary;
        myFavorEditActivity.icon = url;
        ErrorReporter.printPair("url = ", url, System.out);
        myFavorEditActivity.runOnUiThread(new DeferredTaskRunnable(0));
    }

    /**
     * Enum arguments are ignored. visitClassLiteral likewise ignores class literals, and
     * visitAnnotation returns null for nested annotations.
     */
    @Override
    public void visitEnum(SymbolName name, ClassRef enumClass, SymbolName entryName) {
    }

    /**
     * Creates a call for the request through ReportManager(9) and registers ClickAction(13, …)'s
     * onResult as its callback. That ClickAction holds this object and `dispatcher`, so the
     * outcome reaches them once the future completes.
     */
    @Override
    public void subscribeResult(ChunkRequest request, CallbackDispatcher dispatcher) {
        future.SettableFuture resultCall = (future.SettableFuture) new ReportManager(9).createCallAdapter(request);
        ClickAction clickAction = new ClickAction(13, this, dispatcher, false);
        resultCall.addCallback(clickAction::onResult);
    }

    /**
     * `target` is the bottom sheet. Each call swaps in a fresh EdgeInsetsCallback built from the
     * sheet view and the view's current root insets.
     */
    @Override
    public WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets) {
        BottomSheetBase sheet = (BottomSheetBase) this.target;
        EdgeInsetsCallback previousCallback = sheet.edgeToEdgeCallback;
        if (previousCallback != null) {
            // Removing the old callback before building a new one keeps a callback for
            // earlier insets from staying registered.
            sheet.getBehavior().removeBottomSheetCallback(previousCallback);
        }
        sheet.edgeToEdgeCallback = new EdgeInsetsCallback(sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet), androidx.core.view.ViewCompat.getRootWindowInsets(view));
        // The window must be set before the callback is registered, so its first invocation
        // already has a window to adjust.
        sheet.edgeToEdgeCallback.setWindow(sheet.getWindow());
        BottomSheetBehavior bottomSheetBehavior = sheet.getBehavior();
        EdgeInsetsCallback callback = sheet.edgeToEdgeCallback;
        // addBottomSheetCallback skips a callback that is already registered, so the same one is
        // not added twice if this runs again before the old one is removed.
        bottomSheetBehavior.addBottomSheetCallback(callback);
        // The insets are returned unchanged, so later listeners still receive them.
        return insets;
    }

    /**
     * Always reports enabled, whatever the type.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Clamps the skip to the bytes left. With 10 bytes remaining and count 25, the position moves
     * by 10 and 10 is returned.
     */
    @Override
    public long skip(long count) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        int skipped = (int) Math.min(buffer.remaining(), count);
        ((Buffer) buffer).position(buffer.position() + skipped);
        return skipped;
    }

    @Override
    public void visitClassLiteral(SymbolName name, ClassLiteral value) {
    }

    /**
     * Type 10 stores its text in `target` and returns it directly. Other types use Object's
     * default.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 10:
                return (String) this.target;
            default:
                return super.toString();
        }
    }

    /**
     * `target` must be a ContentResolver. Glide's StreamLocalUriFetcher opens the stream for `uri`
     * through it.
     */
    @Override
    public com.bumptech.glide.load.data.DataFetcher openContentStream(Uri uri) {
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.target, uri);
    }

    @Override
    public ArgumentVisitor visitAnnotation(ClassRef annotationClass, SymbolName name) {
        return null;
    }

    /**
     * Type 11 asks for write-storage permission. Types 13, 17, 23, 25 and 28 open the system
     * app-details settings for their own package, so the user can grant a denied permission there.
     * Any other type unbinds the linked account on AccountBindingActivity.
     */
    @Override
    public void onPositiveClick() {
        switch (this.type) {
            case 11:
                ((MirrorActivity) this.target).storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            case 13:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                CalviRaRemovalActivity calviRaRemovalActivity = (CalviRaRemovalActivity) this.target;
                // Uri.fromParts("package", name, null) yields "package:<name>", which points the
                // settings screen at this app.
                intent.setData(Uri.fromParts("package", calviRaRemovalActivity.getPackageName(), null));
                calviRaRemovalActivity.startActivity(intent);
                return;
            case 17:
                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                GridCropperActivity gridCropperActivity = (GridCropperActivity) this.target;
                intent3.setData(Uri.fromParts("package", gridCropperActivity.getPackageName(), null));
                gridCropperActivity.startActivity(intent3);
                return;
            case 23:
                Intent intent4 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                AvatarPicturesBrowseActivity avatarPicturesBrowseActivity = (AvatarPicturesBrowseActivity) this.target;
                intent4.setData(Uri.fromParts("package", avatarPicturesBrowseActivity.getPackageName(), null));
                avatarPicturesBrowseActivity.startActivity(intent4);
                return;
            case 25:
                Intent intent5 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                PdfToImageSAFActivity pdfToImageSAFActivity = (PdfToImageSAFActivity) this.target;
                intent5.setData(Uri.fromParts("package", pdfToImageSAFActivity.getPackageName(), null));
                pdfToImageSAFActivity.startActivity(intent5);
                return;
            case 28:
                Intent intent6 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                IdPhotoActivity idPhotoActivity = (IdPhotoActivity) this.target;
                intent6.setData(Uri.fromParts("package", idPhotoActivity.getPackageName(), null));
                idPhotoActivity.startActivity(intent6);
                return;
            default:
                AccountBindingActivity.unbindAccount((AccountBindingActivity) this.target, "wechat");
                return;
        }
    }

    /**
     * Builds the login session and reporting state in a fixed order, with type 0. It stores the
     * application context, creates the AuthResult and starts a token loader thread for it, and
     * tries reflective statistics setup. It then fills in the Reporter, flushes queued report
     * items and loads device info.
     */
    public ResponseDispatcher(Context context) {
        this.type = 0;
        boolean qqInstalled = true;
        // This is stored first, so static helpers such as setBuildModel can reach preferences
        // during and after construction.
        ContextHolder.appContext = context.getApplicationContext();
        CallbackDispatcher.logInfo("openSDK_LOG.QQAuth", "QQAuth -- createInstance() --start");
        ClickAction clickAction = new ClickAction(10, false);
        CallbackDispatcher.logInfo("openSDK_LOG.QQAuth", "new QQAuth() --start");
        AuthResult authResult = new AuthResult();
        // -1 is the starting expire time, before the token loader thread fills in stored values.
        authResult.expireTime = -1L;
        authResult.appId = "YOUR_QQ_APP_ID";
        try {
            // A failure to start the loader thread is swallowed, so construction carries on with
            // the defaults set above.
            new TokenLoaderThread(authResult, 2).start();
        } catch (Exception ignored) {
        }
        clickAction.secondary = authResult;
        clickAction.primary = new AuthAgent(authResult, 4);
        String statAppKey = Joiner.join("Aqc", (String) authResult.appId);
        try {
            // Every reflective step sits in one try. If any class or method is missing, the
            // remaining steps are skipped and statServiceStarted is left untouched.
            com.bumptech.glide.QqStatHelpers.statConfigClass = Class.forName("com.tencent.stat.StatConfig");
            com.bumptech.glide.QqStatHelpers.reportQQMethod = (com.bumptech.glide.QqStatHelpers.statServiceClass = Class.forName("com.tencent.stat.StatService"))
                    .getMethod("reportQQ", Context.class, String.class);
            com.bumptech.glide.QqStatHelpers.trackCustomEventMethod = com.bumptech.glide.QqStatHelpers.statServiceClass.getMethod("trackCustomEvent", Context.class, String.class, String[].class);
            com.bumptech.glide.QqStatHelpers.statServiceClass.getMethod("commitEvents", Context.class, Integer.TYPE);
            com.bumptech.glide.QqStatHelpers.setEnableStatServiceMethod = com.bumptech.glide.QqStatHelpers.statConfigClass.getMethod("setEnableStatService", Boolean.TYPE);
            com.bumptech.glide.QqStatHelpers.checkStatEnable(context, authResult);
            com.bumptech.glide.QqStatHelpers.statConfigClass.getMethod("setAutoExceptionCaught", Boolean.TYPE).invoke(com.bumptech.glide.QqStatHelpers.statConfigClass, Boolean.FALSE);
            com.bumptech.glide.QqStatHelpers.statConfigClass.getMethod("setEnableSmartReporting", Boolean.TYPE).invoke(com.bumptech.glide.QqStatHelpers.statConfigClass, Boolean.TRUE);
            // 1440 minutes is 24 hours between periodic sends.
            com.bumptech.glide.QqStatHelpers.statConfigClass.getMethod("setSendPeriodMinutes", Integer.TYPE).invoke(com.bumptech.glide.QqStatHelpers.statConfigClass, 1440);
            Class<?> strategyClass = Class.forName("com.tencent.stat.StatReportStrategy");
            com.bumptech.glide.QqStatHelpers.statConfigClass.getMethod("setStatSendStrategy", strategyClass).invoke(com.bumptech.glide.QqStatHelpers.statConfigClass, strategyClass.getField("PERIOD").get(null));
            com.bumptech.glide.QqStatHelpers.statServiceClass.getMethod("startStatService", Context.class, String.class, String.class).invoke(com.bumptech.glide.QqStatHelpers.statServiceClass, context, statAppKey, Class.forName("com.tencent.stat.common.StatConstants").getField("VERSION").get(null));
            // This line is reached only after every reflective call has succeeded.
            com.bumptech.glide.QqStatHelpers.statServiceStarted = true;
        } catch (Exception e) {
            CallbackDispatcher.logError("OpenConfig", "start4QQConnect exception: " + e.toString());
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("BuglySdkInfos", 0).edit();
        editor.putString("bcb3903995", "3.5.16.lite");
        editor.apply();
        CallbackDispatcher.logInfo("openSDK_LOG.QQAuth", "new QQAuth() --end");
        CallbackDispatcher.logInfo("openSDK_LOG.QQAuth", "QQAuth -- createInstance()  --end");
        // `target` is set only once the session holder is fully built, so session methods used
        // before this point would find it null.
        this.target = clickAction;
        Reporter reporter = Reporter.getInstance();
        CallbackDispatcher.logInfo("AttaReporter", "init");
        reporter.appId = "YOUR_QQ_APP_ID";
        reporter.appName = SecureLibExtractor.getAppName(context);
        ContextHolder.loadVersionInfo(context, ContextHolder.getPackageName());
        reporter.appVersion = ContextHolder.versionName;
        reporter.packageName = ContextHolder.getPackageName();
        SecureLibExtractor.prepare();
        // A null package info for the messaging app marks it as not installed, and the reporter
        // records "0" rather than "1".
        if (SecureLibExtractor.findPackageInfo(context, "com.tencent.mobileqq") == null) {
            qqInstalled = false;
        }
        CallbackDispatcher.logInfo("openSDK_LOG.SystemUtils", "isQQInstalled " + qqInstalled);
        reporter.qqInstalled = qqInstalled ? "1" : "0";
        // loadVersionInfo overwrites the shared version fields. This app's versionName has to be
        // copied into the reporter before this second load, or it would be replaced by the other
        // package's values.
        ContextHolder.loadVersionInfo(context, "com.tencent.mobileqq");
        reporter.qqVersion = ContextHolder.versionCode;
        // Items queued before init lack the app fields; complete them and move them to the report queue.
        while (true) {
            List pendingItems = (List) reporter.pendingItems;
            if (pendingItems.isEmpty()) {
                break;
            }
            // remove(0) drains items in the order they were queued, so the report queue keeps that
            // order.
            ReportItem reportItem = (ReportItem) pendingItems.remove(0);
            reportItem.params.put("appid", (String) reporter.appId);
            HashMap params = reportItem.params;
            params.put("app_name", (String) reporter.appName);
            params.put("app_ver", (String) reporter.appVersion);
            params.put("pkg_name", (String) reporter.packageName);
            params.put("qq_install", (String) reporter.qqInstalled);
            params.put("qq_ver", (String) reporter.qqVersion);
            params.put("openid", (String) reporter.openId);
            // Joins time, appId and openId with underscores. For example, time "100", appId "A"
            // and openId "B" give "100_A_B". A null openId appears as the text "null".
            params.put("time_appid_openid", ((String) params.get("time")) + "_" + ((String) reporter.appId) + "_" + ((String) reporter.openId));
            CallbackDispatcher.logInfo("AttaReporter", "fixDirtyData--------------------------" + reportItem);
            ((List) reporter.queuedItems).add(reportItem);
        }
        Context appContext = ContextHolder.appContext;
        if (appContext == null) {
            appContext = null;
        }
        if (appContext != null) {
            // The report database file is deleted once the pending items have moved to the
            // in-memory queue.
            appContext.deleteDatabase("sdk_report.db");
        }
        DeviceInfoHolder.instance.load(context);
    }

    /**
     * `target` is a ToolboxAdapter hosted by an ImageSearchFragment. The failure task is posted
     * before the stack trace is printed, so the screen is updated even if logging is slow.
     */
    @Override
    public void onFailure(Exception exception) {
        ((ImageSearchFragment) ((ToolboxAdapter) this.target).host).handler.post(new UiUpdateTask(this, 6));
        exception.printStackTrace();
    }

    /**
     * Type 3 makes build return a CachedLoader over this new LoaderCache.
     */
    public ResponseDispatcher() {
        this.type = 3;
        this.target = new LoaderCache(7);
    }

    public ResponseDispatcher(ByteBuffer byteBuffer) {
        this.type = 7;
        this.target = byteBuffer;
        // order() changes the caller's buffer itself, so other code reading the same buffer also
        // sees big-endian order.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter T is unchecked and removed at run time, so the original
        // throwable is thrown as is. Declaring a RuntimeException return lets callers write throw
        // rethrow(th).
        throw (T) thrown;
    }
}
