/*
 * Takes a photo of a medicine package through the camera, runs text recognition on a background
 * thread and has a MarkdownView for output. onCreate checks the layout views and builds a local
 * MLTextAnalyzer set to Chinese. It wires the toolbar, its menu and both cards to
 * MedicineClickListener and MedicineResultHandler objects, registers two permission launchers, and
 * adds the Github stylesheet to the MarkdownView. A photo goes through requestStoragePermission
 * first, which on Android 10 and lower may stop at an explanation dialog. launchCamera then
 * creates a temporary JPEG in the app's pictures directory and hands its content URI to the
 * TakePicture launcher. startRecognition needs photoUri and shows a progress dialog while an
 * ActionRunnable runs; onDestroy stops the analyzer.
 */
package com.elderex.toolbox.functions.medicineanalysis;

import app.medicine.callbacks.MedicineClickListener;

import app.cache.ActivityFunctionAddBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.medicine.callbacks.MedicineResultHandler;

import app.medicine.callbacks.HttpClientHolder;

import app.cache2.ActionCallback;

import app.adapter.ActionRunnable;

import app.util.AppUtils;

import app.text.UrlBuilder;

import app.permission.PermissionUtils;

import androidx.activity.result.ActivityResultLauncher;

import androidx.viewbinding.ViewBindings;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;

import br.tiagohm.markdownview.MarkdownView;
import br.tiagohm.markdownview.css.styles.Github;

