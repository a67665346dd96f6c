/*
 * Takes a photo of an ingredient list, runs on-device Chinese OCR on it and renders the result as
 * Markdown. The camera path goes requestStoragePermission, then a dialog or openCamera directly,
 * then takePhotoLauncher, which writes into photoFile. startRecognition needs imageUri, shows a
 * progress dialog and hands the work to a TaskRunnable on a new thread. The toolbar, cards and
 * launchers share the IngredientClickListener and IngredientActionHandler classes, and an integer
 * picks each one's role. onDestroy stops the analyzer and drops the binding.
 */
package com.elderex.toolbox.functions.ingredientrecognition;

import app.binding.MarkdownCardBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;

import br.tiagohm.markdownview.MarkdownView;
import br.tiagohm.markdownview.css.styles.Github;

import app.dispatch6.CallbackDispatcher;

import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;

import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import app.text.UrlBuilder;

import app.dispatch9.TaskRunnable;

import androidx.activity.result.ActivityResultLauncher;

import ingredients.HttpClientHolder;
import ingredients.IngredientActionHandler;
import ingredients.IngredientClickListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 配料识别功能主页面
 */
public class IngredientRecognitionActivity extends ThemedActivity {
    public static final int DEFAULT_MODE = 0;

    public MarkdownCardBinding binding;
    public File photoFile;
    public Uri imageUri;
    public MLTextAnalyzer textAnalyzer;
    public HttpClientHolder httpClientHolder;
    /**
     * The no-argument Handler uses the looper of the constructing thread; activities are created
     * on the main thread, so posts run on the UI thread.
     */
    public final Handler mainHandler = new Handler();
    public MarkdownView resultView;
    public ActivityResultLauncher galleryLauncher;
    public ActivityResultLauncher pickFileLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MarkdownCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 设置OCR识别器
        new MLLocalTextSetting.Factory()
                .setOCRMode(1)
                .setLanguage("zh")
                .create();
        // The analyzer is set to Chinese with local OCR mode 1, and onDestroy stops it.
        textAnalyzer = new MLTextAnalyzer.Factory(self)
                .setLanguage("zh")
                .setLocalOCRMode(1)
                .create();


        // 设置工具栏
        binding.toolbar.setNavigationOnClickListener(new IngredientClickListener(this, 0));
        binding.secondCard.setOnClickListener(new IngredientClickListener(this, 1));

        // 注册相册选择launcher
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new IngredientActionHandler(this, 2));
        pickFileLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new IngredientActionHandler(this, 3));

        // 设置卡片点击事件
        binding.firstCard.setOnClickListener(new IngredientClickListener(this, 2));

        // 初始化结果视图
        resultView = binding.markdownView;
        // Rendered Markdown uses the GitHub stylesheet.
        resultView.addStyleSheet(new Github());

        httpClientHolder = new HttpClientHolder();
        binding.toolbar.setOnMenuItemClickListener(new IngredientActionHandler(this, 0));
    }

    // 注册相机拍摄launcher
    public final ActivityResultLauncher takePhotoLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new IngredientActionHandler(this, 1));

    /**
     * 检查存储权限
     */
    public final void requestStoragePermission() {
        // The check only applies on Android 10 (Q) and below. On newer versions, or once the
        // permission is granted, the camera opens at once; otherwise a confirm dialog with
        // CallbackDispatcher role 24 is shown instead of requesting the permission directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(self, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 需要存储权限
            DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher(this, 24), this, "存储权限申请", "需要使用存储权限来保存拍摄的配料表照片，以便进行识别分析。请允许使用存储权限。", "确定", "取消", "", true);
        } else {
            // 不需要权限或已授予权限，直接打开相机
            openCamera();
        }
    }

    /**
     * 打开相机
     */
    public final void openCamera() {
        try {
            // 创建临时文件
            String timeStamp = UrlBuilder.formatCurrentTime(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
            String imageFileName = UrlBuilder.concat("JPEG_", timeStamp, "_");
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            photoFile = File.createTempFile(
                    imageFileName,  /* 前缀 */
                    ".jpg",         /* 后缀 */
                    storageDir      /* 目录 */
            );

            // 获取Uri
            Uri photoUri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".fileProvider",
                    photoFile);

            // The camera writes into photoFile through this content Uri; if the file can't be
            // created, the toast below is shown and the camera isn't launched.
            takePhotoLauncher.launch(photoUri);

        } catch (IOException e) {
            AppUtils.showFadingToast(self, "无法创建图片文件");
        }
    }

    /**
     * 开始识别
     */
    public final void startRecognition() {
        // Does nothing until an image Uri is set; the progress dialog goes up before the
        // background thread starts.
        if (imageUri == null) {
            return;
        }

        // 显示进度对话框
        DialogManager.getInstance().showProgressDialog(self, "正在识别配料...", 1, 13);

        // 在后台线程执行识别
        new Thread(new TaskRunnable(this, 10)).start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop can throw IOException, which is only logged; the field is cleared either way.
        if (textAnalyzer != null) {
            try {
                textAnalyzer.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
            textAnalyzer = null;
        }
        binding = null;
    }
}
