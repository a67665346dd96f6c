/*
 * Fetches a daily digest from a remote endpoint, lists it, reads it aloud and saves its picture to
 * the device's pictures folder. onCreate binds the views, registers the permission launcher, sets
 * up the list adapter and TextToSpeech, then calls loadMorningPaper, which shows the progress bar
 * and enqueues an OkHttp request handled by CallbackDispatcher. The save menu item requires a
 * non-empty imageUrl. saveImage then either starts News60sTask on a new thread or prepares the
 * list view for capture. saveBitmap writes a bitmap through MediaStore on Android 10 and later, or
 * to a file under public Pictures/News60s before that, and posts every outcome to mainHandler.
 */
package com.elderex.toolbox.functions.news60s;

import app.namecheck.ActivityActionRunnable;
import app.adapter.MultiTypeAdapter;
import app.ThemedActivity;
import app.async.UiTaskRunnable;
import app.binding.HomeScreenBinding;
import app.cache2.CallbackDispatcher;
import app.permission.PermissionChecker;
import app.ui3.DialogManager;
import app.dispatch3.Dispatcher;
import app.text.UrlBuilder;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.dialog.DialogClickListener;
import app.news.TtsInitListener;
import news60s.News60sClickListener;
import news60s.News60sData;
import news60s.News60sFailureTask;
import news60s.News60sTask;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.material.snackbar.Snackbar;
import app.browse.MultiActionHandler;
import app.util.AppUtils;
import views.ViewFinder;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class News60sActivity extends ThemedActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Bound to the main looper, so saveBitmap can hand its UI follow-ups to the main thread
     * whatever thread it runs on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public HomeScreenBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * An empty value means no image is available; both the save menu item and saveImage branch on
     * it.
     */
    public String imageUrl = "";
    public TextToSpeech tts;
    public boolean speaking = false;
    /**
     * Registered in onCreate, before the activity starts, and launched only for the storage
     * permission on versions below Android 10.
     */
    public ActivityResultLauncher permissionLauncher;
    /**
     * Reset at the start of every saveBitmap call, as is savedImagePath.
     */
    public Uri imageUri;
    /**
     * Set only on the pre-Android 10 path, and shown by showSaveSuccessDialog on those versions.
     */
    public String savedImagePath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定布局视图，缺少必需视图时抛出异常
        View view = getLayoutInflater().inflate(2131558601, null, false);
        // missingId tracks the lookup in progress so the exception reports the first required view
        // that is absent.
        int missingId = 2131361955;
        // This first view is only checked for presence and is not passed into the binding.
        if (ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362532;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131362532);
            if (imageView != null) {
                missingId = 2131362533;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, 2131362533);
                if (contentLayout != null) {
                    missingId = 2131362556;
                    TextView textView = (TextView) ViewFinder.findChildViewById(view, 2131362556);
                    if (textView != null) {
                        missingId = 2131363265;
                        View errorView = ViewFinder.findChildViewById(view, 2131363265);
                        if (errorView != null) {
                            // The error panel is wrapped by MultiActionHandler; its source is
                            // later cast to the retry MaterialButton and its target to the
                            // ConstraintLayout that is shown or hidden.
                            MultiActionHandler errorBinding = MultiActionHandler.bindView(errorView);
                            missingId = 2131363694;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
                            if (progressBar != null) {
                                missingId = 2131363945;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                                if (recyclerView != null) {
                                    missingId = 2131364469;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                    if (toolbar != null) {
                                        binding = new HomeScreenBinding((CoordinatorLayout) view, imageView, contentLayout,
                                                textView, errorBinding, progressBar, recyclerView, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        setContentView(view);
        
        // 初始化权限请求
        permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new DialogClickListener(this, 14));

        // As the casts in this class show, binding.tagChip holds the Toolbar, avatarImage the
        // RecyclerView, toolbar the ProgressBar and nameInput the error panel binding.
        setSupportActionBar((Toolbar) binding.tagChip);
        ((Toolbar) binding.tagChip).setNavigationOnClickListener(new News60sClickListener(this, 1));

        // 初始化RecyclerView
        adapter = new MultiTypeAdapter(this);
        ((RecyclerView) binding.avatarImage).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.avatarImage).getContext()));
        ((RecyclerView) binding.avatarImage).setAdapter(adapter);
        
        // 设置数据加载按钮的点击事件
        ((MaterialButton) ((MultiActionHandler) binding.nameInput).source).setOnClickListener(new News60sClickListener(this, 0));

        // 初始化TTS
        System.out.println("开始初始化TTS");
        // The engine starts asynchronously; TtsInitListener receives the result of its
        // initialisation.
        tts = new TextToSpeech(this, new TtsInitListener(this, 1));

        // The first fetch starts immediately, with the progress bar shown by loadMorningPaper
        // itself.
        loadMorningPaper();
    }

    /**
     * Each call builds a new OkHttpClient, and enqueue runs the request off the main thread, so
     * the response and failure handling live in CallbackDispatcher.
     */
    public final void loadMorningPaper() {
        // 显示加载状态，隐藏错误状态
        ((ProgressBar) binding.toolbar).setVisibility(View.VISIBLE);
        ((ConstraintLayout) ((MultiActionHandler) binding.nameInput).target).setVisibility(View.GONE);

        String url = "https://api.newsfeed.example/api3/tool/api/getMorningPaper";
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new CallbackDispatcher(this, 20));
    }

    /**
     * The loading dialog is shown before either branch starts; onDestroy dismisses it if the
     * activity goes away first.
     */
    public final void saveImage() {
        // 显示保存中的提示
        DialogManager.getInstance().showLoadingDialog(this, "保存中...");

        // 优先使用API提供的图片URL
        if (!imageUrl.isEmpty()) {
            // The API image is handled on a separate thread so network work stays off the main
            // thread.
            new Thread(new News60sTask(this, 5)).start();
        } else {
            // Without an image URL, the list view itself is prepared for capture: drawing cache
            // on, software layer, then the capture is posted to run on the view's own message
            // queue.
            RecyclerView view = (RecyclerView) binding.avatarImage;
            
            // 启用绘图缓存
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            
            // 使用软件渲染层
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            
            // 通过视图的消息队列处理
            view.post(new ActivityActionRunnable(19, this, view));
        }
    }

    /**
     * A null or already recycled bitmap ends the save at once, with News60sTask posted to the main
     * thread instead of any write.
     */
    public final void saveBitmap(Bitmap bitmap) {
        // 检查 bitmap 是否有效
        if (bitmap == null || bitmap.isRecycled()) {
            mainHandler.post(new News60sTask(this, 6));
            return;
        }
        
        // The name is "News60s_" plus a timestamp in yyyyMMdd_HHmmss form plus ".jpg", so it
        // changes once per second.
        String fileName = "News60s_" + UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())) + ".jpg";
        
        // 重置保存路径和URI
        savedImagePath = null;
        imageUri = null;

        try {
            // From Android 10, the image goes through MediaStore under Pictures/News60s.
            // IS_PENDING set to 1 marks the entry as unfinished while it is written, and that work
            // is posted to the main thread together with the bitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, 
                        Environment.DIRECTORY_PICTURES + "/News60s");
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

                mainHandler.post(new UiTaskRunnable(this, contentValues, bitmap, 9));
            } else {
                // Before Android 10, the file is written straight into the public Pictures/News60s
                // folder, which needs the storage permission requested from the save menu item.
                File picturesDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "News60s");
                
                if (!picturesDir.exists()) {
                    // A failed mkdirs is turned into an IOException so it reaches the IOException
                    // handler below.
                    if (!picturesDir.mkdirs()) {
                        throw new IOException("创建目录失败");
                    }
                }
                
                File imageFile = new File(picturesDir, fileName);
                try {
                    try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                        // JPEG at quality 95; the path is recorded before the success runnable is
                        // posted so the dialog can show it.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                        fos.flush();
                        savedImagePath = imageFile.getAbsolutePath();
                        mainHandler.post(new ActivityActionRunnable(20, this, imageFile));
                    }
                } finally {
                    // 确保释放bitmap资源
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            mainHandler.post(new ActivityActionRunnable(21, this, e));
        } catch (Exception e) {
            e.printStackTrace();
            mainHandler.post(new News60sFailureTask(this, e, 1));
        }
    }

    /**
     * Returns early when called after destruction, such as from a late network callback. Otherwise
     * it hides the progress bar and shows the error panel before the snackbar.
     */
    public final void showSnackbar(String text) {
        if (binding == null || isDestroyed()) return;
        ((ProgressBar) binding.toolbar).setVisibility(View.GONE);
        ((ConstraintLayout) ((MultiActionHandler) binding.nameInput).target).setVisibility(View.VISIBLE);
        Snackbar.make((CoordinatorLayout) binding.rootView, text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * On Android 10 and later only a fixed album label is shown, because the MediaStore path
     * leaves savedImagePath null; older versions show the full file path.
     */
    public final void showSaveSuccessDialog() {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = "相册/Pictures/News60s"; // 简化的相册路径
        } else {
            path = savedImagePath; // 传统存储使用完整路径
        }

        // The three button labels are open, share and confirm; the Dispatcher built with this
        // activity handles the clicks.
        DialogManager.getInstance().showAlertOnMainThread(
                new Dispatcher(this, 19),
                this,
                "保存成功",
                "图片已保存到: " + path,
                "打开",
                "分享",
                "确定",
                true
        );
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Bundle params;
        System.out.println("onOptionsItemSelected - itemId: " + item.getItemId());
        if (item.getItemId() == R.id.toggleSpeak) {
            System.out.println("朗读菜单被点击");
            // 朗读全部新闻
            System.out.println("toggleSpeak - isSpeaking: " + speaking);
            // When the engine has already stopped by itself, the flag and icon are left as they
            // are.
            if (speaking) {
                if (tts != null && tts.isSpeaking()) {
                    tts.stop();
                    speaking = false;
                    updateSpeakIcon();
                }
            } else {
                if (tts == null) {
                    AppUtils.showFadingToast(self, "TTS未初始化");
                    return true;
                }
                System.out.println("getSpeakContent - adapter: " + adapter);
                System.out.println("getSpeakContent - items: " + (adapter != null ? ((ArrayList) adapter.items).size() : "null"));
                
                String speakText = null;
                // Unlike NewsActivity, every item is read with no limit of ten, each as "第" +
                // d.index + "条，" + d.text + "，". The number comes from the item's own index field,
                // not its list position.
                if (adapter != null && !((ArrayList) adapter.items).isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("60秒读懂世界，");
                    for (int i = 0; i < ((ArrayList) adapter.items).size(); i++) {
                        News60sData d = (News60sData) ((ArrayList) adapter.items).get(i);
                        sb.append("第").append(d.index).append("条，").append(d.text).append("，");
                    }
                    speakText = sb.toString();
                }
                System.out.println("朗读内容: " + speakText);

                if (speakText != null && !speakText.isEmpty()) {
                    params = new Bundle();
                    String utterId = "news60s";
                    params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utterId);
                    // QUEUE_FLUSH replaces any speech in progress; the utterance id "news60s" is
                    // passed both in the bundle and as the id argument.
                    tts.speak(speakText, TextToSpeech.QUEUE_FLUSH, params, utterId);
                } else {
                    AppUtils.showFadingToast(self, "没有可朗读的内容");
                }
            }
            return true;
        }
        if (item.getItemId() == R.id.save) {
            // Nothing is saved without an image URL. Android 10 and later needs no write
            // permission; older versions first ask through permissionLauncher, whose result is
            // handled by the DialogClickListener registered in onCreate.
            if (!imageUrl.isEmpty()){
                // 检查权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10+及以上版本直接尝试保存
                    saveImage();
                } else if (PermissionChecker.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 低版本需要判断权限
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    saveImage();
                }
            }else {
                AppUtils.showFadingToast(self, "未获取到图片资源");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // TTS is stopped and shut down, and the shared loading dialog dismissed, so neither
        // outlives this activity.
        super.onDestroy();
        // 释放TTS资源
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        // 释放对话框资源
        DialogManager.getInstance().dismissLoadingDialog();
        // 清理binding引用
        binding = null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // R.menu.news_60s supplies the toggleSpeak and save items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.news_60s, menu);
        return true;
    }

    public final void updateSpeakIcon() {
        // Uses the Toolbar held in binding.tagChip; the item can be missing before the menu is
        // inflated.
        MenuItem item = ((Toolbar) binding.tagChip).getMenu().findItem(R.id.toggleSpeak);
        if (item != null) {
            item.setIcon(speaking ? R.drawable.ic_sound : R.drawable.ic_sound_2);
        }
    }
}
