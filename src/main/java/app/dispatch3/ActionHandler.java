/*
 * A general-purpose callback object that holds one target and an int kind, implementing many
 * unrelated interfaces so that one class can serve as a dialog, permission, HTTP, stream, config,
 * model-loader or JSON constructor callback. Each interface method casts target to the type that
 * caller needs, and methods shared by several screens switch on kind to choose the screen, so the
 * kind and target passed at construction must agree or a ClassCastException follows. Some
 * constructors build the target themselves, such as the config constructors that stamp a target
 * class, a unique name and a type key. The remaining helpers manage a network cache directory:
 * writeToCache stores a stream under a temp-prefixed name, and findCachedFile looks up the final
 * names for three extensions.
 */
package app.dispatch3;

import app.ThemedActivity;

import app.adapter.ActionRunnable;

import app.camera.ActionDispatcher;

import app.dispatch.CameraUseCase;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

import app.async.BuiltConfig;
import app.async.ConfigKey;
import app.async.ConfigProvider;
import app.async.ConfigSource;
import app.async.ConfigValidator;
import app.async.ConfigView;
import app.async.Holder;
import app.async.ImmutableConfig;
import app.async.MutableConfig;
import app.async.ObjectHolder;
import app.async.SessionDelegate;
import app.async.TimeIndex;
import app.async.UseCaseKeys;

import app.permission.PermissionCallback;

import app.streaming.StreamIndex;

import app.streaming.manifest.RangedSource;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.DialogManager;
import app.ui3.StringCallback;

import app.text.UrlBuilder;

import app.target.TargetOptions;

import app.report.ErrorReporter;

import app.text.StringUtils;

import app.format.CountFormatter;

import app.permission.PermissionChecker;

import app.blur.BitmapBlurUtil;

import app.boxoffice.MessageRunnable;
import app.uitask.BoxOfficeItem;

import http.body.GzipHeaderReader;
import http.body.GzipBodyInflater;

import net.async.BodyStream;
import stream.DataParser;
import net.async.ChunkCallback;
import net.async.LineCallback;

import net.headers.ContextScope;

import net.http.HttpRequest;

import app.net.HttpCallback;

import app.permission.BaseCallback;

import app.image.SelectionListener;

import app.favor.ui.FavorSyncManager;

import app.media.CallbackDispatcher;

import app.uitask.UiTaskRunnable;

import app.idphoto.listeners.TaskRunnable;

import util.ActivityCallback;

import app.util.ToastUtils;

import okhttp3.Response;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.browse.videoBrowseActivity;
import com.elderex.toolbox.functions.bigfilecleaner.BigFileCleanerActivity;
import com.elderex.toolbox.functions.fenbebex.FenbeBexActivity;
import com.elderex.toolbox.functions.fenbebex.FenbeBexService;
import com.elderex.toolbox.functions.compass.CompassActivity;
import com.elderex.toolbox.functions.lanlaro.LanlaRoActivity;
import com.elderex.toolbox.functions.gaussianblur.GaussianBlurActivity;
import com.elderex.toolbox.functions.jaltato.JaltaToActivity;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;
import com.elderex.toolbox.functions.movieboxoffice.MovieBoxOfficeActivity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.oilprice.OilPriceActivity;
import com.elderex.toolbox.functions.lanberia.LanbeRiaActivity;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.Lock;

import org.json.JSONArray;
import org.json.JSONObject;
import android.view.View;

public class ActionHandler implements DialogActionCallback, ConfigProvider, ModelLoaderFactory, TimeIndex, StringCallback, SelectionListener, DialogController, ChunkCallback, LineCallback, HttpCallback, BaseCallback, ObjectConstructor, PermissionCallback, StreamIndex {
    /**
     * The object every callback acts on; methods cast it without checks, and in several paths it
     * is a Dispatcher whose own target is the real activity.
     */
    public final Object target;
    /**
     * Selects the branch in switch-based callbacks; not final because the int constructor
     * overwrites it with 3 for any kind other than 6 or 17.
     */
    public int kind;

