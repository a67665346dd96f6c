/*
 * Routes many unrelated callbacks through one class: each instance holds a kind number and a
 * target object, and every callback casts target to the type that callback needs and acts on it.
 * The methods with several behaviours (picker results, dialog buttons, permission replies, loader
 * factories) switch on kind, and each other method has a single path. The two fields are the only
 * state, and target is public and can be replaced after construction. Nothing checks that kind and
 * target fit the callback invoked, so each instance must be built for the callbacks it will
 * receive. A wrong pairing fails with a ClassCastException at the cast.
 */
package app.dispatch3;

import app.loader.Clock;
import app.loader.LoaderRegistry;
import app.loader.ResourceFileLoader;
import model.SwitchStateHolder;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.utils.Logger;

import http.body.GzipBodyInflater;
import http.body.GzipHeaderReader;
import stream.ChunkRequest;
import stream.DataCallback;
import stream.DataParser;
import tasks.TaskSwitch;




import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import app.ThemedActivity;
import app.browse.HtmlParseCallback;
import app.browse.MultiActionHandler;
import app.browse.UrlBrowseCallbacks;
import app.permission.BaseCallback;
import app.callbacks4.CallbackAdapter;
import app.ui3.DialogActionCallback;
import app.ui3.SheetActions;
import app.ui3.StringCallback;
import app.ui3.DialogManager;
import app.image.SelectionListener;
import app.loader.HttpUrlLoader;
import app.format.CountFormatter;
import app.net.HttpCallback;
import http.HttpClient;
import app.permission.Listener;
import app.task.Task;
import app.uitask.UiTaskRunnable;
import app.update.UpdateDialogTask;
import app.util.AppRestarter;
import app.util.AppUtils;
import app.util.UserSession;
import views.ViewFinder;
import scripts.FileSaveCallback;

import b1.f_2;

import com.alipay.sdk.app.AuthTask;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.call.CallConfigActivity;
import com.elderex.toolbox.functions.fenbebex.FenbeBexActivity;
import com.elderex.toolbox.functions.compass.CompassActivity;
import com.elderex.toolbox.functions.http.RequestTestActivity;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;
import com.elderex.toolbox.functions.mirror.MirrorActivity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.solidColorMaker.SolidColorMakerActivity;
import com.elderex.toolbox.functions.subscription.AddSubscriptionActivity;
import com.elderex.toolbox.functions.lanberia.LanbeRiaActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.elderex.toolbox.setting.aboutActivity;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCrop;

import androidx.camera.core.impl.utils.futures.FutureCallback;

import galois.GaloisField;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONObject;


