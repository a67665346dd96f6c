/*
 * Bundles several unrelated roles in one class whose int mode picks the behaviour. These roles
 * include HTTP result logging, favorites upload and download, and a binary search over a
 * newline-separated rule table. It also provides Glide image loading for the picture library's
 * ImageEngine, a www-link scanner and reflective View helpers. getInstance keeps a lazily created
 * mode-0 instance, which the favorites screens use for syncing. uploadFavorData escapes reserved
 * characters in the JSON it posts, and decodeFavorField reverses that escaping. The View helpers
 * share static flags, so the first failed lookup or missing method disables that path for every
 * instance.
 */
package app.favor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.elderex.toolbox.database.MyFavor;
import com.tencent.mmkv.MMKV;
import com.vladsch.flexmark.util.sequence.BasedSequence;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

import org.litepal.LitePal;

import app.bytes.ByteUtils;
import app.cache2.ActionCallback;
import app.callback.ResultCallback;
import app.capture.CaptureHandler;
import checks.Preconditions;
import app.chunk.ChunkChain;
import app.request.ChunkRequest;
import app.async.CaptureConfig;
import app.crypto.DigestContainer;
import androidx.camera.core.ImageProxy;
import app.dispatch2.TaskDispatcher;
import app.graphics.Renderer;
import okhttp3.Response;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.image.PoolFactory;
import app.image.RoundTransformation;
import app.linkscan.LinkScanner;
import app.linkscan.LinkSpan;
import app.linktype.LinkType;
import app.media.CallbackDispatcher;
import app.net.HttpCallback;
import http.HttpClient;
import app.render.RenderSource;
import app.resource.ResourceTarget;
import app.scale.ScaleController;
import app.chunk.SessionCallback;
import app.state.StateListener;
import app.storage.StorageManager;
import app.text.ExecutorProvider;
import app.transition.ResourceTransition;
import app.ui3.DialogActionCallback;
import views.ViewFinder;
import app.viewutil.ViewAlphaHelper;
import app.viewutil.ViewMatrixHelper;

/**
 * 收藏数据同步工具类
 * 处理MyFavor数据的上传和下载
 */
public class FavorSyncManager implements RenderSource, PoolFactory, ResultCallback, StateListener, ScaleController, ResourceTarget, HttpCallback, DialogActionCallback, FavorSyncCallback, LinkScanner, ImageEngine, SessionCallback, CaptureHandler {
    /**
     * Picks the branch taken by onResponse and onFailure. getInstance uses 0, configure attaches
     * listeners with 6, and the StorageManager constructor fixes 14.
     */
    public final int mode;

    public FavorSyncManager(int mode) {
        this.mode = mode;
    }

    public FavorSyncManager(StorageManager storageManager) {
        this.mode = 14;
        new ConcurrentHashMap<>(3, 1.0F, 2);
    }

