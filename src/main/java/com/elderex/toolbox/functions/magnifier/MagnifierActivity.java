/*
 * Shows a live camera preview that the user can zoom, light and photograph, once the needed
 * permissions are granted. onCreate checks and binds the layout, then asks for camera permission
 * and, on Android 10 and lower, storage permission. Each grant leads to the next step, and the
 * last one calls startMagnifier. startMagnifier wires the pinch gesture, seek bar, torch and
 * capture buttons, then requests the camera provider, whose listener binds the preview and capture
 * use cases. The pinch, torch and capture handlers share zoomRatio, baseZoomRatio, torchEnabled,
 * camera and imageCapture, and each one skips its camera call while camera or imageCapture is
 * still null.
 */
package com.elderex.toolbox.functions.magnifier;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ThemedActivity;

import androidx.camera.core.Camera;
import androidx.camera.core.Preview;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import app.cache2.ClickAction;
import app.task.TaskRunnable;
import app.dispatch.CaptureRequest2;
import app.toolbox.listeners.SeekBarProgressListener;


import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;

import compat.ContextHelper;

import databinding.ActivityMagnifierBinding;

import dialog.DialogHelper;

import com.google.common.util.concurrent.ListenableFuture;



import androidx.activity.result.ActivityResultLauncher;

import app.util.ToastUtils;

import views.ViewFinder;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 放大镜功能Activity类。
//  提供相机预览实时放大查看的辅助工具。
public class MagnifierActivity extends ThemedActivity {
    public static final int DEFAULT_FLAG = 0;
    private static final String TAG = "MagnifierActivity";

    // 视图绑定实例。
    //  用于访问布局中的UI组件。
    public ActivityMagnifierBinding binding;

    // 相机提供者实例。
    //  用于绑定和解绑相机用例。
    public ProcessCameraProvider cameraProvider;

    // 相机实例。
    //  控制缩放等相机功能。
    public Camera camera;

    // 预览实例。
    //  显示相机实时画面。
    public Preview preview;

    // 拍照实例。
    public ImageCapture imageCapture;

    // 摄像头选择器实例。
    public CameraSelector cameraSelector;

    // 权限请求启动器。
    //  用于请求相机权限。
    public ActivityResultLauncher cameraPermissionLauncher;

    // 权限请求启动器。
    //  用于请求存储权限。
    public ActivityResultLauncher storagePermissionLauncher;

    // 缩放手势检测器。
    //  处理捏合缩放手势。
    public ScaleGestureDetector scaleGestureDetector;

    // 标志位。
    //  为 true 时，onResume 不重新绑定相机用例。
    public boolean cameraStopped = false;

    // 缩放比例。
    //  当前相机缩放倍数。
    public float zoomRatio = 1.0f;

    // 初始缩放比例。
    //  手势缩放的基准值。
    public float baseZoomRatio = 1.0f;

    // 标志位。
    //  指示闪光灯是否开启。
    public boolean torchEnabled = false;

    public boolean focusEnabled = false;

    // Set from onScaleBegin until the pinch ends (onScaleEnd or finger up).
    public boolean flashEnabled = false;

    // True while the seek bar is moved from code or by the user, so the two do not feed back.
    public boolean gestureActive = false;

    // The camera's maximum zoom ratio, the top of the seek bar and pinch range.
    public float pinchScale = 1.0f;

    // 主线程Handler实例。
    public Handler handler;

    // 上次触摸的时间戳。
    public long lastTouchTime = 0;

    // 单线程执行器。
    public ExecutorService cameraExecutor;

