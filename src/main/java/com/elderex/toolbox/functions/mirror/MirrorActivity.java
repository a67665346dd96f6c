/*
 * Full-screen camera mirror built on CameraX. onCreate inflates the layout, gathers its views into
 * a TypeDeserializer binding and registers the camera and storage permission launchers. It then
 * either starts at once or first shows an explanation dialog when the camera permission is
 * missing. checkPermissionsAndStart gates on storage access for API 29 and below, and setupViews
 * wires the gesture, seek bar and button listeners and waits for the ProcessCameraProvider.
 * bindCameraUseCases binds a preview and an ImageCapture use case to this activity's lifecycle,
 * applyZoom pushes zoomRatio to the bound camera, and takePhoto writes JPEGs to the external cache
 * directory.
 */
package com.elderex.toolbox.functions.mirror;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;


import app.mirror.MirrorResultCallback;


import app.ThemedActivity;

import app.ui3.DialogManager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;

import androidx.activity.result.ActivityResultLauncher;

import app.cache2.ActionCallback;

import app.util.AppUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.typeloader.TypeDeserializer;

import app.shared.DispatchHolder;

import app.toolbox.listeners.SeekBarProgressListener;

import app.touch2.ScaleGestureListener;

import app.touch2.ActivityTouchListener;

import app.mirror.MirrorClickListener;

import app.mirror.MirrorRunnable;

import app.tasks.UiTask;

import display.CutoutHelper;

public class MirrorActivity extends ThemedActivity {

    private static final String TAG = "MirrorActivity";
    public TypeDeserializer binding;
    /**
     * Null until it is assigned; bindCameraUseCases and onResume both do nothing without it.
     */
    public ProcessCameraProvider cameraProvider;
    public Preview previewUseCase;
    public ImageCapture imageCapture;
    public CameraSelector cameraSelector;
    /**
     * Single background thread, shut down in onDestroy.
     */
    public ExecutorService cameraExecutor;
    public ActivityResultLauncher cameraPermissionLauncher;
    public ActivityResultLauncher storagePermissionLauncher;
    /**
     * Main-thread handler whose pending callbacks are all cleared in onPause.
     */
    public Handler handler;