    /**
     * Reading response.body().string() consumes the body, so each branch reads it at most once,
     * and an IOException from that read is only printed. Modes 10, 11 and 21 log the body as a
     * group creation. Modes 13 and 17 log fixed success messages without reading it. Every other
     * mode, including the singleton's 0, logs the body as a group move.
     */
    @Override
    public void onResponse(Response response) {
        switch (this.mode) {
            case 10:
            case 11:
            case 21:
                try {
                    System.out.println("创建分组 = " + response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            case 13:
                System.out.println("功能使用记录上传成功");
                return;
            case 17:
                System.out.println("网站使用记录上传成功");
                return;
            default:
                try {
                    System.out.println("移动分组 = " + response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public void onFailure(IOException e) {
        // Only modes 13 and 17 print the failure. Modes 10, 11 and all others drop the exception
        // without output.
        switch (this.mode) {
            case 10:
            case 11:
                break;
            case 13:
                System.out.println("功能使用记录上传失败：" + e.getMessage());
                break;
            case 17:
                System.out.println("网站使用记录上传失败：" + e.getMessage());
                return;
            default:
                return;
        }
    }

    /**
     * 在按行排序的规则表中二分查找与给定标签序列匹配的规则
     */
    public static final String findPublicSuffixRule(byte[] rules, byte[][] labels, int labelIndex) {
        Object database = PublicSuffixDatabase.Companion;
        // rules must be sorted byte-wise with one rule per line, every line ending in a newline
        // (byte 10), including the last. Otherwise the line-end scan runs past the array. An empty
        // array skips the loop and returns null.
        int high = rules.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Backs up from the midpoint to the newline before it, or to -1 at the array start, so
            // start lands on the first byte of the line containing mid.
            for (mid = (low + high) / 2; mid > -1 && rules[mid] != (byte) 10; mid--) {}
            int start = mid + 1;
            int offset = 1;
            int end;
            // The scan begins one byte past start, so each line is taken to hold at least one byte
            // before its newline.
            while (true) {
                end = start + offset;
                if (rules[end] == (byte) 10) {
                    break;
                }
                offset++;
            }
            int ruleLength = end - start;
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelPos = 0;
            int rulePos = 0;
            int diff;
            // Compares the labels from labelIndex onward, joined by '.' (46), with the rule byte
            // by byte. expectDot inserts the separator between labels. labelPos is reset to -1 so
            // the increment below brings it to 0 for the next label. The loop stops at the first
            // differing byte, at the rule's end, or at the end of the last label.
            while (true) {
                int labelByte;
                if (expectDot) {
                    labelByte = 46;
                    expectDot = false;
                } else {
                    byte value = labels[currentLabel][labelPos];
                    byte[] table = ByteUtils.TABLE;
                    labelByte = value & 0xff;
                }
                byte ruleByte = rules[start + rulePos];
                byte[] table = ByteUtils.TABLE;
                diff = labelByte - (ruleByte & 0xff);
                if (diff != 0) {
                    break;
                }
                rulePos++;
                labelPos++;
                if (rulePos == ruleLength) {
                    break;
                }
                if (labels[currentLabel].length != labelPos) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                expectDot = true;
                labelPos = -1;
            }
            // A negative diff means the labels sort before this rule, so the search continues
            // below mid. A positive diff continues after this line's newline. With diff 0 the
            // remaining lengths decide: fewer label bytes go left, more go right, and equal counts
            // are an exact match.
            if (diff >= 0) {
                if (diff > 0) {
                    low = end + 1;
                    continue;
                }
                // Example: labels {"foo","com"} from index 0 against rule "foo.com". The bytes f,
                // o and o match, the dot is inserted, then c, o and m match. rulePos reaches 7
                // with labelPos 3 on the last label, so both counts are 0 and "foo.com" is
                // returned. Against rule "foo.co", one label byte is left over, so the search
                // moves right.
                int ruleRemaining = ruleLength - rulePos;
                int labelRemaining = labels[currentLabel].length - labelPos;
                int labelCount = labels.length;
                for (int next = currentLabel + 1; next < labelCount; next++) {
                    labelRemaining += labels[next].length;
                }
                if (labelRemaining >= ruleRemaining) {
                    if (labelRemaining <= ruleRemaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        Preconditions.checkNotNullValue(charset, "UTF_8");
                        // Returns the whole matched line decoded as UTF-8, without its trailing
                        // newline.
                        return new String(rules, start, ruleLength, charset);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }

    private final void ignoreIoError(IOException e) {
    }

    private final void skipIoError(IOException e) {
    }

    private final void dropIoError(IOException e) {
    }

    private final void discardIoError(IOException e) {
    }

    private final void noOp() {
    }

    private final void doNothing() {
    }

    private final void skipStep() {
    }

    private final void idleStep() {
    }

    private final void emptyHook() {
    }

    private final void spareHook() {
    }

    private final void unusedHook() {
    }

    private final void blankHook() {
    }

    private final void voidHook() {
    }

    private final void restStep() {
    }

    private final void holdStep() {
    }

    private final void passStep() {
    }

    /**
     * Always false, so this object never takes an ImageProxy.
     */
    @Override
    public boolean canHandle(ImageProxy imageProxy) {
        return false;
    }

    /**
     * Each call attaches the given dispatcher and a newly created mode-6 instance as a listener on
     * the request.
     */
    @Override
    public void configure(ChunkRequest chunkRequest, CallbackDispatcher callbackDispatcher) {
        chunkRequest.setDispatcher(callbackDispatcher);
        chunkRequest.addListener(new FavorSyncManager(6));
    }

    /**
     * Passes every request straight down the chain unchanged.
     */
    @Override
    public void intercept(ChunkRequest chunkRequest, ChunkChain chain) {
        chain.proceed();
    }

    @Override
    public void onCaptureConfig(CaptureConfig config) {
    }

    @Override
    public Object create() {
        try {
            // Every Java platform must support SHA-256, so the catch only covers a nonconforming
            // runtime. Each call wraps a fresh digest, because a MessageDigest keeps state between
            // updates.
            return new DigestContainer(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Renderer getRenderer() {
        // Throws on every call, so callers cannot get a renderer from this object.
        throw new IllegalStateException("not implemented");
    }

    /**
     * Requests a bitmap at 180×180 with sizeMultiplier 0.5, so Glide decodes about 90×90 pixels.
     * The image is center-cropped, then rounded, with the placeholder drawable shown until it
     * loads. Nothing loads when assertValidRequest rejects the context.
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).asBitmap().load(ViewFinder.toImageModel(url)).override(180, 180)).sizeMultiplier(0.5f)).transform(new CenterCrop(), new RoundTransformation())).placeholder(2131231902)).into(imageView);
    }

    /**
     * Grid thumbnails are fixed at 200×200 and center-cropped, with the same placeholder as album
     * covers.
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(ViewFinder.toImageModel(url)).override(200, 200)).centerCrop()).placeholder(2131231902)).into(imageView);
    }

    /**
     * Loads at the ImageView's own size, with no transform or placeholder.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(ViewFinder.toImageModel(url)).into(imageView);
    }

    /**
     * These getters return constants: default scale 1, minimum scale 0, never cancelled, enabled
     * or paused, and always empty.
     */
    @Override
    public float getDefaultScale() {
        return 1.0f;
    }

    @Override
    public ImageProxy getRequestInfo() {
        return null;
    }

    @Override
    public float getMinScale() {
        return 0.0f;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean setFontScale(float scale) {
        // Throws on every call, like getRenderer.
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean shouldInterceptDrag(float distance) {
        return false;
    }

    /**
     * Creates the shared mode-0 instance on first use under the class lock. The second null check
     * stops two threads that both saw null from creating two instances.
     */
    public static FavorSyncManager getInstance() {
        if (instance == null) {
            synchronized (FavorSyncManager.class) {
                if (instance == null) {
                    instance = new FavorSyncManager(0);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCacheCleared() {
    }

    @Override
    public void onDetach() {
    }

    /**
     * The three click callbacks switch on mode with no cases, so they do nothing in any mode.
     */
    @Override
    public void onNegativeClick() {
        switch (this.mode) {
        }
    }

    @Override
    public void onNeutralClick() {
        switch (this.mode) {
        }
    }

    @Override
    public void onPositiveClick() {
        switch (this.mode) {
        }
    }

    @Override
    public void onResourceReady(Bitmap bitmap, ResourceTransition transition) {
    }

    /**
     * Pause and resume act on the Glide request manager for the context, and both return early
     * when assertValidRequest rejects it.
     */
    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).resumeRequests();
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void setVisible(boolean visible) {
    }

    /**
     * Upload results are only printed to standard output; no state changes.
     */
    @Override
    public void onError(String error) {
        System.out.println("上传数据失败 = " + error);
    }

    @Override
    public void onSuccess(String response) {
        System.out.println("上传数据成功 = " + response);
    }

    /**
     * Shared by all instances. setFrameChecked records that the lookup has run, and setFrameMethod
     * stays null if View has no setFrame.
     */
    public static Method setFrameMethod;
    public static boolean setFrameChecked;

    /**
     * Looks up View.setFrame(int,int,int,int) once. The checked flag is set even when the lookup
     * fails, so a missing method is never searched again and later calls do nothing. An access
     * error is ignored, but an exception thrown inside setFrame is rethrown as a RuntimeException
     * wrapping its cause.
     */
    public void setViewFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameChecked) {
            try {
                Method declaredMethod = View.class.getDeclaredMethod("setFrame", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
                setFrameMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsApi19", "Failed to retrieve setFrame method", e);
            }
            setFrameChecked = true;
        }
        Method method = setFrameMethod;
        if (method != null) {
            try {
                method.invoke(view, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * Starts true and turns false for good after the first NoSuchMethodError from ViewAlphaHelper.
     * Both alpha methods share it.
     */
    public static boolean alphaSupported = true;

    /**
     * Falls back to the View's own alpha accessor once the helper is unavailable, including on the
     * call that first detects this. setViewAlpha below does the same.
     */
    public float getViewAlpha(View view) {
        if (alphaSupported) {
            try {
                return ViewAlphaHelper.getAlpha(view);
            } catch (NoSuchMethodError ignored) {
                alphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    public void setViewAlpha(View view, float alpha) {
        if (alphaSupported) {
            try {
                ViewAlphaHelper.setAlpha(view, alpha);
                return;
            } catch (NoSuchMethodError ignored) {
                alphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }


    public static boolean viewFlagsChecked;


    public static Field viewFlagsField;


    /**
     * Uses the same one-time reflective lookup as setViewFrame, here for the mViewFlags field. If
     * the field is absent or inaccessible, the call changes nothing.
     */
    public void setViewFlags(View view, int flags) {
        if (!viewFlagsChecked) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }
            viewFlagsChecked = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                // -13 is ~12, so the mask clears the bits worth 4 and 8 (the bits View.INVISIBLE
                // and View.GONE use) before ORing in flags. Example: stored 0x0D with flags 0x08
                // gives (0x0D & ~0x0C) | 0x08 = 0x09.
                field.setInt(view, (field.getInt(view) & -13) | flags);
            } catch (IllegalAccessException ignored) {
            }
        }
    }


    public static boolean matrixSupported = true;


    /**
     * Unlike the alpha helpers, this has no fallback. After the first NoSuchMethodError, this and
     * later calls do nothing.
     */
    public void setViewTransform(View view, Matrix matrix) {
        if (matrixSupported) {
            try {
                ViewMatrixHelper.transform(view, matrix);
            } catch (NoSuchMethodError ignored) {
                matrixSupported = false;
            }
        }
    }


    public static boolean inverseMatrixSupported = true;


    /**
     * Uses its own flag, so the inverse transform is disabled independently of setViewTransform.
     */
    public void setInverseViewTransform(View view, Matrix matrix) {
        if (inverseMatrixSupported) {
            try {
                ViewMatrixHelper.inverseTransform(view, matrix);
            } catch (NoSuchMethodError ignored) {
                inverseMatrixSupported = false;
            }
        }
    }

    /**
     * Backing field for getInstance; null until the first call.
     */
    public static FavorSyncManager instance;

    /**
     * Static, so it does not matter which instance a caller goes through. With no rows it reports
     * onError and sends nothing. Otherwise it serializes every MyFavor row to JSON and replaces
     * seven reserved characters with bracketed placeholders. The result is posted as the single
     * "data" parameter, with the callback wrapped in ActionCallback.
     */
    public static void uploadFavorData(FavorSyncCallback callback) {

        List<MyFavor> collectList= LitePal.findAll(MyFavor.class);

        if (collectList == null || collectList.isEmpty()) {
            Log.w("DataSyncUtils", "没有MyFavor数据需要上传");
            callback.onError("没有数据需要上传");
            return;
        }

        // 将数据转换为JSON字符串
        Gson gson = new Gson();
        String jsonData = gson.toJson(collectList);

        Log.d("DataSyncUtils", "准备上传的MyFavor数据:");
        Log.d("DataSyncUtils", "数据条数: " + collectList.size());
        Log.d("DataSyncUtils", "JSON数据: " + jsonData);

        // 对可能冲突的字符进行转义处理
        String escapedData = jsonData;
        if (jsonData != null && !jsonData.isEmpty()) {
            // Example: {"name":"a+b"} is sent as {"name":"a[加号]b"}, and decodeFavorField turns the
            // placeholder back into '+'.
            escapedData = jsonData
                    .replace("=", "[等号]")
                    .replace("&", "[和]")
                    .replace("?", "[问号]")
                    .replace("%", "[百分号]")
                    .replace("+", "[加号]")
                    .replace("#", "[井号]")
                    .replace("@", "[at]");
        }

        // 创建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("data", escapedData);

        // 发送请求
        String url = "https://api.favorsync.example/api3/tool/api/updateCollect";
        HttpClient.getInstance().post(url, params, new ActionCallback(callback, 15));
    }

    /**
     * Reverses the upload escaping one placeholder at a time. value must be non-null, and an empty
     * string is returned unchanged.
     */
    public static String decodeFavorField(FavorSyncManager favorSyncManager, String value) {
        return value.isEmpty() ? value : value.replace("[等号]", "=").replace("[和]", "&").replace("[问号]", "?").replace("[百分号]", "%").replace("[加号]", "+").replace("[井号]", "#").replace("[at]", "@");
    }

    /**
     * Loads at exactly width by height pixels, with no transform.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int width, int height) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(ViewFinder.toImageModel(url)).override(width, height)).into(imageView);
    }

    // 活跃时间戳key
    private static final String FAVOR_ACTIVETIME_KEY = "favor_activetime";

    public void fetchCollect(FavorLoadCallback callback) {
        MMKV mmkv = MMKV.defaultMMKV();
        // 从MMKV中获取activetime参数
        long activetime = mmkv.getLong(FAVOR_ACTIVETIME_KEY, 0);


        String url = "https://api.favorsync.example/api3/tool/api/getCollect" + "?activetime=" + activetime;
        // 发送请求
        Log.d("DataSyncUtils", "开始从服务器下载MyFavor数据");
        Log.d("DataSyncUtils", "请求URL: " + url);
        // The GET runs through the shared HttpClient. The response goes to a mode-20
        // TaskDispatcher holding this instance and the caller's callback.
        HttpClient.getInstance().get(url, new TaskDispatcher(20, this, callback));
    }

    @Override
    public LinkSpan parseWwwLink(BasedSequence input, int index, int dataStart) {
        // too short
        if (index + 4 >= input.length()
                || input.charAt(index + 1) != 'w'
                || input.charAt(index + 2) != 'w'
                || input.charAt(index + 3) != '.') {
            return null;
        }

        if (index == dataStart) {
            // fine at the beginning
        } else {
            char c = input.charAt(index - 1);
            // letters, digits and '.' are not allowed before "www."
            if (c == '.' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9') {
                // no match
                index = -1;
            }
        }

        if (index == -1) return null;

        int endIndex = ExecutorProvider.findUrlEnd(input, index + 4);

        // a '.' must follow the "www." prefix
        int pos = endIndex;
        do {
            if (--pos <= index + 4) {
                endIndex = -1;
                break;
            }
        } while (input.charAt(pos) != '.' || pos <= index + 4);

        if (endIndex == -1) return null;

        // The span ends one past the index findUrlEnd returned.
        return new LinkSpan(LinkType.WWW, index, endIndex + 1);
    }

}
