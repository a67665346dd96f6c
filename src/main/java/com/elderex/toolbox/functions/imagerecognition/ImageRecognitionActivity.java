/*
 * Offers a two-column grid of nine recognition categories and a camera capture flow. onCreate
 * binds the RecyclerView and toolbar, registers two permission launchers, fills the grid and takes
 * the DialogManager singleton as permissionHelper, which the capture chain needs. The chain runs
 * checkCameraPermission, then checkStoragePermission, then launchCamera; each check either shows a
 * prompt through permissionHelper or moves on to the next step. launchCamera targets a temporary
 * JPEG exposed through FileProvider, and the TakePicture result goes to ImageRecognitionCallbacks
 * code 1.
 */
package com.elderex.toolbox.functions.imagerecognition;

import app.adapter.MultiTypeAdapter;

import ui.support.CallbackHolder;

import app.ThemedActivity;

import app.ui3.DialogManager;

import dispatch.DispatchHandler;

import prompts.PromptCallback;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import app.imagerecognition.ImageRecognitionCallbacks;

import app.imagerecognition.NamedValue;

import click.ClickHandler;

import app.text.UrlBuilder;

import okhttp3.OkHttpClient;

import views.ViewFinder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ImageRecognitionActivity extends ThemedActivity {

    /**
     * primary holds the category RecyclerView and secondary the MaterialToolbar; each use casts to
     * that type.
     */
    public CallbackHolder binding;
    public Uri imageUri;
    /**
     * The file the current capture writes into; each launchCamera call replaces it.
     */
    public File tempImageFile;
    /**
     * Assigned only in onCreate and null before that, which is why onDestroy checks it before use.
     */
    public DialogManager permissionHelper;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final OkHttpClient recognitionHelper = new OkHttpClient();
    public static final int INITIAL_CODE = 0;
    public MultiTypeAdapter categoryAdapter;
    public String selectedCategory = "通用";

    public ActivityResultLauncher albumLauncher;

    public ActivityResultLauncher cropLauncher;

    /**
     * Registered in the field initializer, which runs at construction and so before the activity
     * starts, as AndroidX requires; the callback receives the TakePicture success flag.
     */
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ImageRecognitionCallbacks(this, 1));

    /**
     * If camera permission is missing, a prompt is shown with DispatchHandler code 18 as its
     * callback and the chain stops here; otherwise the storage check follows.
     */
    public final void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionHelper.showAlertOnMainThread(
                    new DispatchHandler(this, 18), this,
                    "\u6743\u9650\u7533\u8bf7",
                    "\u56fe\u50cf\u8bc6\u522b\u529f\u80fd\u9700\u8981\u4f7f\u7528\u76f8\u673a\u6743\u9650",
                    "\u6388\u4e88", "\u53d6\u6d88", "", true);
        } else {
            checkStoragePermission();
        }
    }

    public final void checkStoragePermission() {
        // The storage prompt is only needed up to API 29; on newer versions, or once permission is
        // granted, the camera launches directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionHelper.showAlertOnMainThread(
                    new PromptCallback(this, 21), this,
                    "\u6743\u9650\u7533\u8bf7",
                    "\u4fdd\u5b58\u7167\u7247\u9700\u8981\u4f7f\u7528\u5b58\u50a8\u6743\u9650",
                    "\u6388\u4e88", "\u53d6\u6d88", "", true);
        } else {
            launchCamera();
        }
    }

    public final void launchCamera() {
        try {
            String timeStamp = UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
            // The prefix is JPEG_, then the yyyyMMdd_HHmmss timestamp, then an underscore.
            // createTempFile adds a unique suffix and .jpg, so two shots in the same second still
            // get distinct files.
            String imageFileName = UrlBuilder.concat("JPEG_", timeStamp, "_");
            File storageDir = getExternalFilesDir("Pictures");
            tempImageFile = File.createTempFile(imageFileName, ".jpg", storageDir);

            // The authority is the package name plus .fileProvider. It must equal a declared
            // FileProvider authority, or getUriForFile throws IllegalArgumentException.
            Uri photoURI = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".fileProvider", tempImageFile);
            cameraLauncher.launch(photoURI);
        } catch (IOException e) {
            // Only a failure to create the file lands here, and the camera is not launched.
            AppUtils.showFadingToast(self, "\u65e0\u6cd5\u521b\u5efa\u56fe\u7247\u6587\u4ef6");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558566, null, false);
        // 手动绑定布局中的视图，缺少视图时抛出异常
        int missingId = 2131363945;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
        if (recyclerView != null) {
            missingId = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
            if (toolbar != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                binding = new CallbackHolder(rootLayout, recyclerView, toolbar, 3);
                setContentView(rootLayout);

                ((MaterialToolbar) binding.secondary).setNavigationOnClickListener(new ClickHandler(this, 18));

                // Both launchers are registered inside onCreate, before STARTED, and
                // ImageRecognitionCallbacks codes 4 and 5 receive their grant results.
                albumLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ImageRecognitionCallbacks(this, 4));
                this.cropLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ImageRecognitionCallbacks(this, 5));

                // 初始化分类数据
                ArrayList categories = new ArrayList<>();
                // Each entry pairs a label with a resource id. List order is grid order: with two
                // columns the nine entries fill five rows, and the last row holds one.
                categories.add(new NamedValue("\u901a\u7528", 2131231758));
                categories.add(new NamedValue("\u690d\u7269", 2131231339));
                categories.add(new NamedValue("\u52a8\u7269", 2131231140));
                categories.add(new NamedValue("\u8f66\u578b", 2131231195));
                categories.add(new NamedValue("\u83dc\u54c1", 2131231344));
                categories.add(new NamedValue("\u5730\u6807", 2131231161));
                categories.add(new NamedValue("\u8d27\u5e01", 2131231467));
                categories.add(new NamedValue("\u679c\u852c", 2131231362));
                categories.add(new NamedValue("LOGO", 2131231442));

                categoryAdapter = new MultiTypeAdapter(categories, new ImageRecognitionCallbacks(this, 3), 21);
                ((RecyclerView) binding.primary).setLayoutManager(new GridLayoutManager(((RecyclerView) binding.primary).getContext(), 2));
                ((RecyclerView) binding.primary).setAdapter(categoryAdapter);

                // The permission checks can run only after this assignment.
                permissionHelper = DialogManager.getInstance();

                ((MaterialToolbar) binding.secondary).setOnMenuItemClickListener(new ImageRecognitionCallbacks(this, 2));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 释放资源
        if (permissionHelper != null) {
            // The DialogManager is a shared instance, so its loading dialog is dismissed here when
            // this screen goes away.
            permissionHelper.dismissLoadingDialog();
        }
    }
}