    /**
     * No type check happens here, so a mismatched target only fails later, when a callback casts
     * it.
     */
    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void releaseResources() {
    }

    private final void cancelPending() {
    }

    private final void flushBuffers() {
    }

    private final void stopTimer() {
    }

    private final void hideProgress() {
    }

    private final void resetState() {
    }

    private final void unbindViews() {
    }

    private final void closeStreams() {
    }

    private final void clearCache() {
    }

    private final void refreshList() {
    }

    private final void dismissDialog() {
    }

    private final void finishSetup() {
    }

    @Override
    public long skip(long first, long second) {
        return 0L;
    }

    /**
     * Delegates to UrlBuilder with this handler as the provider; resolveValue, resolveValueAt,
     * getRegistry, hasOption, convertValue, getAllKeys and applyTo follow the same pattern.
     */
    @Override
    public Set collectOptions(ConfigKey option) {
        return UrlBuilder.listOptions(this, option);
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            FenbeBexActivity fenbeBexActivity = (FenbeBexActivity) ((Dispatcher) this.target).target;
            fenbeBexActivity.startService(new Intent(fenbeBexActivity, FenbeBexService.class));
            fenbeBexActivity.running = true;
            fenbeBexActivity.binding.fab.setImageResource(2131231508);
        }
    }

    @Override
    public void onDenied(ArrayList permissions, boolean granted) {
        Dispatcher dispatcher = (Dispatcher) this.target;
        if (granted) {
            ToastUtils.showFadingToast((FenbeBexActivity) dispatcher.target, "需要悬浮窗才能使用防晕车功能");
            DialogManager.launchFilePicker((FenbeBexActivity) dispatcher.target, permissions);
        } else {
            ToastUtils.showFadingToast((FenbeBexActivity) dispatcher.target, "需要悬浮窗才能使用防晕车功能");
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void onConfirm() {
        JaltaToActivity jaltaToActivity = (JaltaToActivity) this.target;
        Intent intent = new Intent(jaltaToActivity.self, videoBrowseActivity.class);
        intent.putExtra("path", jaltaToActivity.outputPath);
        jaltaToActivity.startActivity(intent);
    }

    @Override
    public long getOffset() {
        return 0L;
    }

    @Override
    public int getStatus(long value) {
        return 1;
    }

    @Override
    public int getFlags(long first, long second) {
        return 1;
    }

    /**
     * Snapshots the mutable config into an immutable one and validates it before the use case is
     * constructed, then sets the default option; the target must be a MutableConfig, as with the
     * config constructors.
     */
    public CameraUseCase createRequest() {
        BuiltConfig builtConfig = new BuiltConfig(ImmutableConfig.from((MutableConfig) this.target));
        ConfigValidator.validate(builtConfig);
        CameraUseCase useCase = new CameraUseCase(builtConfig);
        useCase.option = CameraUseCase.DEFAULT_OPTION;
        return useCase;
    }

    @Override
    public void onChunkReceived(Object chunk) {
        byte[] bytes = (byte[]) chunk;
        GzipHeaderReader gzipHeaderReader = (GzipHeaderReader) this.target;
        // Only when the header carries a CRC are the same two bytes fed into the inflater's
        // running checksum, which keeps the checksum in step with the bytes read.
        if (gzipHeaderReader.hasHeaderCrc) {
            ((GzipBodyInflater) gzipHeaderReader.owner).crc.update(bytes, 0, 2);
        }
        ((DataParser) gzipHeaderReader.values).read(GzipBodyInflater.readShort(bytes, ByteOrder.LITTLE_ENDIAN) & 65535, new CallbackDispatcher(this, 11));
    }

    @Override
    public void onNeutral() {
        JaltaToActivity jaltaToActivity = (JaltaToActivity) this.target;
        String filePath = jaltaToActivity.outputPath;
        app.util.CommonUtils.openOrShareFile(jaltaToActivity.self, filePath, true);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        ModelLoader uriLoader = registry.build(Uri.class, InputStream.class);
        Resources resources = (Resources) this.target;
        return new ResourceLoader(resources, uriLoader);
    }

    @Override
    public void teardown() {
    }

    public File findCachedFile(String url) {
        // Looks for final, non-temp names in the order JSON, ZIP, GZIP and returns the first that
        // exists, or null when none do; a file still carrying the .temp marker from writeToCache
        // never matches because isTemp is false here.
        File jsonFile = new File(getCacheDirectory(), cacheFileName(url, CacheExtension.JSON, false));
        if (jsonFile.exists()) {
            return jsonFile;
        }
        File zipFile = new File(getCacheDirectory(), cacheFileName(url, CacheExtension.ZIP, false));
        if (zipFile.exists()) {
            return zipFile;
        }
        File gzipFile = new File(getCacheDirectory(), cacheFileName(url, CacheExtension.GZIP, false));
        if (gzipFile.exists()) {
            return gzipFile;
        }
        return null;
    }

    @Override
    public long getDelay(long value) {
        return 0L;
    }

    @Override
    public void onSelectionChanged(ArrayList result) {
        switch (this.kind) {
            case 10:
                if (result.isEmpty()) {
                    return;
                }
                LocalMedia localMedia = (LocalMedia) result.get(0);
                GaussianBlurActivity gaussianBlurActivity = (GaussianBlurActivity) this.target;
                // If the path cannot be turned into a Uri, the method returns without loading or
                // telling the user.
                Uri uri = CountFormatter.toUri(gaussianBlurActivity.self, localMedia.getAvailablePath());
                if (uri != null) {
                    try {
                        // The bitmap is loaded first, so the loader view is hidden and the blur
                        // applied only on success; any exception instead shows a load-failed
                        // toast.
                        gaussianBlurActivity.originalBitmap = MediaStore.Images.Media.getBitmap(gaussianBlurActivity.getContentResolver(), uri);
                        ((TextView) gaussianBlurActivity.binding.loader).setVisibility(View.GONE);
                        gaussianBlurActivity.applyBlur();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showFadingToast(gaussianBlurActivity.self, "图片加载失败");
                        return;
                    }
                }
                return;
            default:
                if (result.isEmpty()) {
                    return;
                }
                LocalMedia localMedia2 = (LocalMedia) result.get(0);
                LanbeRiaActivity lanbeRiaActivity = (LanbeRiaActivity) this.target;
                lanbeRiaActivity.startCrop(CountFormatter.toUri(lanbeRiaActivity.self, localMedia2.getAvailablePath()));
                return;
        }
    }

    @Override
    public long pickValue(long first, long second) {
        return second;
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onHeaderLine(String line) {
        HttpRequest httpRequest = (HttpRequest) this.target;
        try {
            if (httpRequest.statusLine == null) {
                httpRequest.statusLine = line;
                // A status line without "HTTP/" prints a message and detaches the connection's
                // data callback.
                if (!line.contains("HTTP/")) {
                    System.out.println("not http!");
                    httpRequest.connection.dataCallback = null;
                }
            } else if ("\r".equals(line)) {
                BodyStream requestWithHeaders = BitmapBlurUtil.bodyStream(httpRequest.connection, httpRequest.headers);
                // bodyFor picks a body handler from the headers; when it returns null a
                // FavorSyncManager of kind 8 is used as the fallback.
                if ((httpRequest.body = BitmapBlurUtil.bodyFor(httpRequest.headers)) == null) {
                    httpRequest.headers.getHeaderValue("Content-Type");
                    httpRequest.body = new FavorSyncManager(8);
                }
                // The body is configured with its stream and callback before onHeadersComplete
                // runs, so the body is ready when completion is signalled.
                httpRequest.body.configure(requestWithHeaders, httpRequest.bodyCallback);
                httpRequest.onHeadersComplete();
            } else {
                httpRequest.headers.parseHeaderLine(line);
            }
        } catch (Exception e) {
            httpRequest.report(e);
        }
    }

    @Override
    public Object resolveValue(ConfigKey option) {
        return UrlBuilder.retrieve(this, option);
    }

    @Override
    public Object construct() {
        Type type = (Type) this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (elementType instanceof Class) {
            return EnumSet.noneOf((Class) elementType);
        }
        throw new JsonIOException("Invalid EnumSet type: " + type.toString());
    }

    @Override
    public long getDuration(long first, long second) {
        return 0L;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public ConfigView getConfig() {
        return (MutableConfig) this.target;
    }

    @Override
    public long getMinimum(long first, long second) {
        return -9223372036854775807L;
    }

    @Override
    public void onFailure(IOException e) {
        Object target = this.target;
        switch (this.kind) {
            case 14:
                String message = ErrorReporter.describe(e, new StringBuilder("网络请求失败："));
                MovieBoxOfficeActivity movieBoxOfficeActivity = (MovieBoxOfficeActivity) target;
                movieBoxOfficeActivity.runOnUiThread(new MessageRunnable(0, movieBoxOfficeActivity, message));
                return;
            case 23:
                ((OilPriceActivity) target).showError(ErrorReporter.describe(e, new StringBuilder("网络请求失败: ")));
                return;
            default:
                ((AccountBindingActivity) ((Dispatcher) target).target).uiHandler.post(new TaskRunnable(7, this, e));
                return;
        }
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
        switch (this.kind) {
            case 10: {
                ThemedActivity activity = (GaussianBlurActivity) this.target;
                if (isEditMode) {
                    ToastUtils.showFadingToast(activity.self, "请在系统设置中开启权限");
                } else {
                    ToastUtils.showFadingToast(activity.self, "需要存储权限来选择图片");
                }
                return;
            }
            default: {
                ThemedActivity activity = (LanbeRiaActivity) this.target;
                if (isEditMode) {
                    ToastUtils.showFadingToast(activity.self, "请在系统设置中开启权限");
                } else {
                    ToastUtils.showFadingToast(activity.self, "需要存储权限来选择图片");
                }
                return;
            }
        }
    }

    @Override
    public RangedSource getStream(long value) {
        return (RangedSource) this.target;
    }

    @Override
    public void onNegativeClick() {
        switch (this.kind) {
            case 2:
                return;
            case 8:
                return;
            case 20:
                ToastUtils.showFadingToast(((TextRecognitionActivity) this.target).self, "无法保存照片：未授予存储权限");
                return;
            case 21:
                return;
            case 22:
                return;
            default:
                ((CompassActivity) this.target).finish();
                return;
        }
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void lock() {
        ((Lock) this.target).lock();
    }

    @Override
    public SessionDelegate getEmptyFlags() {
        return ImmutableConfig.EMPTY_DELEGATE;
    }

    @Override
    public void onResponse(Response httpResponse) throws IOException {
        Object target = this.target;
        switch (this.kind) {
            case 14:
                MovieBoxOfficeActivity movieBoxOfficeActivity = (MovieBoxOfficeActivity) target;
                try {
                    String responseBody = httpResponse.body().string();
                    JSONObject json = new JSONObject(responseBody);
                    // Only code 200 is treated as success; any other code posts "获取数据失败：" followed
                    // by the server's msg.
                    if (json.getInt("code") == 200) {
                        JSONArray data = json.getJSONArray("data");
                        // The list is cleared and refilled on the thread that delivers the
                        // response, before the UI runnable is posted, so a parse error partway
                        // through leaves a partly filled list.
                        movieBoxOfficeActivity.movies.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.getJSONObject(i);
                            // The list's adapter, its click and its row draw BoxOfficeItem. The row
                            // has no place for the show counts and views.
                            BoxOfficeItem movie = new BoxOfficeItem();
                            movie.rank = item.getInt("top");
                            movie.name = item.getString("movieName");
                            movie.profile = item.getString("releaseInfo");
                            movie.sumBox = item.getString("sumBoxDesc");
                            movie.boxRate = item.getString("boxRate");
                            item.getInt("showCount");
                            item.getString("showCountRate");
                            item.getString("avgShowView");
                            item.getString("avgSeatView");
                            movie.splitBoxRate = item.getString("splitBoxRate");
                            movie.sumSplitBox = item.getString("sumSplitBoxDesc");
                            movie.realBox = item.getString("realBox");
                            movie.day = item.getString("day");
                            movieBoxOfficeActivity.movies.add(movie);
                        }
                        // Once the list is filled, an ActionRunnable of kind 28 is posted to the
                        // UI thread.
                        movieBoxOfficeActivity.runOnUiThread(new ActionRunnable(this, 28));
                        return;
                    }
                    movieBoxOfficeActivity.runOnUiThread(new MessageRunnable(0, movieBoxOfficeActivity, "获取数据失败：" + json.getString("msg")));
                    return;
                } catch (Exception e) {
                    // Any exception, including a missing JSON key, becomes a prefixed parse-error
                    // message shown on the UI thread.
                    movieBoxOfficeActivity.runOnUiThread(new MessageRunnable(0, movieBoxOfficeActivity, ErrorReporter.describeException(e, StringUtils.prefixed(e, "解析数据出错："))));
                    return;
                }
            case 23:
                OilPriceActivity oilPriceActivity = (OilPriceActivity) target;
                // The body is read outside the try, so an IOException here propagates through the
                // method's throws clause rather than reaching showError.
                String priceData = httpResponse.body().string();
                try {
                    JSONObject json = new JSONObject(priceData);
                    if (json.getInt("code") == 200) {
                        JSONObject result = json.getJSONObject("result");
                        // On success the province and the raw response text are stored on the
                        // activity before the result object is posted to the UI thread in a ui
                        // TaskRunnable of kind 25.
                        oilPriceActivity.province = result.getString("prov");
                        oilPriceActivity.priceData = priceData;
                        oilPriceActivity.runOnUiThread(new app.ui.TaskRunnable(25, this, result));
                        return;
                    }
                    // A non-200 code shows the server's msg, or a default asking the user to retry
                    // later when msg is absent.
                    oilPriceActivity.showError(json.optString("msg", "查询失败，请稍后重试"));
                    return;
                } catch (Exception e) {
                    oilPriceActivity.showError(ErrorReporter.describeException(e, StringUtils.prefixed(e, "解析数据异常: ")));
                    return;
                }
            default:
                try {
                    // The raw body goes to the account-binding handler in a TaskRunnable of kind
                    // 5, a read failure goes in kind 6, and onFailure uses kind 7.
                    String responseBody = httpResponse.body().string();
                    ((AccountBindingActivity) ((Dispatcher) target).target).uiHandler.post(new TaskRunnable(5, this, responseBody));
                    return;
                } catch (Exception e) {
                    ((AccountBindingActivity) ((Dispatcher) target).target).uiHandler.post(new TaskRunnable(6, this, e));
                    return;
                }
        }
    }

    @Override
    public Object resolveValueAt(ConfigKey option, Holder holder) {
        return UrlBuilder.retrieveAt(this, option, holder);
    }

    @Override
    public Holder getRegistry(ConfigKey option) {
        return UrlBuilder.priorityOf(this, option);
    }

    @Override
    public boolean hasOption(ConfigKey option) {
        return UrlBuilder.contains(this, option);
    }

    @Override
    public ConfigSource createSource() {
        return new BuiltConfig(ImmutableConfig.from((MutableConfig) this.target));
    }

    @Override
    public void applyTo(ActionDispatcher dispatcher) {
        UrlBuilder.findOptions(this, dispatcher);
    }

    @Override
    public void onInput(String input) {
        LanlaRoActivity lanlaRoActivity = (LanlaRoActivity) this.target;
        try {
            double fps = Double.parseDouble(input);
            if (fps <= 0.0d || fps > 1000.0d) {
                ToastUtils.showFadingToast(lanlaRoActivity.self, "请输入1-1000之间的有效帧率");
                return;
            }
            // Truncating division turns the rate into whole milliseconds: 60 FPS gives 16 and 0.5
            // FPS gives 2000.
            int frameTimeMs = (int) (1000.0d / fps);
            // First level (1-based) whose frame interval fits the requested frame time, else level 1.
            int level = 1;
            while (true) {
                // The scan reads frameIntervals indexes 0 through 25, so that array must hold at
                // least 26 entries.
                if (level <= 26) {
                    if (LanlaRoActivity.frameIntervals[level - 1] <= frameTimeMs) {
                        break;
                    }
                    level++;
                } else {
                    level = 1;
                    break;
                }
            }
            lanlaRoActivity.initialLevel = level;
            // The toast shows the requested rate to one decimal place, such as 60.0, not the rate
            // of the chosen level.
            ToastUtils.showFadingToast(lanlaRoActivity.self, "初始帧率已设置为 " + String.format("%.1f", Double.valueOf(fps)) + " FPS");
            // The chosen level is started at once only when the start button's text equals "开始测试".
            if (((MaterialButton) lanlaRoActivity.binding.startButton).getText().toString().equals("开始测试")) {
                lanlaRoActivity.startLevel();
            }
        } catch (NumberFormatException unused) {
            ToastUtils.showFadingToast(lanlaRoActivity.self, "请输入有效的数字");
        }
    }

    @Override
    public void unlock() {
        ((Lock) this.target).unlock();
    }

    @Override
    public Object convertValue(ConfigKey option, Object defaultValue) {
        return UrlBuilder.retrieveOrDefault(this, option, defaultValue);
    }

    @Override
    public Set getAllKeys() {
        return UrlBuilder.listOptionKeys(this);
    }

    public ActionHandler(Context context) {
        // Kind 1 with a new ContextScope wrapping the given context as the target.
        this.kind = 1;
        ContextScope contextScope = new ContextScope(context);
        this.target = contextScope;
    }

    public ActionHandler(UUID uuid, int i, byte[] bytes) {
        // Kind 9 keeps only the UUID as the target; the int and byte array arguments are not
        // stored.
        this.kind = 9;
        this.target = uuid;
    }

    public ActionHandler(int kind) {
        // Kind 6 gets an ObjectHolder around a fresh Object, kind 17 an empty list, and any other
        // kind a new config with kind forced to 3, so new ActionHandler(5).kind is 3.
        this.kind = kind;
        switch (kind) {
            case 6:
                this.target = new ObjectHolder(new Object());
                return;
            case 17:
                this.target = new ArrayList();
                return;
            default:
                MutableConfig config = MutableConfig.create();
                // Kind and target must be set before applyTargetConfig, because it reads the
                // config through this.target.
                this.kind = 3;
                this.target = config;
                applyTargetConfig(config);
                return;
        }
    }

    public ActionHandler(MutableConfig config) {
        // Adopts a caller's config and stamps the same target class, name and type key onto it.
        this.kind = 3;
        this.target = config;
        applyTargetConfig(config);
    }

    // Rejects a foreign target class, then sets the target class, a unique default target name and the type key.
    private void applyTargetConfig(MutableConfig config) {
        ConfigKey targetClassKey = TargetOptions.TARGET_CLASS;
        MutableConfig currentConfig = (MutableConfig) this.target;
        Class cls = null;
        // An IllegalArgumentException from the lookup is treated as no value being set.
        try {
            cls = (Class) currentConfig.resolveValue(targetClassKey);
        } catch (IllegalArgumentException unused) {
        }
        if (cls != null) {
            // A target class that is already set to anything other than CameraUseCase aborts
            // construction.
            if (!cls.equals(CameraUseCase.class)) {
                throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
            }
        }
        MutableConfig targetConfig = (MutableConfig) this.target;
        targetConfig.insert(targetClassKey, CameraUseCase.class);
        ConfigKey targetNameKey = TargetOptions.TARGET_NAME;
        Object targetName = null;
        try {
            targetName = targetConfig.resolveValue(targetNameKey);
        } catch (IllegalArgumentException unused2) {
        }
        // An existing name is kept; otherwise the canonical class name, a dash and a random UUID
        // give each config a distinct default name.
        if (targetName == null) {
            String canonicalName = CameraUseCase.class.getCanonicalName();
            String defaultName = canonicalName + "-" + UUID.randomUUID();
            ((MutableConfig) this.target).insert(targetNameKey, defaultName);
        }
        // Written through the parameter, which in both callers is the same object as this.target.
        config.insert(UseCaseKeys.TYPE_KEY, 2);
    }

    public ActionHandler(Lock lock) {
        // Kind 26 wrapping a Lock, the form lock and unlock need.
        this.kind = 26;
        this.target = lock;
    }

    public File getCacheDirectory() {
        // Target is an ActivityCallback whose target is a Context; a plain file squatting on the
        // directory name is deleted and the directory created, without checking either result.
        ActivityCallback activityCallback = (ActivityCallback) this.target;
        File file = new File(((Context) activityCallback.target).getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        // Runs on every cache lookup and write, so a cleared directory is recreated on demand.
        return file;
    }

    @Override
    public void onPositiveClick() {
        switch (this.kind) {
            case 2:
                PermissionChecker.requestPermissions((BigFileCleanerActivity) this.target, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1001);
                return;
            case 8:
                MedicineAnalysisActivity medicineAnalysisActivity = (MedicineAnalysisActivity) this.target;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", medicineAnalysisActivity.getPackageName(), null));
                medicineAnalysisActivity.startActivity(intent);
                return;
            case 20:
                TextRecognitionActivity textRecognitionActivity = (TextRecognitionActivity) this.target;
                textRecognitionActivity.pickFileLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            case 21:
                News60sActivity news60sActivity = (News60sActivity) this.target;
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", news60sActivity.getPackageName(), null));
                news60sActivity.startActivity(intent2);
                return;
            case 22:
                urlBrowseActivity urlbrowseactivity = (urlBrowseActivity) this.target;
                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent3.setData(Uri.fromParts("package", urlbrowseactivity.getPackageName(), null));
                urlbrowseactivity.startActivity(intent3);
                return;
            default:
                CompassActivity compassActivity = (CompassActivity) this.target;
                DialogManager dialogManager = new DialogManager(compassActivity);
                dialogManager.addPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
                // The result goes to a Dispatcher of kind 26.
                dialogManager.request(new Dispatcher(compassActivity, 26));
                return;
        }
    }

    public File writeToCache(String url, InputStream inputStream, CacheExtension extension) throws IOException {
        // Writes under the temp-marked name, so findCachedFile does not return the file while it
        // is being written.
        String cacheFileName = cacheFileName(url, extension, true);
        File file = new File(getCacheDirectory(), cacheFileName);
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks until read returns -1, then flushes and returns the
                // file.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.flush();
                        return file;
                    }
                }
            } finally {
                // The output is closed before the input, and the outer finally still closes the
                // input if opening the output stream throws.
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    public static String cacheFileName(String base, CacheExtension extension, boolean isTemp) {
        // With isTemp, ".temp" is prepended to the extension's suffix, giving the in-progress name
        // that findCachedFile skips.
        String suffix = extension.suffix;
        if (isTemp) {
            suffix = ".temp".concat(suffix);
        }
        String cacheKey = base.replaceAll("\\W+", "");
        // With the 13-character "lottie_cache_" prefix, a key kept within 242 minus the suffix
        // length keeps the whole name at 255 characters or fewer.
        int maxKeyLength = 242 - suffix.length();
        if (cacheKey.length() > maxKeyLength) {
            MessageDigest digest;
            try {
                // Over-long keys are replaced by an MD5 hex digest; if MD5 is unavailable the key
                // is truncated to the limit instead.
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException unused) {
                cacheKey = cacheKey.substring(0, maxKeyLength);
                return UrlBuilder.join("lottie_cache_", cacheKey, suffix);
            }
            byte[] messageDigest = digest.digest(cacheKey.getBytes());
            StringBuilder sb = new StringBuilder();
            int length = messageDigest.length;
            for (int i = 0; i < length; i++) {
                // Each byte is formatted as two hex digits, so the 16-byte digest becomes a
                // 32-character key.
                sb.append(String.format("%02x", Byte.valueOf(messageDigest[i])));
            }
            cacheKey = sb.toString();
        }
        return UrlBuilder.join("lottie_cache_", cacheKey, suffix);
    }
}
