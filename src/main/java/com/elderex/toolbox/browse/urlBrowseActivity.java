/*
 * Hosts an in-app WebView browser that opens a page passed in the launching Intent or, in sniffer
 * mode, a link the user types or shares, and collects media resources from it. onCreate checks the
 * stored privacy-policy flag, resolves the start URL, inflates the layout, configures the WebView
 * and wires listeners. Most listeners are helper objects built with this activity and an integer
 * argument, and they call back into its public fields and methods. Pending WebView callbacks for
 * file chooser, geolocation and permission requests wait in fields until a result arrives, and
 * onDestroy answers any still open with a refusal. Static helpers classify media, pull a URL out
 * of free text, map MIME types to extensions and parse Content-Disposition file names, while
 * queueDownload removes duplicate URLs through a shared set before starting a worker thread.
 */
package com.elderex.toolbox.browse;

import com.google.android.material.color.MaterialColors;
import app.ThemedActivity;
import app.adapter2.WheelLongClickListener;
import viewbinding.UrlBrowseBinding;
import app.browse.BlobDownloadBridge;
import app.browse.BlobSaveTask;
import app.browse.BrowseDownloadListener;
import app.browse.BrowseWebViewClient;
import app.browse.StoragePermissionCallback;
import app.browse.UrlBrowseCallbacks;
import app.browse.UrlBrowseClickListener;
import app.cache2.ActionCallback;
import action.DialogAction;
import app.config.StoragePaths;
import app.image.BitmapUtils;
import app.list.TrimPathManager;
import app.util.CommonUtils;
import app.util.ToastUtils;
import app.util.UserSession;
import app.ui.TaskRunnable;
import app.ui3.DialogManager;

import org.jsoup.select.Elements;

import org.jsoup.nodes.Element;

import views.ViewFinder;

import androidx.activity.result.contract.ActivityResultContracts;

import web.dialog.DialogChromeClient;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import androidx.webkit.internal.WebViewFeatureInternal;

import androidx.webkit.internal.WebViewGlueCommunicator;

import androidx.activity.result.ActivityResultLauncher;

import app.permission.PermissionChecker;