    public ScaleGestureDetector scaleDetector;
    public float zoomRatio = 1.0f;
    public float pendingZoom = 1.0f;
    /**
     * Read by dispatchTouchEvent to decide whether multi-finger moves are swallowed.
     */
    public boolean isZooming = false;
    public static final int defaultMode = 0;
    public boolean hasPermission = false;
    public long lastTimestamp = 0;
    /**
     * When true, onResume skips rebinding the camera.
     */
    public boolean bindingPaused = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use View Binding
        View root = getLayoutInflater().inflate(2131558593, null, false);
        // Each lookup throws if the view is missing, so a layout mismatch fails here at startup
        // rather than at a later cast; views fetched without keeping the result are only checked
        // for presence.
        FloatingActionButton primaryButton = (FloatingActionButton) requireView(root, 2131362284);
        requireView(root, 2131362499);
        requireView(root, 2131363027);
        ConstraintLayout secondaryLayout = (ConstraintLayout) requireView(root, 2131363275);
        FrameLayout tertiaryLayout = (FrameLayout) requireView(root, 2131363285);
        FloatingActionButton holderButton = (FloatingActionButton) requireView(root, 2131363613);
        PreviewView previewView = (PreviewView) requireView(root, 2131364415);
        requireView(root, 2131364469);
        MaterialToolbar toolbar = (MaterialToolbar) requireView(root, 2131364470);
        AppCompatSeekBar seekBar = (AppCompatSeekBar) requireView(root, 2131364937);
        binding = new TypeDeserializer((ConstraintLayout) root, primaryButton, secondaryLayout, tertiaryLayout,
                holderButton, previewView, toolbar, seekBar, 12);
        setContentView(root);

        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Display cutout modes exist from API 28 (P), so older devices skip this.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
            CutoutHelper.applyCutoutMode(lp);
        }
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        handler = new Handler(Looper.getMainLooper());
        ((MaterialToolbar) binding.listing).setNavigationOnClickListener(new MirrorClickListener(this, 0));
        // The window is full screen with a transparent status bar, so the toolbar is pushed down
        // by the status bar height to stay clear of it.
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) ((MaterialToolbar) binding.listing).getLayoutParams();
        layoutParams2.topMargin = com.bumptech.glide.MiscHelpers.getStatusBarHeight();
        ((MaterialToolbar) binding.listing).setLayoutParams(layoutParams2);

        ((FrameLayout) binding.tertiary).setVisibility(View.VISIBLE);
        ((ConstraintLayout) binding.secondary).setVisibility(View.INVISIBLE);

        // Initialize camera executor
        cameraExecutor = Executors.newSingleThreadExecutor();

        // Register permission launchers
        cameraPermissionLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
                new MirrorResultCallback(this, 1));

        // Both launchers are registered in onCreate, before the activity is started, as the
        // Activity Result API requires; results go to MirrorResultCallback with selector 1 for
        // camera and 2 for storage.
        storagePermissionLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
                new MirrorResultCallback(this, 2));

        // Storage permissions are handled in the permission check section below

        // Check camera permission first
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Camera already granted, so go on to the storage check; otherwise the dialog's
            // ActionCallback decides the next step.
            checkPermissionsAndStart();
        } else {
            // Show permission explanation dialog for camera
            DialogManager dialogManager = DialogManager.getInstance();
            // Explanation dialog shown before any system prompt; its outcome is handled by
            // ActionCallback with selector 10.
            ActionCallback actionCallback = new ActionCallback(this, 10);
            dialogManager.showAlertOnMainThread(actionCallback, MirrorActivity.this, "使用说明",
                    "镜子功能需要使用相机来实现预览功能，拍照需要使用存储权限来保存图片。", "继续", "取消", "", false);
        }
    }

    // 查找布局中必需的视图，缺失时抛出异常
    private static View requireView(View root, int id) {
        View view = views.ViewFinder.findChildViewById(root, id);
        if (view == null) {
            // The message carries the resource name rather than the raw ID, so the missing view
            // can be identified.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Storage permission is requested only on API 29 (Q) and below; on newer versions, or once it
     * is granted, setup runs at once, while a launched request leaves setup to the launcher's
     * result.
     */
    public final void checkPermissionsAndStart() {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {

            if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                setupViews();
                switchToPreview();
            }
        } else {

            setupViews();
            switchToPreview();
        }
    }

    public final void setupViews() {
        ((FrameLayout) binding.tertiary).setVisibility(View.GONE);
        ((ConstraintLayout) binding.secondary).setVisibility(View.VISIBLE);

        // Keeps the display awake while the mirror is open.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ((PreviewView) binding.loader).setImplementationMode(PreviewView.ImplementationMode.PERFORMANCE);

        // Setup scale gesture detector for zoom
        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureListener(this, 1));

        ((PreviewView) binding.loader).setOnTouchListener(new ActivityTouchListener(this, 1));

        ((AppCompatSeekBar) binding.cache).setOnSeekBarChangeListener(new SeekBarProgressListener(this, 3));

        ((FloatingActionButton) binding.holder).setOnClickListener(new MirrorClickListener(this, 1));

        ((FloatingActionButton) binding.primary).setOnClickListener(new MirrorClickListener(this, 2));

        // Wait for the camera provider future on the main executor
        final com.google.common.util.concurrent.ListenableFuture future = ProcessCameraProvider.getInstance(this);
        // The provider arrives asynchronously; UiTask runs on the main thread once the future
        // completes.
        future.addListener(new UiTask(22, this, future),
                androidx.core.content.ContextCompat.getMainExecutor(this));
    }

    /**
     * Opens the system details page for this package.
     */
    public static void openAppSettings(MirrorActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        activity.startActivity(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds the same preview and capture use cases on returning to the foreground, but only
        // after bindCameraUseCases has created them and while bindingPaused is false; a binding
        // failure is logged, not rethrown.
        if (!bindingPaused && cameraProvider != null && previewUseCase != null && imageCapture != null) {
            try {
                cameraProvider.bindToLifecycle(this, cameraSelector, previewUseCase, imageCapture);
            } catch (Exception e) {
                Log.e(TAG, "Error binding camera use cases", e);
            }
        }
    }

    @Override
    public final void onPause() {
        if (handler != null) {
            // Clears every pending callback and message on this handler so none runs while paused;
            // callbacks posted through other Handler instances, such as the one in
            // switchToPreview, are not affected.
            handler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (cameraExecutor != null) {
            // Stops the background executor; shutdown lets already queued work finish.
            cameraExecutor.shutdown();
        }
    }

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    /**
     * Nothing happens until cameraProvider is set; both use cases are built with the current
     * display rotation and bound together, and the resulting Camera is kept for zoom.
     */
    public final void bindCameraUseCases() {
        if (cameraProvider == null)
            return;

        // Unbinding first makes a repeat call replace the earlier use cases instead of adding to
        // them.
        cameraProvider.unbindAll();

        // Preview use case
        Preview.Builder previewBuilder = new Preview.Builder();
        // Given portrait-first (720 wide, 1280 high); CameraX treats it as a target and may pick
        // the nearest supported resolution.
        Size targetResolution = new Size(720, 1280);
        previewBuilder.setTargetResolution(targetResolution);

        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        previewBuilder.setTargetRotation(rotation);

        previewUseCase = previewBuilder.build();

        previewUseCase.setSurfaceProvider(((PreviewView) binding.loader).getSurfaceProvider());

        // ImageCapture use case for photo capture
        ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();
        // 1 is ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY, favouring shutter speed over image
        // quality.
        imageCaptureBuilder.setCaptureMode(1);
        imageCaptureBuilder.setTargetRotation(
                        getWindowManager().getDefaultDisplay().getRotation());
        imageCapture = imageCaptureBuilder.build();

        try {
            Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector,
                    previewUseCase, imageCapture);

            this.camera = camera;
            // Zoom state changes are delivered to MirrorResultCallback with selector 0 while this
            // activity is at least started.
            camera.getCameraInfo().getZoomState().observe(this, new MirrorResultCallback(this, 0));
        } catch (Exception e) {
            // On failure the error is logged and shown as a toast with the exception message, and
            // camera is not updated.
            Log.e(TAG, "Use case binding failed", e);
            AppUtils.showFadingToast(this, "相机初始化失败: " + e.getMessage());
        }
    }


    /**
     * Set only after a successful bind; applyZoom does nothing while it is null.
     */
    public Camera camera;

    /**
     * Intercepts at the activity level so a pinch works anywhere on screen: every multi-pointer
     * event is fed to scaleDetector, and while isZooming is set its MOVE events are consumed so
     * child views don't also react; single-finger events pass through normally.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // 当有多指触摸时，检查是否是缩放手势
        if (ev.getPointerCount() > 1) {
            // 先让缩放检测器处理事件
            if (scaleDetector != null) {
                scaleDetector.onTouchEvent(ev);
                // 如果检测到缩放手势（正在缩放中），拦截事件不传递给子View
                if (isZooming && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
            }
        }
        // 其他情况正常传递
        return super.dispatchTouchEvent(ev);
    }

    // 应用缩放到相机
    public final void applyZoom() {
        if (camera != null) {
            camera.getCameraControl().setZoomRatio(zoomRatio);
        }
    }

    /**
     * Cross-fades over 300 ms: tertiary fades in from alpha 0 only if it is not already visible,
     * and secondary fades out only if it is visible, running MirrorRunnable selector 3 when that
     * fade ends; MirrorRunnable selector 4 runs 500 ms later on a fresh main-looper Handler.
     */
    public final void switchToPreview() {
        if (binding != null) {
            // 显示预览，渐变显示
            if (((FrameLayout) binding.tertiary).getVisibility() != View.VISIBLE) {
                ((FrameLayout) binding.tertiary).setAlpha(0f);
                ((FrameLayout) binding.tertiary).setVisibility(View.VISIBLE);
                ((FrameLayout) binding.tertiary).animate()
                        .alpha(1f)
                        .setDuration(300)
                        .start();
            }

            // 隐藏加载界面，渐变隐藏
            if (((ConstraintLayout) binding.secondary).getVisibility() == View.VISIBLE) {
                ((ConstraintLayout) binding.secondary).animate()
                        .alpha(0f)
                        .setDuration(300)
                        .withEndAction(new MirrorRunnable(this, 3))
                        .start();
            }
        }

        // 延迟500毫秒执行
        new Handler(Looper.getMainLooper()).postDelayed(new MirrorRunnable(this, 4), 500);
    }

    /**
     * 拍照功能
     */
    public final void takePhoto() {
        // Returns silently until bindCameraUseCases has built imageCapture; the file name adds the
        // millisecond timestamp, and the result, with the target file, goes on the main thread to
        // DispatchHolder selector 13.
        if (imageCapture == null) {
            return;
        }

        // 创建输出文件
        File photoFile = new File(
                getExternalCacheDir(),
                "Mirror_" + System.currentTimeMillis() + ".jpg");

        // 创建输出选项
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        // 设置拍照回调
        imageCapture.takePicture(
                outputFileOptions,
                androidx.core.content.ContextCompat.getMainExecutor(this),
                new DispatchHolder(13, this, photoFile));
    }

}