import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public final
class Dispatcher
        implements DialogActionCallback, FutureCallback, Clock, DataCallback, F6.CompletedCallback, SelectionListener, HttpCallback, SheetActions, Listener, ObjectConstructor, BaseCallback, StringCallback, f_2 {
    // Selects which of the merged behaviours this instance carries out.
    public final             int       kind;
    /**
     * Each method casts this to its own type, so it must match the callback the instance is
     * registered for; it stays null when the int-only constructor gets kind 29.
     */
    public                   Object    target;

    /**
     * Neither argument is checked; a kind that no switch lists falls to that switch's default
     * branch.
     */
    public Dispatcher(final Object target, final int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public final
    void onSelectionChanged(final ArrayList list) {
        // Kind 13 crops a picked image into a subscription icon; every other kind sets a
        // call-config avatar.
        switch (kind) {
            case 13:
                if (list != null && !list.isEmpty()) {
                    // Only the first selected item is used; getRealPath is taken here, while the
                    // default branch uses getPath.
                    String path = ((LocalMedia) list.get(0)).getRealPath();
                    if (!TextUtils.isEmpty(path)) {
                        AddSubscriptionActivity self = (AddSubscriptionActivity) this.target;
                        File                    file = new File(path);
                        if (!file.exists()) {
                            AppUtils.showFadingToast(self.self, "图片文件不存在");
                            return;
                        }

                        // A random UUID gives each crop its own output file in the cache dir, so a
                        // new crop never overwrites an earlier one.
                        String fileName = UUID.randomUUID().toString() + ".jpg";

                        UCrop.Options options = new UCrop.Options();
                        options.setCompressionQuality(80);
                        options.setStatusBarColor(androidx.core.content.ContextCompat.getColor(self, R.color.translate));
                        options.setToolbarColor(androidx.core.content.ContextCompat.getColor(self, R.color.translate));
                        options.setToolbarWidgetColor(androidx.core.content.ContextCompat.getColor(self, R.color.white));

                        Uri sourceUri      = Uri.fromFile(file);
                        Uri destinationUri = Uri.fromFile(new File(self.getCacheDir(), fileName));
                        // The 1:1 aspect ratio forces a square result at 80% compression quality,
                        // and the cropped file is delivered through iconPickerLauncher, not
                        // returned here.
                        UCrop.of(sourceUri, destinationUri)
                                .withOptions(options)
                                .withAspectRatio(1, 1)
                                .start(self, self.iconPickerLauncher);
                    }
                }
                break;
            default:

                if (!list.isEmpty()) {
                    LocalMedia media   = (LocalMedia) list.get(0);
                    CallConfigActivity self    = (CallConfigActivity) this.target;
                    String             mediaId = media.getPath();
                    // The stored avatarUrl is what CountFormatter makes of the path, not the raw
                    // path, and the image load below reads that same field.
                    self.avatarUrl = CountFormatter.format(self.self, mediaId).toString();

                    ViewFinder.loadImage(
                            self.self,
                            (ShapeableImageView) self.binding.avatarView,
                            self.avatarUrl,
                            R.drawable.ic_avatar_placeholder
                    );
                }
                break;
        }
    }

    @Override
    public final
    void onResponse(final Response response) {
        // The target must be the main activity; the whole body text is kept on it in
        // darkModeSetting before any parsing.
        final MainActivity self = (MainActivity) this.target;

        try {
            self.darkModeSetting = response.body().string();
            // Responses without the text "versionCode" end here, before JSON parsing, so nothing
            // is stored or posted for them.
            if (!self.darkModeSetting.contains("versionCode")) {
                return;
            }

            JSONObject json        = new JSONObject(self.darkModeSetting);
            // getString throws when versionName is absent; the catch below then skips every store
            // and post that follows.
            String     version     = json.getString("versionName");
            int        listLength  = json.optInt("versionCode", 0);
            int        forceUpdate = json.optInt("isForceUpdate", 0);
            // Price defaults apply only when the keys are missing: 6 for month, 18 for year, 29
            // for forever.
            int        playCount   = json.optInt("money_month", 6);
            int        downloads   = json.optInt("money_year", 18);
            int        moneyForever = json.optInt("money_forever", 29);
            String shareUrl = json.optString("share_url", "");
            String comments = json.optString("updateLog", "修复一些问题");
            String jumpUrl  = json.optString("v2", "");
            boolean mirrorHorizontal = json.optBoolean("showWebsite", false);
            String downloadUrl = "";
            // A device listing any 64-bit ABI takes downurl_64, otherwise downurl_32, and either
            // falls back to downurl and then to an empty string.
            String[] architectures = Build.SUPPORTED_64_BIT_ABIS;
            if (architectures.length > 0) {
                downloadUrl = json.optString("downurl_64", json.optString("downurl", ""));
            } else {
                downloadUrl = json.optString("downurl_32", json.optString("downurl", ""));
            }

            String wxNumber         = json.optString("host", "");
            String wxGroupQrCodeUrl = json.optString("host_img", "");
            // These values are written before the update decision, so they are persisted even when
            // the update dialog is posted and the method returns early.
            MMKV.defaultMMKV().encode("host", wxNumber);
            MMKV.defaultMMKV().encode("v2", jumpUrl);
            MMKV.defaultMMKV().encode("share_url", shareUrl);
            MMKV.defaultMMKV().encode("showWebsite", mirrorHorizontal);
            MMKV.defaultMMKV().encode("host_img", wxGroupQrCodeUrl);
            MMKV.defaultMMKV().encode("money_month", playCount);
            MMKV.defaultMMKV().encode("money_year", downloads);
            MMKV.defaultMMKV().encode("money_forever", moneyForever);
            // The stored id is read before it is overwritten below, so the comparison is against
            // the previous response. For example, stored "" and new "7" sends the refresh
            // broadcast, while two empty ids send none.
            String local_id = MMKV.defaultMMKV().decodeString("bigcard_id", "");
            String id       = json.optString("bigcard_id", "");
            String pic      = json.optString("bigcard_pic", "");
            String url      = json.optString("bigcard_url", "");
            String browse   = json.optString("bigcard_browse", "");
            String type     = json.optString("bigcard_type", "");
            String word     = json.optString("bigcard_word", "");
            MMKV.defaultMMKV().encode("bigcard_id", id);
            MMKV.defaultMMKV().encode("bigcard_pic", pic);
            MMKV.defaultMMKV().encode("bigcard_url", url);
            MMKV.defaultMMKV().encode("bigcard_browse", browse);
            MMKV.defaultMMKV().encode("bigcard_type", type);
            MMKV.defaultMMKV().encode("bigcard_word", word);
            if (!local_id.equals(id)) {
                Intent intent  = new Intent("recommendFragment");
                Bundle extras1 = new Bundle();
                extras1.putString("action", "refreshBigCard");
                intent.putExtras(extras1);
                self.sendBroadcast(intent);
            }

            Handler _handler = self.handler;
            // An update is offered only when versionCode exceeds 1009 and the per-version MMKV
            // flag "version_<code>" is not false; the flag defaults to true. For example, code
            // 1010 with no flag posts UpdateDialogTask and returns, so UiTaskRunnable 24 is not
            // posted.
            if (listLength > 1009) {
                boolean _open = MMKV.defaultMMKV().decodeBool("version_" + listLength, true);
                if (_open) {
                    _handler.post(new UpdateDialogTask(
                            this,
                            downloadUrl,
                            version,
                            listLength,
                            forceUpdate,
                            comments
                    ));
                    return;
                }

            }

            // Reached when no update dialog was posted; the parsed JSON goes to the UI task on the
            // activity's handler.
            _handler.post(new UiTaskRunnable(24, this, json));
        } catch (Exception e) {
            // Network-body, JSON and MMKV failures are only printed; values stored before the
            // failure stay stored.
            e.printStackTrace();
        }
    }

    @Override
    public final
    void onEditModeChanged(final boolean neverAskAgain) {
        // Kind 13 and every other kind differ only in the toast text; neverAskAgain picks between
        // the settings hint and the grant request.
        switch (kind) {
            case 13:
                AddSubscriptionActivity self;
                self = (AddSubscriptionActivity) this.target;
                if (neverAskAgain) {
                    AppUtils.showFadingToast(self.self, "无法访问存储，请在设置中开启权限");
                } else {
                    AppUtils.showFadingToast(self.self, "请授予存储权限以选择图片");
                }
                break;

            default:
                CallConfigActivity self2;
                self2 = (CallConfigActivity) this.target;
                if (neverAskAgain) {
                    AppUtils.showFadingToast(self2.self, "请在系统设置中开启权限");
                } else {
                    AppUtils.showFadingToast(self2.self, "需要存储权限来选择图片");
                }

                break;
        }
    }

    @Override
    public final void onDenied(final ArrayList<String> permissions, final boolean neverAskAgain) {
        // With neverAskAgain set, a two-button alert whose buttons are handled by
        // MultiActionHandler kind 19 with the denied list; otherwise only an OK dialog is shown.
        if (neverAskAgain) {
            DialogManager.getInstance().showAlertOnMainThread(
                    new MultiActionHandler(19, this, permissions), (CompassActivity) this.target, "权限获取失败",
                    "没有位置权限，将无法获取经纬度信息。请在系统设置中开启位置权限。",
                    "去设置",
                    "取消",
                    "",
                    true
            );
        } else {
            DialogManager.getInstance().showOkDialog((CompassActivity) this.target, "提示", "没有位置权限，将无法获取经纬度信息");
        }
    }

    // A nested class is found in its outer class's inner-class scope, a top-level one in the
    // package fragment of its parent name; the resolver over the package fragments does both.
    public final ClassDescriptor resolveClassDescriptor(ReflectJavaClass javaClass) {
        // Builds a new resolver on each call over the package fragment provider held as target,
        // with JavaResolverCache.EMPTY as its cache.
        return new JavaDescriptorResolver((LazyJavaPackageFragmentProvider) this.target, JavaResolverCache.EMPTY).resolveClass(javaClass);
    }

    @Override
    public final void pin() {
        urlBrowseActivity self     = (urlBrowseActivity) this.target;
        // The millisecond timestamp makes each save a new file name, unless two saves fall in the
        // same millisecond.
        String            fileName = "/storage/emulated/0/Download/网页源码_" + System.currentTimeMillis() + ".html";
        WebView           webView  = self.binding.webView;

        try {
            FileSaveCallback saver = new FileSaveCallback(fileName);
            // The dialog waits for the page's source to be written and says whether the file is there.
            webView.evaluateJavascript(
                    "(function() { return document.documentElement.outerHTML; })();",
                    value -> {
                        saver.onReceiveValue(value);
                        DialogManager.getInstance().showOkDialog(self.self, "提示", new File(fileName).isFile() ? "保存网页源码成功，保存地址为：" + fileName : "保存网页源码失败");
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only when evaluateJavascript throws at once; failures inside the result
            // callback are not caught here.
            DialogManager.getInstance().showOkDialog(self.self, "提示", "保存网页源码失败");
        }
    }

    @Override
    public final void onAuthComplete() {
        ((AuthTask) this.target).a();
    }



    @Override
    public final void favorite() {
        ((urlBrowseActivity) this.target).finish();
    }

    @Override
    public final SwitchStateHolder createResourceLoader(final LoaderRegistry multiFactory) {
        switch (kind) {
            case 4:
               // Kind 4 reads resource files through the registry's Uri-to-InputStream loader;
               // every other kind serves URLs with the CallbackAdapter held as target.
               return new ResourceFileLoader((Resources) this.target, multiFactory.build(Uri.class, InputStream.class));
            default:
                return new HttpUrlLoader((CallbackAdapter) this.target);
        }

    }

    @Override
    public final void onFailure(final IOException e) {
        // The failure is only printed; no state on target is changed.
        e.printStackTrace();
    }

    @Override
    public final void saveSettings() {
        ((urlBrowseActivity) this.target).configureWebView();
    }

    @Override
    public final
    void b0() {
        // Intentionally empty for every kind.
    }

    @Override
    public final void onCompleted(final Exception e) {
        ((K6.FileShareResponse) this.target).end();
    }

    @Override
    public final void onPermissionResult(final boolean granted) {
        if (granted) {
            ((CompassActivity) this.target).requestLocation();
        }
    }

    @Override
    public final void refresh() {
        ((urlBrowseActivity) this.target).binding.webView.reload();
    }

    @Override
    public final void onFailure(final Throwable t) {
        // Failures are ignored.
    }

    @Override
    public final
    void onData(final ChunkRequest emitter, final stream.Callback buffers) {
        GzipHeaderReader reader = (GzipHeaderReader) this.target;
        // The owner is the inflater whose running CRC32 and header state this step updates.
        GzipBodyInflater header = (GzipBodyInflater) reader.owner;
        if (reader.hasHeaderCrc) {
            CRC32 crc32;
            // Each buffer is removed, fed to the CRC over its remaining bytes (array offset plus
            // position as start) and reclaimed, until the list is empty.
            for (ByteBuffer buffer; buffers.buffers.size() > 0; stream.Callback.reclaim(buffer)) {
                buffer = buffers.remove();
                crc32  = header.crc;
                crc32.update(buffer.array(), buffer.position() + buffer.arrayOffset(), buffer.remaining());
            }
        }

        // The buffer list is recycled in both branches, so its data counts only toward the CRC.
        buffers.recycle();
        // With the header-CRC flag set, two more bytes are read next, matching the 16-bit header
        // CRC field of gzip; without it, header parsing ends and the inflater attaches to the
        // source to read the body.
        if (reader.hasHeaderCrc) {
            ((DataParser) reader.values).read(2, new TaskSwitch(reader, 11));
        } else {
            header.needsHeader = false;
            header.attach((ChunkRequest) reader.source);
        }
    }

    @Override
    public final
    String[] i() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public final void onSuccess(final Object result) {
        ((Task) this.target).run();
    }

    @Override
    public final void findInPage() {
        urlBrowseActivity self = (urlBrowseActivity) this.target;
        // The entered keyword is handled by UrlBrowseCallbacks kind 2 on the same activity.
        DialogManager.getInstance().showDelayedDialog(
                self.self,
                "网页查找内容",
                "请输入关键词",
                "",
                false,
                "",
                new UrlBrowseCallbacks(self, 2)
        );
    }

    public final LottieResult parseComposition(final Context context, final String url, InputStream stream, String contentType, final String cacheKey) throws IOException {
        // A null content type is treated as JSON.
        if (contentType == null) {
            contentType = "application/json";
        }

        // The parser is picked from the content type or the URL's extension.
        boolean isZip = contentType.contains("application/zip");
        // The target must be the cache that owns writeToCache and the cache directory used for the
        // rename below.
        ActionHandler cache = (ActionHandler) this.target;
        CacheExtension format;
        LottieResult result;
        // The query string is cut off before the extension test. For example, a URL ending
        // "anim.tgs?v=2" tests "anim.tgs" and takes the gzip branch, while a ".lottie" path takes
        // the zip branch whatever its content type.
        if (!isZip && !contentType.contains("application/x-zip") && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
            if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip") && !url.split("\\?")[0].endsWith(".tgs")) {
                Logger.debug("Received json response.");
                format = CacheExtension.JSON;
                // With a cache key the stream is first written to a cache file and parsed from
                // that file, keyed by url; without one the raw stream is parsed with a null key.
                if (cacheKey != null) {
                    File cachedFile = cache.writeToCache(url, stream, format);
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(cachedFile.getAbsolutePath()), url);
                } else {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(stream, (String) null);
                }
            } else {
                Logger.debug("Handling gzip response.");
                format = CacheExtension.GZIP;
                if (cacheKey != null) {
                    File cachedFile = cache.writeToCache(url, stream, format);
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(new FileInputStream(cachedFile)), url);
                } else {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(stream), (String) null);
                }
            }
        } else {
            Logger.debug("Handling zip response.");
            format = CacheExtension.ZIP;
            if (cacheKey != null) {
                File cachedFile = cache.writeToCache(url, stream, format);
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(new FileInputStream(cachedFile)), url);
            } else {
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(stream), (String) null);
            }
        }

        // Only a successful parse promotes the cache file: the name built with true is the
        // temporary one, and dropping ".temp" from its path gives the final name.
        if (cacheKey != null && result.getValue() != null) {
            String fileName = ActionHandler.cacheFileName(url, format, true);
            File cacheFile = new File(cache.getCacheDirectory(), fileName);
            File cacheFileJson = new File(cacheFile.getAbsolutePath().replace(".temp", ""));
            boolean renameSucc = cacheFile.renameTo(cacheFileJson);
            cacheFileJson.toString();
            Logger.debug("Copying temp file to real file (" + cacheFileJson + ")");
            // A failed rename is only logged; the parsed result is still returned.
            if (!renameSucc) {
                Logger.warning("Unable to rename cache file " + cacheFile.getAbsolutePath() + " to " + cacheFileJson.getAbsolutePath() + ".");
            }
        }

        return result;
    }

    @Override
    public final void onInput(final String password) {
        AccountBindingActivity self = (AccountBindingActivity) this.target;
        // Null and empty input fall through to the empty-password toast at the end.
        if (password != null && !password.isEmpty()) {
            // The accepted length is 6 to 20 characters inclusive. For example, 5 characters is
            // rejected, and 20 passes but 21 is rejected.
            if (password.length() < 6) {
                AppUtils.showFadingToast(self.self, "密码长度不能小于6位");
                return;
            }

            if (password.length() > 20) {
                AppUtils.showFadingToast(self.self, "密码长度不能超过20位");
                return;
            }

            String requestUrl = "https://api.toolbox.example/api3/tool/api/setEmailPwd";
            DialogManager.getInstance().showLoadingDialog(self.self, "正在修改密码...");
            // The password is posted as form field "pwd" with the session token in the Token
            // header, and the reply goes to ActionHandler kind 29 on the HTTP client's callback.
            HttpClient.getInstance().enqueue(new Request.Builder().url(requestUrl).header("Token", UserSession.getToken()).post(new FormBody.Builder().add("pwd", password).build()).build(), (HttpCallback) new ActionHandler(this, 29));
            return;
        }

        AppUtils.showFadingToast(self.self, "密码不能为空");
    }

    public final ProtoBuf.Type getType(final int index) {
        // Reads from the type list built by the TypeTable constructor; an index out of range
        // throws from List.get.
        return (ProtoBuf.Type) ((List) this.target).get(index);
    }

    @Override
    public final void onNeutralClick() {
    }

    @Override
    public final void onNegativeClick() {
        // Kinds 2 and 7 do nothing here, and any kind not listed takes the default branch, which
        // withdraws privacy consent.
        switch (kind) {
            case 2:
            case 7:
                break;
            case 10:
                ((MirrorActivity) this.target).finish();
                break;
            case 15:
                AppUtils.showFadingToast(((LanbeRiaActivity) this.target).self, "无法使用拍照功能：未授予相机权限");
                return;
            case 17:
                AppUtils.showFadingToast((FenbeBexActivity) this.target, "未授予必要权限，无法使用防晕车功能");
                return;
            case 19: {
                News60sActivity self = (News60sActivity) this.target;
                // A ready imageUri is shared directly, before the saved file path is considered.
                if (self.imageUri != null) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");
                    intent.putExtra("android.intent.extra.STREAM", self.imageUri);
                    // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app
                    // read the shared URI.
                    intent.addFlags(1);
                    self.startActivity(Intent.createChooser(intent, "分享图片"));
                } else if (self.savedImagePath != null) {
                    File imageFile = new File(self.savedImagePath);
                    if (imageFile.exists()) {
                        Uri shareUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            shareUri = FileProvider.getUriForFile(self.self, "com.elderex.toolbox.fileProvider", imageFile);
                        } else {
                            shareUri = Uri.fromFile(imageFile);
                        }

                        Intent intent      = new Intent("android.intent.action.SEND");
                        intent.setType("image/jpeg");
                        intent.putExtra("android.intent.extra.STREAM", shareUri);
                        intent.addFlags(1);
                        Intent chooser = Intent.createChooser(intent, "分享图片");
                        self.startActivity(chooser);
                    } else {
                        AppUtils.showFadingToast(self.self, "图片文件不存在");
                    }
                } else {
                    AppUtils.showFadingToast(self.self, "没有可分享的图片");
                }

                return;
            }
            case 23:
                return;
            default: {
                aboutActivity self = (aboutActivity) this.target;
                AppUtils.showFadingToast(self.self, "您已取消隐私协议的同意");
                // Removing the "policy" key and clearing the session before the restart makes the
                // app start again as if consent had never been given.
                MMKV.defaultMMKV().remove("policy");
                UserSession.clear();
                AppRestarter.restart(self.self);
                return;
            }
        }
    }

    @Override
    public final void onPositiveClick() {
        // Kinds 2, 7 and 23 open this app's system settings page for their own activity; the
        // default branch does nothing.
        switch (kind) {
            case 2: {
                Intent  intent  = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = (SolidColorMakerActivity) this.target;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            }
            case 7: {
                Intent  intent  = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = (MedicineAnalysisActivity) this.target;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            }
            case 10:
                MirrorActivity.openAppSettings((MirrorActivity) this.target);
                return;
            case 15:
                ((LanbeRiaActivity) this.target).filePickerLauncher.launch("android.permission.CAMERA");
                return;
            case 17: {
                DialogManager permissionRequest = new DialogManager((FenbeBexActivity) this.target);
                permissionRequest.addPermissions("android.permission.SYSTEM_ALERT_WINDOW");
                // The overlay permission result is handled by ActionHandler kind 19.
                permissionRequest.request(new ActionHandler(this, 19));
                return;
            }
            case 19: {
                News60sActivity self = (News60sActivity) this.target;
                if (self.imageUri != null) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(self.imageUri, "image/jpeg");
                    intent.addFlags(1);
                    // Opening can fail when no app handles image/jpeg viewing; that case is caught
                    // and shown as a toast.
                    try {
                        self.startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.showFadingToast(self.self, "没有找到可以打开图片的应用");
                    }
                } else if (self.savedImagePath != null) {
                    if (new File(self.savedImagePath).exists()) {
                        String path = self.savedImagePath;
                        app.util.CommonUtils.openOrShareFile(self.self, path, false);
                    } else {
                        AppUtils.showFadingToast(self.self, "图片文件不存在");
                    }
                } else {
                    AppUtils.showFadingToast(self.self, "没有可打开的图片");
                }
                return;
            }
            case 23: {
                Intent  intent  = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = (RequestTestActivity) this.target;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final
    void l0() {
        // Intentionally empty for every kind.
    }

    @Override
    public final Object construct() {
        // Every call throws, using the string held as target as the message, so no instance is
        // ever returned.
        throw new JsonIOException((String) this.target);
    }

    @Override
    public final void copy() {
        urlBrowseActivity    self      = (urlBrowseActivity) this.target;
        ClipboardManager     clipboard = (ClipboardManager) self.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the WebView's current URL as plain text.
        ClipData clipData         = ClipData.newPlainText("标题", self.binding.webView.getUrl());
        clipboard.setPrimaryClip(clipData);
        AppUtils.showFadingToast(self.self, "复制成功");
    }

    @Override
    public final void viewSource() {
        urlBrowseActivity self     = (urlBrowseActivity) this.target;
        WebView           webView  = self.binding.webView;
        ThemedActivity    context  = self.self;
        UrlBrowseCallbacks callback = new UrlBrowseCallbacks(self, 3);

        try {
            webView.evaluateJavascript(
                    "(function() { return document.documentElement.outerHTML; })();",
                    new HtmlParseCallback(1, context, callback)
            );
        } catch (Exception e) {
            e.printStackTrace();
            // When script evaluation throws at once, the source view is opened with null.
            callback.openHtmlSource(null);
        }
    }

    @Override
    public final void edit() {
        urlBrowseActivity self = (urlBrowseActivity) this.target;
        // Opens the page's current URL through HttpClient.openUrl.
        HttpClient.openUrl(self.self, self.binding.webView.getUrl());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return ViewFinder.createProxy(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    private final void emptyA() {
    }

    private final void emptyB() {
    }

    private final void emptyC() {
    }

    private final void emptyD() {
    }

    private final void emptyE() {
    }

    private final void emptyP() {
    }

    private final void emptyQ() {
    }

    private final void emptyR() {
    }

    private final void emptyS() {
    }

    private final void emptyT() {
    }

    private final void emptyV() {
    }

    private final void emptyW() {
    }

    private final void emptyX() {
    }

    private final void emptyY() {
    }

    public Dispatcher(final ProtoBuf.TypeTable typeTable) {
        // Kind 6 marks the type-table form, whose target is the list that getType reads.
        this.kind = 6;
        List originalTypes = typeTable.getTypeList();
        if (typeTable.hasFirstNullable()) {
            // Types from the first nullable index on are rebuilt as nullable.
            int firstNullableIndex = typeTable.getFirstNullable();
            Iterable types = originalTypes;
            // The new list is sized from the source collection, with 10 when its size is not
            // known.
            ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(types, 10));
            int i = 0;

            for (Object obj : types) {
                int index = i + 1;
                // The counter goes negative only after int overflow; the check stops indexing
                // before that.
                if (i < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                ProtoBuf.Type type = (ProtoBuf.Type) obj;
                // For example, four types with first-nullable 2 keep indices 0 and 1 and rebuild 2
                // and 3.
                if (i >= firstNullableIndex) {
                    // build() throws when the rebuilt type is not fully initialized.
                    type = ProtoBuf.Type.newBuilder(type).setNullable(true).build();
                }

                list.add(type);
                i = index;
            }

            // Without a first-nullable index, the list from getTypeList is kept as it is.
            originalTypes = list;
        }

        this.target = originalTypes;
    }

    public Dispatcher(final ActionHandler cache, final com.airbnb.lottie.network.LottieNetworkFetcher fetcher) {
        // Kind 0 goes with parseComposition, whose target must be this cache; the fetcher argument
        // is not stored.
        this.kind = 0;
        this.target = cache;
    }

    public Dispatcher(final int kind) {
        this.kind = kind;
        // Kind 8 takes the GaloisField singleton, kind 29 leaves target null, and every other kind
        // gets a new CallbackAdapter(3).
        switch (kind) {
            case 8:
                this.target = GaloisField.INSTANCE;
                break;
            case 29:
                break;
            default:
                this.target = new CallbackAdapter(3);
        }

    }

    public void updateTimestamp() {
        Y3.f_2 source = (Y3.f_2) this.target;
        long offset;
        // The flag and the value are read while holding the same monitor, so they come from one
        // update whenever writers hold it too.
        synchronized (s4.a_2.h) {
            if (s4.a_2.i) {
                offset = s4.a_2.j_2;
            } else {
                offset = -9223372036854775807L;
            }
        }

        // The offset is stored on the source before v(true) is called.
        source.K = offset;
        source.v(true);
    }
}