import app.report.ErrorReporter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.setting.policyActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class urlBrowseActivity extends ThemedActivity {
    public static final int instanceCount = 0;
    /**
     * Start URL taken from the Intent; after onCreate it is never null, and onKeyDown compares
     * against it to stop going back past the first page.
     */
    public String url;
    /**
     * Set only after the policy check passes, so it stays null when onCreate finishes early;
     * onDestroy checks for that.
     */
    public UrlBrowseBinding binding;
    /**
     * The no-argument constructor binds to the Looper of the constructing thread, here the main
     * thread; onDestroy removes every message and callback still queued on it.
     */
    public final Handler handler = new Handler();
    public boolean snifferMode = false; // 标记是否为资源嗅探模式
    /**
     * Time in milliseconds of the last back press, used by onKeyDown for the 500 ms double-press
     * exit; starting at 0 means the first press never counts as a double press.
     */
    public long time = 0;
    // 文件上传相关变量
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Used as a fallback result when the chooser returns no data; cleared together with
     * filePathCallback after each result.
     */
    public String cameraPhotoPath;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Registered with RequestMultiplePermissions; its results go to UrlBrowseCallbacks built with
     * argument 4.
     */
    public ActivityResultLauncher<Intent> settingsLauncher;
    /**
     * Asks for a single permission; its result goes to UrlBrowseCallbacks built with argument 5.
     */
    public ActivityResultLauncher<String> mediaLauncher;

    // 待处理的地理位置权限回调
    public GeolocationPermissions.Callback pendingGeolocationCallback;
    /**
     * Paired with pendingGeolocationCallback; onDestroy denies only when both are non-null.
     */
    public String pendingGeolocationOrigin;
    // 待处理的WebView权限请求，用于权限授予后回调
    public PermissionRequest pendingPermissionRequest;

    // 下载防抖：记录当前正在下载的URL，避免同一页面重复触发
    public final HashSet<String> downloadingUrls = new HashSet<>();
    
    // 权限授予后待保存的图片
    public String pendingImageUrl;

    // An action held back until the page has loaded past half (see DialogChromeClient.onProgressChanged):
    // stored with the flag set, run once by performPendingAction.
    public boolean hasPendingAction;
    public Runnable pendingAction;

    /**
     * Clears the flag and the field before running the action, so a stored action runs at most
     * once, even if it stores a new pending action while it runs.
     */
    public void performPendingAction() {
        hasPendingAction = false;
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册Activity结果回调
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new UrlBrowseCallbacks(this, 4));
        // The Activity Result API requires registration before the activity is started, so both
        // launchers are registered here, ahead of the early return below.
        mediaLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new UrlBrowseCallbacks(this, 5));

        // A stored policy value of 0 or -1 counts as not agreed, unless the Intent carries the
        // boolean extra "policy" set to true. Otherwise the user is sent to the policy screen and
        // this activity finishes before the binding is created.
        int policy = MMKV.defaultMMKV().decodeInt("policy", 0);
        if ((policy == 0 || policy == -1) && !getIntent().getBooleanExtra("policy", false)) {
            ToastUtils.showFadingToast(self, "请先同意隐私协议");
            self.startActivity(new Intent(self, policyActivity.class));
            finish();
            return;
        }
        url = getIntent().getStringExtra("url");
        snifferMode = getIntent().getBooleanExtra("sniffer_mode", false);
        // A missing or empty extra becomes "", so the later startsWith and isEmpty calls cannot
        // throw on null.
        if (url == null || url.isEmpty()) {
            url = "";
        }
        // 如果是分享文本模式且包含分享的URL，尝试从URL中提取实际的链接
        if (url.isEmpty() && snifferMode) {
            // Only when no direct URL was passed and sniffer mode is on; the URL found by
            // extractUrl is preferred, and otherwise the raw shared text is used unchanged as the
            // address.
            String sharedUrl = getIntent().getStringExtra("shared_url");
            if (sharedUrl != null && !sharedUrl.trim().isEmpty()) {
                System.out.println("资源嗅探收到分享URL: " + sharedUrl);
                // 尝试从分享的文本中提取URL
                String extractedUrl = extractUrl(sharedUrl);
                if (extractedUrl != null) {
                    url = extractedUrl;
                    System.out.println("从分享文本中提取到URL: " + extractedUrl);
                } else {
                    url = sharedUrl;
                    System.out.println("未从分享文本中提取到URL，使用原始文本: " + sharedUrl);
                }
            }
        }

        // The view binding must exist before configureWebView and every listener setup below, all
        // of which go through it.
        binding = UrlBrowseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The title extra may be absent, in which case null is passed and the toolbar gets no
        // title.
        binding.toolbar.setTitle(getIntent().getStringExtra("title"));

        // 统一配置ImmersionBar
        if (url.startsWith("http://discuss.example")) {
            // Pages under this URL prefix get no toolbar, a fixed blue status bar and a themed
            // navigation bar; status bar icons are dark only outside dark mode.
            binding.toolbar.setVisibility(View.GONE);
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.getBarParams().navigationBarColor = MaterialColors.getColor(self, 2130968659, Color.WHITE);
            immersionBar.statusBarDarkFont(!darkMode, 0.2f);
            immersionBar.getBarParams().statusBarColor = Color.parseColor("#1976d2");
            ErrorReporter.finishImmersionBar(immersionBar, !darkMode, 0.2f);
        }

        // Needs the binding, so it must follow setContentView; it also binds the listeners and
        // loads url itself.
        configureWebView();

        binding.toolbar.setOnClickListener(new UrlBrowseClickListener(this, 2));

        // 统一处理资源嗅探模式和普通浏览模式的初始化
        if (snifferMode) {
            // Sniffer mode hides both progress indicators and shows the sniff button instead.
            binding.progressBar.setVisibility(View.INVISIBLE);
            binding.loadingProgress.setVisibility(View.INVISIBLE);
            binding.sniffButton.setVisibility(View.VISIBLE);

            // 统一处理URL为空的情况，无论是否为分享模式都显示手动输入界面
            if (!TextUtils.isEmpty(url)) {
                // A usable URL loads straight away; an empty one shows the empty layout, which
                // reopens the input dialog when tapped, and opens that dialog at once.
                binding.emptyLayout.getRoot().setVisibility(View.GONE);
                loadUrl2(url);
            } else {
                binding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                binding.emptyLayout.getRoot().setOnClickListener(new UrlBrowseClickListener(this, 3));
                showUrlInputDialog();
            }
            binding.sniffButton.setOnClickListener(new UrlBrowseClickListener(this, 4));
        } else {
            // Normal browsing never shows the empty layout; loadUrl2 ignores an empty URL, so
            // nothing is loaded then.
            binding.emptyLayout.getRoot().setVisibility(View.GONE);
            loadUrl2(url);
        }

        // 添加工具栏返回按钮功能
        binding.toolbar.setNavigationOnClickListener(new UrlBrowseClickListener(this, 5));

        // 初始化导航按钮状态
        updateNavButtons();

        // 导航按钮点击事件
        binding.backButton.setOnClickListener(new UrlBrowseClickListener(this, 6));
        // The back and forward buttons are kept in step with the WebView history through
        // updateNavButtons.
        binding.forwardButton.setOnClickListener(new UrlBrowseClickListener(this, 7));

        // 菜单点击事件
        binding.toolbar.setOnMenuItemClickListener(new UrlBrowseCallbacks(this, 0));

        // 绑定点击事件
        bindWebListeners();

        // 设置按钮点击事件
        binding.actionButton.setOnClickListener(new UrlBrowseClickListener(this, 0));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dialogs are closed when the activity leaves the foreground; a failure is only logged so
        // the lifecycle call still completes.
        try {
            DialogManager.dismissAllDialogs();
        } catch (Exception e) {
            Log.e("urlBrowseActivity", "onPause关闭对话框失败", e);
        }
    }

    @Override
    public void onDestroy() {
        // 清理文件上传回调
        if (filePathCallback != null) {
            // Passing null tells the WebView that the file chooser was cancelled, so the page's
            // file input is not left waiting after the activity is gone.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

        // 清理地理位置权限回调
        if (pendingGeolocationCallback != null && pendingGeolocationOrigin != null) {
            // Denies the pending origin without retaining the decision, since the last argument is
            // false.
            pendingGeolocationCallback.invoke(pendingGeolocationOrigin, false, false);
            pendingGeolocationCallback = null;
            pendingGeolocationOrigin = null;
        }

        // 清理WebView权限请求
        if (pendingPermissionRequest != null) {
            // A request still open when the activity dies is refused rather than left unanswered.
            pendingPermissionRequest.deny();
            pendingPermissionRequest = null;
        }

        // 清理资源嗅探器
        if (snifferMode) {
            // The sniffed resource list lives in a shared singleton, so it is emptied here to keep
            // the next sniffing session from starting with old entries.
            TrimPathManager tm = TrimPathManager.getInstance();
            tm.trims.clear();
        }

        // 清理WebView
        if (binding != null) {
            // Loading is stopped and caches, form data and history are cleared before destroy,
            // because a destroyed WebView must not be used again.
            binding.webView.stopLoading();
            binding.webView.clearCache(true);
            binding.webView.clearFormData();
            binding.webView.clearHistory();
            binding.webView.destroy();
        }

        try {
            DialogManager.dismissAllDialogs();
            // Passing null removes every pending callback and message on the handler, so none of
            // them runs against the destroyed views.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            Log.e("urlBrowseActivity", "关闭对话框失败", e);
        }

        super.onDestroy();
    }

    /**
     * Applies cookie, storage, zoom, user agent, image and dark-mode settings to the WebView,
     * binds its listeners and loads the start URL; it needs binding to be set.
     */
    public void configureWebView() {
        // CookieManager is a process-wide singleton, so accepting cookies here affects every
        // WebView in the app.
        CookieManager cookieManager = CookieManager.getInstance();
        //允许cookie保存
        cookieManager.setAcceptCookie(true);
        //根据混合内容模式进行设置WebView是否允许访问第三方Cookies。混合模式例如:在https访问http时是第三方内容
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Third-party cookies are allowed per WebView, so only this instance is affected.
        cookieManager.setAcceptThirdPartyCookies(binding.webView, true);

        //允许webview对文件的操作
        binding.webView.getSettings().setAllowFileAccess(true);
        // Local file access stays on, but pages loaded from file URLs may not read other files or
        // reach other origins.
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);

        // 启用 DOM storage
        binding.webView.getSettings().setDomStorageEnabled(true);
        // The directory name passed to getDir is created if missing, inside app-private storage,
        // and its path is used for geolocation data.
        binding.webView.getSettings().setDatabaseEnabled(true);
        binding.webView.getSettings().setGeolocationEnabled(true);
        // 设置地理位置数据库路径
        String geolocationDbPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        binding.webView.getSettings().setGeolocationDatabasePath(geolocationDbPath);

        WebSettings settings = binding.webView.getSettings();
        /* 设置支持缩放 */
        settings.setBuiltInZoomControls(true);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden; wide viewport with
        // overview mode fits wide pages to the screen width.
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);

        // JavaScript is required by the Blob bridge registered next, which page scripts reach as
        // the global object named Android.
        settings.setJavaScriptEnabled(true); // 启用JS

        settings.setGeolocationEnabled(true);

        // 初始化原生跨域下载桥接（Blob 下载兜底）
        binding.webView.addJavascriptInterface(new BlobDownloadBridge(this, self), "Android");


        // The stored "pc_mode" flag picks a desktop user agent; otherwise a mobile user agent is
        // sent.
        if (MMKV.defaultMMKV().getBoolean("pc_mode", false)) {
            binding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0.3 Safari/605.1.15");
        } else {
            binding.webView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 16_2 like Mac OS X) AppleWebKit/537.36 (KHTML, like Gecko) Version/16.2 Mobile/15E148 Safari/537.36");
        }

        // With the stored "noPic" flag set, images fetched over the network are not loaded.
        settings.setBlockNetworkImage(MMKV.defaultMMKV().getBoolean("noPic", false));
        // 统一处理所有URL加载（包括JavaScript重定向）
        bindWebListeners();
        // WebView 暗黑模式（强制暗黑）
        try {
            // For setForceDark, 2 is FORCE_DARK_ON and 0 is FORCE_DARK_OFF, chosen from the
            // activity's darkMode flag.
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                if (darkMode) {
                    WebSettingsCompat.setForceDark(binding.webView.getSettings(), 2);
                    System.out.println("开启强制暗黑模式");
                } else {
                    WebSettingsCompat.setForceDark(binding.webView.getSettings(), 0);
                }

            }
            // The dark strategy is set through the support library's boundary interface on the
            // converted settings object instead of through the public compat method.
            if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
                WebSettings darkSettings = binding.webView.getSettings();
                // 当前WebView不支持暗黑策略时抛出异常
                if (!WebViewFeatureInternal.FORCE_DARK_STRATEGY.isSupported()) {
                    // Mirrors the support check made before talking to the WebView provider; like
                    // any other failure in this block, it is caught below so page loading still
                    // continues.
                    throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                }
                (ViewFinder.castTo(WebSettingsBoundaryInterface.class,
                        WebViewGlueCommunicator.getFactory().getWebkitToCompatConverter().convertSettings(darkSettings)))
                        .setForceDarkBehavior(1);
            }
        } catch (Exception e) {
            // Dark-mode setup is treated as optional: any exception is printed and configuration
            // goes on.
            e.printStackTrace();
        }


        // Empty URLs are ignored by loadUrl2, so in sniffer mode with no link nothing loads until
        // the user enters one.
        loadUrl2(url);
    }

    /**
     * Installs the long-press, download, chrome and page clients, each built with this activity
     * and an integer argument; each setter replaces the previous listener, so calling this again
     * leaves fresh instances in place.
     */
    public void bindWebListeners() {

        // 设置WebView长按事件
        binding.webView.setOnLongClickListener(new WheelLongClickListener(this, 2));

        // 设置下载监听器
        binding.webView.setDownloadListener(new BrowseDownloadListener(this, 0));

        // 设置WebChromeClient处理地理位置权限请求和JavaScript弹出框
        binding.webView.setWebChromeClient(new DialogChromeClient(this, 1));

        // 设置自定义的WebViewClient
        binding.webView.setWebViewClient(new BrowseWebViewClient(this, 0));
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 500 ms close the activity whatever the history; for example
        // presses at 1000 and 1300 ms differ by 300 and finish. A slower press records its time
        // and goes back one page, or closes the activity when there is no history or the start URL
        // is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - time < 500) {
                finish();
                return true;
            } else time = currentTime;
            // Stops going back at the start URL, so history that existed before that page is not
            // revisited.
            if (binding.webView.canGoBack() && !binding.webView.getUrl().equals(url)) {
                binding.webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is treated as the file chooser result; any other code goes to the
        // superclass.
        if (requestCode == 1) {  // FILE_CHOOSER_REQUEST_CODE
            // Without a waiting callback there is nobody to deliver results to, so the result is
            // dropped.
            if (filePathCallback == null) return;

            Uri[] results = null;

            // 检查结果是否有效
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // 处理单个文件选择
                    String dataString = data.getDataString();
                    // A single pick arrives as the data URI; several picks arrive as ClipData, one
                    // URI per item, so three selected files give an array of length 3.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                    // 处理多个文件选择（Android API 18+）
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            results[i] = clipData.getItemAt(i).getUri();
                        }
                    }
                }
                // 处理相机拍摄的照片
                if (results == null && cameraPhotoPath != null) {
                    // The camera path is used only when the chooser data gave no URI, so a picked
                    // file takes precedence over a photo.
                    try {
                        results = new Uri[]{Uri.parse(cameraPhotoPath)};
                    } catch (Exception e) {
                        Log.e("WebView", "处理相机照片失败", e);
                    }
                }
            }

            // 返回结果给WebView
            try {
                // A null result, from a cancel or an empty return, tells the WebView that nothing
                // was chosen.
                filePathCallback.onReceiveValue(results);
            } catch (Exception e) {
                Log.e("WebView", "处理文件回调失败", e);
            } finally {
                // Clearing both in finally ensures the callback is answered only once and that the
                // next chooser starts without a stale photo path.
                filePathCallback = null;
                cameraPhotoPath = null;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 103 and 104 are the image and storage permission requests, and only the first
        // grant result is checked. A grant retries saveImage with the URL stashed in
        // pendingImageUrl, then clears it.
        if (requestCode == 103 || requestCode == 104) {
            boolean permanentlyDenied = false;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，继续保存待处理的图片
                if (pendingImageUrl != null) {
                    saveImage(pendingImageUrl);
                    pendingImageUrl = null;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 无法再次弹出权限申请时引导用户去系统设置
                if (requestCode == 103) {
                    // After a denial on API 23 and above, a false rationale result is taken to
                    // mean the system will not ask again, so a dialog with a settings button is
                    // shown; otherwise only a toast. Below API 23 a denial does nothing.
                    permanentlyDenied = !PermissionChecker.shouldShowImagePermissionRationale(this);
                } else if (requestCode == 104) {
                    permanentlyDenied = !PermissionChecker.shouldShowStoragePermissionRationale(this);
                }
                if (permanentlyDenied) {
                    DialogManager.getInstance().showAlertOnMainThread(
                            new DialogAction(this, 22), self, "权限获取失败",
                            "没有存储权限，将无法保存图片。请在系统设置中开启相应权限。",
                            "去设置", "取消", "", true);
                } else {
                    ToastUtils.showFadingToast(self, "未授予存储权限，无法保存图片");
                }
            }
        }
    }

    /**
     * Each button is enabled only when the WebView can move that way, and shown at half opacity
     * otherwise.
     */
    public void updateNavButtons() {
        binding.backButton.setEnabled(binding.webView.canGoBack());
        binding.backButton.setAlpha(binding.webView.canGoBack() ? 1f : 0.5f);
        binding.forwardButton.setEnabled(binding.webView.canGoForward());
        binding.forwardButton.setAlpha(binding.webView.canGoForward() ? 1f : 0.5f);
    }

    // 将 URL 加载入口统一处理，便于区分特殊站点
    public void loadUrl2(String target) {
        // Null or empty targets are ignored. One feedback site gets a POST instead of a GET, whose
        // form-encoded body carries nickname, avatar and openid from the user session. Empty
        // values fall back to fixed defaults, and each is passed through Uri.encode, so a nickname
        // of "A B" is sent as "A%20B".
        if (target == null || target.isEmpty()) return;
        if (target.contains("support.qq.com/product/")) {
            // 腾讯反馈H5：使用 POST 传递昵称/头像/openid
            String openId = UserSession.getOpenId();
            String nickname = UserSession.getNickname();
            String avatar = UserSession.getAvatar();
            boolean logined = !openId.isEmpty();
            if (!logined) {
                openId = "tucao_123";
            }
            if (nickname.isEmpty()) {
                nickname = "tucao_test";
            }
            if (avatar.isEmpty()) {
                avatar = "https://txc.qq.com/static/desktop/img/products/def-product-logo.png";
            }
            StringBuilder postData = new StringBuilder();
            postData.append("nickname=").append(Uri.encode(nickname))
                    .append("&avatar=").append(Uri.encode(avatar))
                    .append("&openid=").append(Uri.encode(openId));
            // postUrl expects an application/x-www-form-urlencoded body; the bytes come from the
            // platform default charset, UTF-8 on Android.
            binding.webView.postUrl(target, postData.toString().getBytes());
            return;
        }
        binding.webView.loadUrl(target);
    }

    public void saveImage(String imageUrl) {
        // 检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+
            // Android 13 and later need READ_MEDIA_IMAGES, Android 10 and earlier need
            // WRITE_EXTERNAL_STORAGE, and Android 11 and 12 save without any check. When the
            // permission is missing, a confirm dialog is shown whose callback receives imageUrl
            // and the branch index, and the method returns without saving.
            if (PermissionChecker.checkSelfPermission(self, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                DialogManager.showConfirmDialog(
                        self,
                        "权限请求",
                        "保存图片需要媒体权限，应用将请求访问您的图片。\n\n授予权限后，图片将被保存到您的相册中。",
                        "允许",
                        "取消",
                        "",
                        new StoragePermissionCallback(this, imageUrl, 1)
                );
                return;
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) { // Android 10及以下
            if (PermissionChecker.checkSelfPermission(self, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                DialogManager.showConfirmDialog(
                        self,
                        "权限请求",
                        "保存图片需要存储权限，应用将请求访问您的存储空间。\n\n授予权限后，图片将被保存到您的相册中。",
                        "允许",
                        "取消",
                        "",
                        new StoragePermissionCallback(this, imageUrl, 0)
                );
                return;
            }
        }

        // 直接保存图片（不下载）
        try {
            // The string is decoded as Base64 image data rather than fetched, so a remote http
            // address gives no bitmap and the "cannot parse" toast.
            Bitmap bitmap = BitmapUtils.decodeBase64(imageUrl);
            if (bitmap != null) {
                // 生成文件名
                String fileName = "img_" + System.currentTimeMillis() + ".png";

                // 保存到相册
                if (BitmapUtils.saveImageToGallery(self, bitmap, fileName)) {
                    // The file name uses the current time in milliseconds, for example
                    // img_1700000000000.png.
                    ToastUtils.showFadingToast(self, "图片已保存到相册");
                } else {
                    ToastUtils.showFadingToast(self, "图片保存失败");
                }
            } else {
                ToastUtils.showFadingToast(self, "无法解析图片数据");
            }
        } catch (Exception e) {
            // Failures are reported through ErrorReporter and not rethrown, so the caller never
            // sees an exception.
            ErrorReporter.logError(e, new StringBuilder("保存图片出错: "), self);
        }
    }

    /**
     * 保存Blob数据
     */
    public void saveBlobData(String base64Data, String fileName, String mimeType) {
        // Logs the name, type and data length, where a null payload is logged as length 0, and
        // then hands the save to BlobSaveTask on the main thread; runOnUiThread runs it
        // immediately when already on the main thread and posts it otherwise.
        Log.d("BlobDownload", "开始保存Blob数据");
        Log.d("BlobDownload", "文件名: " + fileName);
        Log.d("BlobDownload", "MIME类型: " + mimeType);
        Log.d("BlobDownload", "Base64数据长度: " + (base64Data != null ? base64Data.length() : 0));
        runOnUiThread(new BlobSaveTask(this,  mimeType, base64Data, fileName,0));
    }

    /**
     * 显示URL输入对话框
     */

    public void showUrlInputDialog() {
        // 获取当前URL作为初始值
        String currentUrl = (binding.webView.getUrl() != null) ? binding.webView.getUrl() : "";


        // Prefills the input with the WebView's current URL, or "" before any page has loaded; the
        // entered text is handled by UrlBrowseCallbacks built with argument 1.
        DialogManager.getInstance().showDelayedDialog(
                self,
                "输入网址",
                "请输入要访问的网址或包含网址的文本",
                currentUrl,
                false,
                "",
                new UrlBrowseCallbacks(this,  1)
        );
    }

    /**
     * 收集指定属性的URL
     */
    public void collectAttributeUrls(Elements elements, String attribute) {
        // jsoup's attr returns "" for a missing attribute, and queueDownload drops empty strings,
        // so elements without the attribute are skipped; passing an "abs:" attribute name yields
        // URLs resolved against the page base.
        for (Element element : elements) {
            String url = element.attr(attribute);
            queueDownload(url);
        }
    }

    /**
     * 收集srcset属性中的URL
     */
    public void collectSrcsetUrls(Elements elements) {
        for (Element element : elements) {
            String srcset = element.attr("abs:srcset");
            // A srcset lists comma-separated candidates, each a URL plus an optional descriptor;
            // "a.jpg 1x, b.jpg 2x" yields a.jpg and b.jpg, since only the first
            // whitespace-separated token of each candidate is kept.
            String[] sources = srcset.split(",");
            for (String source : sources) {
                String[] parts = source.trim().split("\\s+");
                if (parts.length > 0) {
                    queueDownload(parts[0]);
                }
            }
        }
    }

    /**
     * Empty URLs and URLs already in downloadingUrls are skipped, so each distinct URL starts at
     * most one worker thread while it stays in the set. HashSet is not thread-safe, and here it is
     * read and written on the caller's thread before the thread starts.
     */
    public void queueDownload(String absUrl) {
        if (TextUtils.isEmpty(absUrl)) return;
        if (downloadingUrls.contains(absUrl)) return;
        downloadingUrls.add(absUrl);
        new Thread(new TaskRunnable(8, this, absUrl)).start();
    }

    /**
     * 根据URL和MIME类型判断资源类型：2视频，1音频，3图片，0未知
     */
    public static int getMediaType(String resourceUrl, String mimeType) {
        // resourceUrl must not be null, since it is lowercased unconditionally; the MIME type is
        // compared as given, without lowercasing.
        String lowerUrl = resourceUrl.toLowerCase();
        // The MIME type wins when it names a video, audio or image type; only then are the
        // extension and path keyword checks tried.
        if (mimeType != null) {
            if (mimeType.startsWith("video/")) {
                return 2;
            }
            if (mimeType.startsWith("audio/")) {
                return 1;
            }
            if (mimeType.startsWith("image/")) {
                return 3;
            }
        }
        // 按文件扩展名判断
        if (lowerUrl.matches(".*\\.(mp4|m3u8|avi|mkv|mov|flv|wmv|ts|3gp|f4v|webm|mpeg|mpg|vob|ogv|m4v|h264)$")) {
            // Extensions must end the string, so "a.mp4" gives 2 but "a.mp4?x=1" fails every
            // extension check and falls through to the path keywords.
            return 2;
        }
        // "webm" and "mpeg" also appear in the video list above, which is checked first, so those
        // extensions always give 2.
        if (lowerUrl.matches(".*\\.(mp3|wav|ogg|m4a|aac|flac|wma|mp2|mpeg|midi|amr|opus|webm|3ga)$")) {
            return 1;
        }
        if (lowerUrl.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp|tiff|svg|ico|heic|heif|raw)$")) {
            return 3;
        }
        // 按路径关键字判断
        if (lowerUrl.matches(".*/(video|stream|videos|v|media|movie)/.*")) {
            return 2;
        }
        if (lowerUrl.matches(".*/(audio|music|audios|track|sound)/.*")) {
            return 1;
        }
        if (lowerUrl.matches(".*/(image|images|img|photo|photos|pic|pics|gallery)/.*")) {
            return 3;
        }
        // 0 covers anything not matched by MIME type, extension or path keyword.
        return 0;
    }

    /**
     * 从文本中提取URL
     */
    public static String extractUrl(String text) {
        // Null or empty text gives null, as does text where none of the three patterns below
        // matches.
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // URL匹配模式，支持各种格式的HTTP/HTTPS URL
        String urlPattern = "(https?://|ftp://|ftps://)[\\w\\-._~:/?#\\[\\]@!\\$&'\\(\\)\\*\\+,;=.%]+";
        Pattern pattern = Pattern.compile(urlPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);

        if (matcher.find()) {
            String url = matcher.group();
            System.out.println("从文本中提取到URL: " + url);
            return url;
        }

        // 如果没有找到标准URL格式，尝试匹配域名格式
        String domainPattern = "(www\\.)?[a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?(\\.[a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?)*\\.[a-zA-Z]{2,}(:\\d+)?(/[\\w\\-._~:/?#\\[\\]@!\\$&'\\(\\)\\*\\+,;=.%]*)?";
        Pattern domainPatternCompiled = Pattern.compile(domainPattern, Pattern.CASE_INSENSITIVE);
        Matcher domainMatcher = domainPatternCompiled.matcher(text);

        if (domainMatcher.find()) {
            String domain = domainMatcher.group();
            System.out.println("从文本中提取到域名: " + domain);
            return domain;
        }

        // 尝试匹配IP地址格式
        String ipPattern = "\\b(?:\\d{1,3}\\.){3}\\d{1,3}(:\\d+)?(/[\\w\\-._~:/?#\\[\\]@!\\$&'\\(\\)\\*\\+,;=.%]*)?";
        Pattern ipPatternCompiled = Pattern.compile(ipPattern, Pattern.CASE_INSENSITIVE);
        Matcher ipMatcher = ipPatternCompiled.matcher(text);

        if (ipMatcher.find()) {
            String ip = ipMatcher.group();
            System.out.println("从文本中提取到IP地址: " + ip);
            return ip;
        }

        System.out.println("未从文本中提取到有效URL: " + text);
        return null;
    }

    /**
     * 根据MIME类型获取文件扩展名
     */
    public static String mimeToExtension(String mimeType) {
        // The MIME type is lowercased before lookup; empty, unknown or parameterized values such
        // as "text/plain; charset=utf-8" all give ".bin".
        if (TextUtils.isEmpty(mimeType)) return ".bin";

        switch (mimeType.toLowerCase()) {
            case "image/jpeg":
                return ".jpg";
            case "image/png":
                return ".png";
            case "image/gif":
                return ".gif";
            case "image/webp":
                return ".webp";
            case "video/mp4":
                return ".mp4";
            case "video/webm":
                return ".webm";
            case "video/avi":
                return ".avi";
            case "audio/mpeg":
                return ".mp3";
            case "audio/wav":
                return ".wav";
            case "audio/ogg":
                return ".ogg";
            case "application/pdf":
                return ".pdf";
            case "application/zip":
                return ".zip";
            case "application/x-rar-compressed":
                return ".rar";
            case "text/plain":
                return ".txt";
            case "text/html":
                return ".html";
            case "application/xml":
                return ".xml";
            case "application/json":
                return ".json";
            case "application/msword":
                return ".doc";
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                return ".docx";
            case "application/vnd.ms-excel":
                return ".xls";
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return ".xlsx";
            default:
                return ".bin";
        }
    }

    /**
     * 从Content-Disposition头部提取文件名
     */
    public static String extractFileName(String contentDisposition) {
        // Only the plain "filename=" parameter is read, and its first occurrence wins; a header
        // without it gives null.
        if (contentDisposition != null && contentDisposition.contains("filename=")) {
            String fileName = contentDisposition.substring(contentDisposition.indexOf("filename=") + 9);
            // Quoted form: 'attachment; filename="a b.pdf"; size=3' loses the opening quote and is
            // cut at the next quote, giving 'a b.pdf'.
            if (fileName.startsWith("\"")) {
                fileName = fileName.substring(1);
                int end = fileName.indexOf('"');
                if (end >= 0) {
                    fileName = fileName.substring(0, end);
                }
            } else {
                // Unquoted form: 'attachment; filename=x.txt; y' is cut at the first semicolon and
                // trimmed, giving 'x.txt'.
                int end = fileName.indexOf(';');
                if (end >= 0) {
                    fileName = fileName.substring(0, end);
                }
                fileName = fileName.trim();
            }
            // Strips a trailing quote left in the unquoted branch, for example 'x.txt"' becomes
            // 'x.txt'.
            if (fileName.endsWith("\"")) {
                fileName = fileName.substring(0, fileName.length() - 1);
            }
            return fileName;
        }
        return null;
    }

    /**
     * 创建图片文件
     */
    public static File createImageFile() throws IOException {
        // The timestamp uses the default locale and time zone; createTempFile adds random
        // characters between prefix and suffix and creates the empty file, throwing IOException if
        // the public Pictures directory cannot be written.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * 更新资源嗅探角标和启动按钮
     */
    public void updateSniffBadge() {
        // The count comes from the shared TrimPathManager list, so it reflects every resource
        // sniffed since that list was last cleared.
        TrimPathManager tm = TrimPathManager.getInstance();
        int sniffCount = tm.trims.size();

        // The count and filled badge show only when there are resources and the sniff button is
        // visible; otherwise the badge shows 0.
        if (sniffCount > 0 && binding.sniffButton.getVisibility() == View.VISIBLE) {
            // 有内容时显示完整按钮和角标，首次显示用户引导
            if (MMKV.defaultMMKV().decodeBool("GuideButton_sniff", true) && !StoragePaths.storageReady) {
                // The static flag is set before the dialog is shown, so the guide appears at most
                // once while the flag stays true, and only while the stored "GuideButton_sniff"
                // preference is still true.
                StoragePaths.storageReady = true;
                DialogManager.getInstance().showAlertOnMainThread(
                        new ActionCallback(this, 21),self,"用户引导","我来教您一些快捷方式吧！\n"+"如何查看嗅探的资源呢？","开始引导","","",false);
            }

            binding.sniffBadge.setBackgroundResource(2131232011);
            binding.sniffCount.setText(String.valueOf(sniffCount));
        } else {
            // 无内容时显示圆环背景，角标无内容
            binding.sniffBadge.setBackgroundResource(2131232010);
            binding.sniffCount.setText("0");
        }

        // 刷新资源列表（如果资源列表页面已打开）
        Intent intent = new Intent("com.elderex.toolbox.RESOURCE_UPDATE");
        // The broadcast is sent on every call, even when the count has not changed, so any
        // receiver registered for this action can refresh its list.
        sendBroadcast(intent);
    }


}