    public static final int REQUEST_CODE = 0;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 手动绑定布局中的视图，缺少必需的视图时抛出异常。
        View view = getLayoutInflater().inflate(2131558586, null, false);
        // Before each lookup, missingId is set to the id about to be searched. When a lookup
        // returns null, the nested ifs fall through to the throw at the end, and the message names
        // that exact view. Views that are only checked here and not kept in the binding must still
        // be present.
        int missingId = 2131362284;
        FloatingActionButton captureButton = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362284);
        if (captureButton != null) {
            missingId = 2131362499;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131362499) != null) {
                missingId = 2131363027;
                if ((ImageView) ViewFinder.findChildViewById(view, 2131363027) != null) {
                    missingId = 2131363275;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, 2131363275);
                    if (contentLayout != null) {
                        missingId = 2131363285;
                        FrameLayout permissionLayout = (FrameLayout) ViewFinder.findChildViewById(view, 2131363285);
                        if (permissionLayout != null) {
                            missingId = 2131363613;
                            FloatingActionButton flashButton = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131363613);
                            if (flashButton != null) {
                                missingId = 2131364415;
                                PreviewView previewView = (PreviewView) ViewFinder.findChildViewById(view, 2131364415);
                                if (previewView != null) {
                                    missingId = 2131364469;
                                    MaterialToolbar permissionToolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                    if (permissionToolbar != null) {
                                        missingId = 2131364470;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364470);
                                        if (toolbar != null) {
                                            missingId = 2131364937;
                                            AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewFinder.findChildViewById(view, 2131364937);
                                            if (seekBar != null) {
                                                // This line is reached only when all ten lookups
                                                // succeed. The inflated root must be a
                                                // ConstraintLayout, or the cast throws.
                                                ConstraintLayout rootView = (ConstraintLayout) view;
                                                binding = new ActivityMagnifierBinding(rootView, captureButton, contentLayout,
                                                        permissionLayout, flashButton, previewView, permissionToolbar, toolbar, seekBar);
                                                setContentView(rootView);

                                                // 沉浸式状态栏设置。
                                                ImmersionBar immersionBar = ImmersionBar.with(this);
                                                immersionBar.transparentStatusBar();
                                                immersionBar.fitsSystemWindows(true);
                                                immersionBar.init();

                                                // 初始化Handler，使用主线程Looper。
                                                // Handler发送的消息会在主线程的消息循环中处理。
                                                handler = new Handler(Looper.getMainLooper());

                                                // 设置权限页面顶部栏的返回按钮点击事件。
                                                binding.permissionToolbar.setNavigationOnClickListener(v -> finish());

                                                // 显示权限请求布局，隐藏主界面布局。
                                                binding.permissionLayout.setVisibility(View.VISIBLE);
                                                // INVISIBLE keeps the content laid out but hidden
                                                // until startMagnifier sets it VISIBLE. The
                                                // permission page covers the screen in the meantime.
                                                binding.contentLayout.setVisibility(View.INVISIBLE);

                                                // 初始化摄像头执行器。
                                                cameraExecutor = Executors.newSingleThreadExecutor();

                                                // 注册相机权限请求结果处理。
                                                cameraPermissionLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), result -> {
                                                    // Boolean.TRUE.equals treats a null result as a
                                                    // denial. A camera grant moves on to the storage
                                                    // check rather than straight to the magnifier.
                                                    if (Boolean.TRUE.equals(result)) {
                                                        checkStoragePermission();
                                                    } else {
                                                        handlePermissionDenied(Manifest.permission.CAMERA);
                                                    }
                                                });

                                                // 注册存储权限请求结果处理。
                                                storagePermissionLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), result -> {
                                                    // Storage is the last permission asked for, so a
                                                    // grant opens the magnifier. A denial never calls
                                                    // startMagnifier, so the permission page stays on
                                                    // screen.
                                                    if (Boolean.TRUE.equals(result)) {
                                                        startMagnifier();
                                                    } else {
                                                        handlePermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                                    }
                                                });

                                                // 检查相机权限状态。
                                                if (ContextHelper.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                                    DialogHelper.getInstance().show(() -> cameraPermissionLauncher.launch(Manifest.permission.CAMERA), this, "需要相机权限", "放大镜功能需要使用相机来为您提供实时放大的视图，请允许使用相机权限以继续使用该功能。", "允许", "取消", "", false);
                                                } else {
                                                    checkStoragePermission();
                                                }
                                                // Returning here skips the throw below, which runs
                                                // only when a lookup came back null.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded numeric id into its resource name, so the exception
        // message is readable.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // 检查存储权限。
    //  未授予时显示说明对话框，否则进入主界面。
    public final void checkStoragePermission() {
        // 检查存储权限兼容性（Android 10及以下版本需要）
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // On Android 11 and above this check is skipped and startMagnifier runs at once. On 10
            // and below, a missing WRITE_EXTERNAL_STORAGE grant shows the explanation dialog
            // instead.
            if (ContextHelper.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                DialogHelper.getInstance().show(() -> storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE), this, "需要存储权限",
                        "放大镜功能需要使用存储权限来保存拍摄的照片，请允许使用存储权限以获得完整功能体验。",
                        "允许", "继续使用", "", false);
                // After this return, startMagnifier runs only from the storage launcher callback
                // set up in onCreate, and only on a grant.
                return;
            }
        }

        startMagnifier();
    }

    // 处理权限被拒绝的情况。
    //  区分普通拒绝和"不再询问"的完全拒绝。
    public final void handlePermissionDenied(String permission) {
        // Below API 23 this method does nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This returns true after an ordinary denial, so a short toast is enough. It returns
            // false once the user has chosen not to be asked again, and then only the app's
            // settings page can grant the permission. In that case the dialog's action opens the
            // details screen for this package.
            if (shouldShowRequestPermissionRationale(permission)) {
                ToastUtils.show(this, permission.equals(Manifest.permission.CAMERA) ? "需要相机权限" : "需要存储权限");
            } else {
                DialogHelper.getInstance().show(() -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }, this, "权限已被拒绝", "请在设置中手动授予" + (permission.equals(Manifest.permission.CAMERA) ? "相机" : "存储") + "权限",
                        "去设置", permission.equals(Manifest.permission.CAMERA) ? "取消" : "继续使用", "", true);
            }
        }
    }

    // 初始化用户界面并设置相机。
    //  包括按钮事件、手势监听和相机提供者的获取。
    public final void startMagnifier() {
        // 隐藏权限请求页面，显示主界面。
        binding.permissionLayout.setVisibility(View.GONE);
        // The permission page is set to GONE, so it no longer takes space or receives touches.
        binding.contentLayout.setVisibility(View.VISIBLE);

        // 在放大镜页面启用常亮功能，防止屏幕超时。
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 设置返回按钮点击事件。
        // 用户点击返回按钮时关闭当前Activity。
        binding.toolbar.setNavigationOnClickListener(view -> finish());

        // 设置两个工具栏的顶部间距。
        ViewGroup.MarginLayoutParams topLp = (ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams();
        // Both toolbars get a top margin equal to the status bar height. The immersion setup makes
        // the status bar transparent, so this margin keeps the toolbars below it.
        topLp.topMargin = com.bumptech.glide.MiscHelpers.getStatusBarHeight();
        binding.toolbar.setLayoutParams(topLp);
        ViewGroup.MarginLayoutParams topLp2 = (ViewGroup.MarginLayoutParams) binding.permissionToolbar.getLayoutParams();
        topLp2.topMargin = com.bumptech.glide.MiscHelpers.getStatusBarHeight();
        binding.permissionToolbar.setLayoutParams(topLp2);

        // PERFORMANCE lets PreviewView use a SurfaceView where the device supports it, instead of
        // a TextureView.
        binding.previewView.setImplementationMode(PreviewView.ImplementationMode.PERFORMANCE);

        // 初始化手势缩放监听。
        // 使用ScaleGestureDetector检测捏合缩放手势，支持用户通过手势调整缩放比例。
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each scale event multiplies the running ratio by this step's factor, then clamps
                // it to the range 1 to pinchScale. For example, a base of 2.0 with a factor of 1.5
                // gives 3.0, which becomes 2.5 if pinchScale is 2.5. While pinchScale is still
                // 1.0, every pinch is held at 1x.
                baseZoomRatio = Math.max(1.0f, Math.min(baseZoomRatio * detector.getScaleFactor(), pinchScale));
                zoomRatio = baseZoomRatio;
                applyZoom();
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Each gesture starts from the current zoomRatio. A ratio set outside the pinch is
                // therefore where the next pinch begins, not something it resets.
                baseZoomRatio = zoomRatio;
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });

        // 预览触摸事件交给缩放手势检测器处理。
        binding.previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true consumes every touch on the preview, so the pinch detector is the
                // only thing handling touches there.
                scaleGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, 1));

        // 闪光灯开关按钮点击事件。
        binding.flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips even before a camera is bound. The torch itself is switched only
                // once camera exists, so a press before binding changes the flag without lighting
                // the torch.
                torchEnabled = !torchEnabled;
                if (camera != null) {
                    camera.getCameraControl().enableTorch(torchEnabled);
                }
            }
        });

        // 拍照按钮点击事件。
        binding.captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picture goes to a file in the external cache dir; ClickAction rotates it,
                // saves it to the gallery and shows the toast, or shows the capture error.
                if (imageCapture == null) return;
                // The millisecond timestamp in the name gives each capture its own file in the
                // external cache directory.
                File file = new File(getExternalCacheDir(), "MagnifierImage_" + System.currentTimeMillis() + ".jpg");
                ClickAction action = new ClickAction(4, MagnifierActivity.this, file, false);
                // The save and error callbacks are delivered on the main executor. Each one hands
                // off to the same ClickAction created for this file.
                imageCapture.takePicture(new ImageCapture.OutputFileOptions.Builder(file).build(), ContextHelper.mainExecutor(MagnifierActivity.this), new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults results) {
                        action.onImageSaved();
                    }

                    @Override
                    public void onError(ImageCaptureException error) {
                        action.onCaptureFailed(new CaptureRequest2(error.getMessage(), error));
                    }
                });
            }
        });

        // 获取相机提供者，就绪后在主线程绑定用例。
        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(this);
        // The listener (TaskRunnable kind 13) runs on the main executor: it binds the use cases and
        // sets the zoom range from the camera's maximum zoom.
        providerFuture.addListener(new TaskRunnable(13, this, providerFuture), ContextHelper.mainExecutor(this));
    }

    // 将当前缩放比例应用到相机。
    public final void applyZoom() {
        // Until the camera is bound, the ratio exists only in zoomRatio and is not sent anywhere.
        // The future returned by setZoomRatio is not checked.
        if (camera != null) {
            camera.getCameraControl().setZoomRatio(zoomRatio);
        }
    }

    // 绑定相机用例，包括预览和拍照。
    //  配置预览分辨率和拍照模式。
    public final void bindCameraUseCases() {
        // Without a provider there is nothing to bind, so the method returns early.
        if (cameraProvider == null) return;
        // unbindAll clears every earlier binding, so calling this again does not leave old preview
        // or capture use cases attached.
        cameraProvider.unbindAll();

        Preview.Builder previewBuilder = new Preview.Builder();
        // 1080 by 1920 is only a target resolution. CameraX chooses the closest size the camera
        // supports.
        previewBuilder.setTargetResolution(new Size(1080, 1920));
        preview = previewBuilder.build();
        preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());


        ImageCapture.Builder captureBuilder = new ImageCapture.Builder();
        captureBuilder.setCaptureMode(1);
        imageCapture = captureBuilder.build();

        try {
            // bindToLifecycle ties both use cases to this activity, so the camera opens and closes
            // with its lifecycle. Any exception from binding is logged and shown as a toast. In
            // that case camera keeps whatever value it had before.
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
            // The zoom state observer has an empty body, so zoom changes reported by the camera
            // update nothing here.
            camera.getCameraInfo().getZoomState().observe(this, zoomState -> {
            });
        } catch (Exception exc) {
            Log.e(TAG, "Use case binding failed", exc);
            ToastUtils.show(this, "相机初始化失败: " + exc.getMessage());
        }
    }

    // 应用生命周期：恢复。
    //  重新绑定相机用例。
    @Override
    public final void onResume() {
        super.onResume();
        // Rebinding needs the provider plus both use cases from an earlier bindCameraUseCases
        // call. The first onResume after onCreate therefore does nothing, and cameraStopped set to
        // true also skips the rebind.
        if (!cameraStopped && cameraProvider != null && preview != null && imageCapture != null) {
            try {
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
            } catch (Exception exc) {
                Log.e(TAG, "Error binding camera use cases", exc);
            }
        }
    }


    // 应用生命周期：销毁。
    //  关闭执行器，释放资源。
    @Override
    public final void onDestroy() {
        super.onDestroy();
        cameraExecutor.shutdown();
    }
}