import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MedicineAnalysisActivity extends ThemedActivity {

        public ActivityFunctionAddBinding binding;
        /**
         * Registered in a field initializer, which runs before onCreate; activity-result launchers
         * must be registered before the activity is started. TakePicture writes the image to the
         * URI given to launch and reports a Boolean success to MedicineResultHandler with selector
         * 1.
         */
        public final ActivityResultLauncher cameraLauncher = registerForActivityResult(
                        new ActivityResultContracts.TakePicture(),
                        new MedicineResultHandler(this, 1));
        /**
         * Both this launcher and pickImageLauncher use RequestPermission, so their handlers get
         * whether the one requested permission was granted.
         */
        public ActivityResultLauncher galleryLauncher;
        public ActivityResultLauncher pickImageLauncher;
        /**
         * startRecognition does nothing while this is null; no method in this class assigns it.
         */
        public Uri photoUri;
        public MarkdownView markdownView; 
        public HttpClientHolder styleHelper; 
        public MLTextAnalyzer textAnalyzer;
        /**
         * The no-argument Handler binds to the looper of the thread that creates the activity,
         * which is the main thread.
         */
        public final Handler handler = new Handler();

        /**
         * Replaced by launchCamera each time a new temporary file is created.
         */
        public File photoFile;

        @Override
        public final void onCreate(Bundle savedInstanceState) {  
                super.onCreate(savedInstanceState);

                View view = getLayoutInflater().inflate(2131558508, null, false);
                // Each view ID is stored before its lookup, so the exception at the end names the
                // first view that was absent.
                int missingId = 2131362290;
                CardView galleryCard = (CardView) ViewBindings.findChildViewById(view, 2131362290);
                if (galleryCard != null) {
                        missingId = 2131362296;
                        CardView cameraCard = (CardView) ViewBindings.findChildViewById(view, 2131362296);
                        if (cameraCard != null) {
                                missingId = 2131363284;
                                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363284);
                                if (contentLayout != null) {
                                        missingId = 2131363370;
                                        MarkdownView resultView = (MarkdownView) ViewBindings.findChildViewById(view, 2131363370);
                                        if (resultView != null) {
                                                missingId = 2131364469;
                                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131364469);
                                                if (toolbar != null) {
                                                        // The layout's top element must be a
                                                        // ConstraintLayout, or this cast throws.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        binding = new ActivityFunctionAddBinding(root, galleryCard, cameraCard,
                                                                        contentLayout, resultView, toolbar, 5);
                                                        setContentView(root);

                                                        
                                                        new MLLocalTextSetting.Factory()
                                                                        .setOCRMode(1)
                                                                        .setLanguage("zh")
                                                                        .create();
                                                        ThemedActivity self = this.self;
                                                        // Built from self, the context field inherited from
                                                        // ThemedActivity, for Chinese text in local OCR
                                                        // mode; onDestroy stops it.
                                                        textAnalyzer = new MLTextAnalyzer.Factory(self)
                                                                        .setLanguage("zh")
                                                                        .setLocalOCRMode(1)
                                                                        .create();
                                                        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new MedicineClickListener(this, 0));

                                                        
                                                        ((CardView) binding.cameraCard).setOnClickListener(new MedicineClickListener(this, 1));

                                                        
                                                        // Registered inside onCreate, which still comes
                                                        // before the activity starts, as the result API
                                                        // requires.
                                                        galleryLauncher = registerForActivityResult(
                                                                        new ActivityResultContracts.RequestPermission(),
                                                                        new MedicineResultHandler(this, 2));

                                                        
                                                        pickImageLauncher = registerForActivityResult(
                                                                        new ActivityResultContracts.RequestPermission(),
                                                                        new MedicineResultHandler(this, 3));

                                                        ((CardView) binding.galleryCard).setOnClickListener(new MedicineClickListener(this, 2));

                                                        
                                                        markdownView = (MarkdownView) binding.resultView;
                                                        
                                                        // The stylesheet is added once here, so any markdown
                                                        // loaded into this view later uses it.
                                                        markdownView.addStyleSheet(new Github());
                                                        styleHelper = new HttpClientHolder();

                                                        
                                                        ((MaterialToolbar) binding.toolbar).setOnMenuItemClickListener(new MedicineResultHandler(this, 0));
                                                        return;
                                                }
                                        }
                                }
                        }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
        }

        /**
         * Open camera to take medicine package photo
         */
        public final void requestStoragePermission() {
                // Only API 29 (Android 10) and lower check WRITE_EXTERNAL_STORAGE; newer versions
                // go straight to launchCamera.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        // 0 is PERMISSION_GRANTED, so any other result means the permission is
                        // missing.
                        if (PermissionUtils.checkSelfPermission(this,
                                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                                // 显示权限说明对话框
                                DialogManager.getInstance().showAlertOnMainThread(
                                                new ActionCallback(this, 7),
                                                this,
                                                "存储权限申请",
                                                "需要使用存储权限来保存拍摄的药品照片，以便进行识别分析。请允许使用存储权限。",
                                                "确定",
                                                "取消",
                                                "",
                                                true);
                                return;
                        }
                }

                
                // Reached when the permission is already held or the device is newer than API 29.
                launchCamera();
        }

        
        public final void launchCamera() {
                try {
                        // 获取应用数据目录
                        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        // Local time in the default locale: eight date digits, an underscore, then
                        // six time digits.
                        String timeStamp = UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
                        String imageFileName = UrlBuilder.buildName("JPEG_", timeStamp, "_");

                        
                        // createTempFile inserts a generated string between prefix and suffix, so
                        // two photos taken in the same second still get distinct files. It throws
                        // IOException when the file cannot be created.
                        photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);

                        
                        // The authority must match a FileProvider declared for this package whose
                        // paths cover the file; otherwise getUriForFile throws
                        // IllegalArgumentException, which the catch below does not handle.
                        Uri contentUri = FileProvider.getUriForFile(this,
                                        getApplicationContext().getPackageName() + ".fileProvider",
                                        photoFile);

                        
                        // The camera app writes the full-size image into the file behind this URI,
                        // not into an in-memory thumbnail.
                        cameraLauncher.launch(contentUri);
                } catch (IOException ex) {
                        // Only IOException from file creation ends here; the user sees a toast and
                        // the camera is not opened.
                        AppUtils.showFadingToast(self, "无法创建图片文件");
                }
        }

        /**
         * Start recognizing medicine information
         */
        public final void startRecognition() {
                // Without photoUri there is no dialog and no thread.
                if (photoUri == null) {
                        return;
                }

                // 显示进度对话框
                DialogManager.getInstance().showProgressDialog(self, "正在识别药品信息...", 1, 13);

                
                // Recognition runs off the UI thread; ActionRunnable receives this activity and
                // selector 15.
                new Thread(new ActionRunnable(this, 15)).start();
        }

        @Override
        public final void onDestroy() {
                super.onDestroy();

                // The null check covers an onCreate that threw before the analyzer was built, and
                // a second destroy.
                if (this.textAnalyzer != null) {
                        try {
                                // stop can throw IOException; it is printed, and the field is
                                // cleared either way so stop is not called again.
                                this.textAnalyzer.stop();
                        } catch (IOException e) {
                                e.printStackTrace();
                        }
                        this.textAnalyzer = null;
                }

                this.binding = null;
        }

        
        public static final int DEFAULT_REQUEST_CODE = 0;

}
