/*
 * Shows a live camera preview under a tinted overlay, red or yellow depending on alertRed, with a
 * first-use tutorial and a camera-permission prompt in front of it. onCreate inflates and checks
 * the layout, then either shows the permission dialog, shows the tutorial, or calls setupUi
 * directly. setupUi swaps the initial layout for the main one, wires the buttons and requests the
 * CameraX provider asynchronously. bindCameraUseCases builds the preview and analysis use cases
 * into fields that onResume reuses to rebind the camera and reapply the tint. The paused flag
 * tracks onPause and onResume.
 */
package com.elderex.toolbox.functions.spycamdetector;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;



import app.binding.HomeScreenBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppUtils;

import app.permission.PermissionChecker;

import app.jallanor.JallaNorClickListener;
import app.toolbox.upload.ToolboxCallbackHolder;
import app.tasks.UiTask;
import com.google.common.util.concurrent.ListenableFuture;
import util.ActivityCallback;
import views.ViewFinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JallaNorDetectorActivity extends ThemedActivity {
    public static final int initialValue = 0;

    public static final int DEFAULT_STATE = 0;

    /**
     * Tag for the Logcat entries written by the binding methods.
     */
    private static final String TAG = "JallaNorDetectorActivity";

    /**
     * MMKV key read in onCreate with a default of false, so the tutorial dialog appears whenever
     * this key has never been stored as true.
     */
    private static final String PREF_SPY_CAM_TUTORIAL_SHOWN = "spy_cam_detector_tutorial_shown";

    // 相机相关
    public ProcessCameraProvider cameraProvider;
    /**
     * preview and imageAnalysis are created by bindCameraUseCases and stay null until then, which
     * is what makes onResume skip rebinding.
     */
    public Preview preview;
    public ImageAnalysis imageAnalysis;
    /**
     * Passed unchanged to every bindToLifecycle call, so it decides which camera both use cases
     * run on.
     */
    public CameraSelector cameraSelector;
    /**
     * Single-thread executor created in onCreate and shut down in onDestroy.
     */
    public ExecutorService executor;

    // 状态
    public boolean alertRed = true; // true=红色红外模式, false=黄色红外模式
    /**
     * True from onPause until the next onResume.
     */
    public boolean paused = false;

    // 权限请求
    public ActivityResultLauncher permissionLauncher;

    /**
     * Built in onCreate from the views found there; each use casts a field to a concrete view
     * type, and that cast, not the field name, shows which view it holds (emailInput, for example,
     * is read as a MaterialToolbar).
     */
    public HomeScreenBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root can go straight to setContentView once every
        // required child has been found.
        View view = getLayoutInflater().inflate(2131558662, null, false);
        // 逐个查找布局中的必需视图，缺失时抛出异常
        int missingId = 2131362499;
        // missingId is set to each ID before that ID is looked up, so when a lookup returns null
        // the fall-through at the end names the first absent view. For example, if the first three
        // lookups succeed and the TextView lookup fails, missingId still holds the TextView's ID.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131362499) != null) {
            missingId = 2131362845;
            View overlayView = ViewFinder.findChildViewById(view, 2131362845);
            if (overlayView != null) {
                missingId = 2131362846;
                MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362846);
                if (materialButton != null) {
                    missingId = 2131362964;
                    // This TextView, the ImageView below and the first ConstraintLayout are only
                    // checked for presence; none of them is passed to the binding.
                    if ((TextView) ViewFinder.findChildViewById(view, 2131362964) != null) {
                        missingId = 2131363027;
                        if ((ImageView) ViewFinder.findChildViewById(view, 2131363027) != null) {
                            missingId = 2131363275;
                            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(view,
                                    2131363275);
                            if (contentLayout != null) {
                                missingId = 2131363285;
                                FrameLayout initialLayout = (FrameLayout) ViewFinder.findChildViewById(view,
                                        2131363285);
                                if (initialLayout != null) {
                                    missingId = 2131364415;
                                    PreviewView previewView = (PreviewView) ViewFinder.findChildViewById(view,
                                            2131364415);
                                    if (previewView != null) {
                                        missingId = 2131364469;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view,
                                                2131364469);
                                        if (toolbar != null) {
                                            missingId = 2131364470;
                                            MaterialToolbar secondToolbar = (MaterialToolbar) ViewFinder
                                                    .findChildViewById(view, 2131364470);
                                            if (secondToolbar != null) {
                                                missingId = 2131364513;
                                                FloatingActionButton fab = (FloatingActionButton) ViewFinder
                                                        .findChildViewById(view, 2131364513);
                                                if (fab != null) {
                                                    // The inflated root itself must be a
                                                    // ConstraintLayout, or this cast throws a
                                                    // ClassCastException.
                                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                    binding = new HomeScreenBinding(rootLayout, overlayView,
                                                            materialButton, contentLayout, initialLayout, previewView,
                                                            toolbar, secondToolbar, fab);
                                                    setContentView(rootLayout);
                                                    // The transparent status bar and fitsSystemWindows
                                                    // settings only take effect once init() runs.
                                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                                    immersionBar.transparentStatusBar();
                                                    immersionBar.fitsSystemWindows(true);
                                                    immersionBar.init();
                                                    // 设置返回按钮
                                                    ((MaterialToolbar) binding.emailInput)
                                                            .setNavigationOnClickListener(new JallaNorClickListener(this, 0));
                                                    // 显示初始布局
                                                    ((FrameLayout) binding.nameInput)
                                                            .setVisibility(android.view.View.VISIBLE);

                                                    // 隐藏主布局
                                                    ((ConstraintLayout) binding.actionButton)
                                                            .setVisibility(android.view.View.INVISIBLE);
                                                    executor = Executors.newSingleThreadExecutor();

                                                    // 注册权限请求
                                                    permissionLauncher = registerForActivityResult(
                                                            new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
                                                            new ActivityCallback(this, 8));

                                                    // 检查权限
                                                    if (PermissionChecker.checkSelfPermission(this,
                                                            "android.permission.CAMERA") != 0) {
                                                        // A result other than 0 is treated as not granted
                                                        // and leads to the permission dialog. With
                                                        // permission but no stored tutorial flag, the
                                                        // tutorial dialog is shown instead. Only when
                                                        // neither applies does setupUi run from here; in the
                                                        // other two cases the initial layout stays visible
                                                        // and the main layout stays invisible until setupUi
                                                        // runs.
                                                        DialogManager.getInstance().showAlertOnMainThread(
                                                                new ToolboxCallbackHolder(this, 8),
                                                                this,
                                                                "需要相机权限",
                                                                "偷拍检测功能需要使用相机来检测可疑的反光物体，请允许使用相机权限以继续使用该功能。",
                                                                "允许",
                                                                "取消",
                                                                "",
                                                                false);
                                                    } else if (!MMKV.defaultMMKV()
                                                            .decodeBool(PREF_SPY_CAM_TUTORIAL_SHOWN, false)) {
                                                        // 首次使用时显示教程
                                                        DialogManager.getInstance().showAlertOnMainThread(
                                                                new ToolboxCallbackHolder(this, 7),
                                                                this,
                                                                "偷拍检测使用教程",
                                                                "1. 关闭房间所有光源，把窗帘拉上，让房间暗下来\n" +
                                                                        "2. 对着房间扫一遍反光的物体，就会显现出来\n" +
                                                                        "3. 重点排查：插头、空调出风口、路由器、电视、螺丝以及一切对着床的地方\n" +
                                                                        "4. 偷拍设备在暗光环境下会反射红外光或发出微弱光芒\n" +
                                                                        "5. 可切换红色/黄色滤镜以获得更好的检测效果\n\n" +
                                                                        "【检测原理】\n" +
                                                                        "• 偷拍设备通常使用红外LED补光灯在暗光环境下工作\n" +
                                                                        "• 这些红外光虽然人眼看不见，但会被手机摄像头捕捉到\n" +
                                                                        "• 红色和黄色滤镜可以增强红外光的可见性\n" +
                                                                        "• 在完全黑暗的环境中，偷拍设备的镜头和LED会反射光线\n" +
                                                                        "• 通过滤镜观察，这些反射点会呈现为明显的亮点",
                                                                "我知道了",
                                                                "",
                                                                "",
                                                                false
                                                        );
                                                    } else {
                                                        setupUi();
                                                    }
                                                    // Leaves before the throw below, which is reached
                                                    // only when a lookup returned null.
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
        }
        // getResourceName turns the failing ID into its full resource name for the message, so a
        // layout missing any required view fails at startup with that view named.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Switches from the initial layout to the main one and starts camera setup. It reads binding,
     * so it must run after onCreate has built it.
     */
    public final void setupUi() {
        // 隐藏初始布局
        ((FrameLayout) binding.nameInput).setVisibility(android.view.View.GONE);

        // 显示主布局
        ((ConstraintLayout) binding.actionButton).setVisibility(android.view.View.VISIBLE);

        // 保持屏幕常亮
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 设置返回按钮
        ((MaterialToolbar) binding.tagChip).setNavigationOnClickListener(new JallaNorClickListener(this, 1));

        // 设置工具栏顶部边距
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((MaterialToolbar) binding.tagChip)
                .getLayoutParams();
        // With the status bar made transparent in onCreate, the toolbar could sit under it; a top
        // margin equal to the status bar height pushes it below. The changed params are set back
        // with setLayoutParams so the new margin is applied.
        params.topMargin = com.bumptech.glide.MiscHelpers.getStatusBarHeight();
        ((MaterialToolbar) binding.tagChip).setLayoutParams(params);

        // 设置另一工具栏顶部边距
        ViewGroup.MarginLayoutParams batteryParams = (ViewGroup.MarginLayoutParams) ((MaterialToolbar) binding.emailInput)
                .getLayoutParams();
        // The second toolbar gets the same status-bar offset.
        batteryParams.topMargin = com.bumptech.glide.MiscHelpers.getStatusBarHeight();
        ((MaterialToolbar) binding.emailInput).setLayoutParams(batteryParams);
        ((PreviewView) binding.toolbar).setImplementationMode(PreviewView.ImplementationMode.PERFORMANCE);

        // 设置按钮点击事件
        ((MaterialButton) binding.switchToggle).setOnClickListener(new JallaNorClickListener(this, 2));
        ((FloatingActionButton) binding.avatarImage).setOnClickListener(new JallaNorClickListener(this, 3));

        // 获取相机提供者后启动相机
        ListenableFuture cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // getInstance returns a future. The UiTask listener runs on the executor from
        // PermissionChecker.getMainExecutor only after that future completes, so nothing touches
        // the provider before it is ready.
        cameraProviderFuture.addListener(new UiTask(6, this, cameraProviderFuture),
                PermissionChecker.getMainExecutor(this));
    }

    /**
     * Does nothing until cameraProvider is set. Each call unbinds everything first and builds new
     * Preview and ImageAnalysis objects, replacing the fields that onResume later rebinds.
     */
    public final void bindCameraUseCases() {
        if (cameraProvider == null) {
            return;
        }

        // 解绑所有用例
        cameraProvider.unbindAll();

        // 预览用例 - 高分辨率
        Preview.Builder previewBuilder = new Preview.Builder();
        // A portrait 1080x1920 target; CameraX uses it as a preference and chooses a supported
        // size near it.
        previewBuilder.setTargetResolution(new Size(1080, 1920));
        preview = previewBuilder.build();
        // Routes preview frames to the surface supplied by the PreviewView.
        preview.setSurfaceProvider(((PreviewView) binding.toolbar).getSurfaceProvider());

        // 图像分析用例
        ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
        // With STRATEGY_BLOCK_PRODUCER the camera holds back new frames until the analyzer closes
        // the current one, rather than keeping only the latest frame.
        analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_BLOCK_PRODUCER);
        imageAnalysis = analysisBuilder.build();

        // bindToLifecycle ties both use cases to this activity's lifecycle, and a zoom ratio of
        // 1.0 means no zoom. Any exception is logged and shown as a toast with its message;
        // because unbindAll has already run, the camera is then left unbound.
        try {
            // 绑定预览和图像分析用例，并设置相机控制参数
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis).getCameraControl().setZoomRatio(1.0f);
        } catch (Exception e) {
            Log.e(TAG, "Use case binding failed", e);
            AppUtils.showFadingToast(this, "相机初始化失败: " + e.getMessage());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // executor is still null if onCreate threw on a missing view before creating it. shutdown
        // lets tasks already submitted finish but accepts no new ones.
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Set after super.onPause; onResume clears it again.
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
        // Skipped on the first resume, before the provider and use cases exist.
        if (!paused && cameraProvider != null && preview != null && imageAnalysis != null) {
            // Rebinds the same use case objects and reapplies the tint for the current alertRed
            // mode. A failure here is only logged, with no toast as in bindCameraUseCases.
            try {
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);
                updateOverlayColor();
            } catch (Exception e) {
                Log.e(TAG, "Error binding camera use cases", e);
            }
        }
    }

    /**
     * Both colors share the alpha B3 (179 of 255, about 70%) and the red channel CC. They differ
     * only in green, 00 versus 88, which turns the red tint toward orange. The color is applied to
     * the view held in binding.rootView.
     */
    public final void updateOverlayColor() {
        // 根据当前模式设置不同的颜色滤镜
        if (alertRed) {
            // 红色红外模式
            ((View) binding.rootView).setBackgroundColor(Color.parseColor("#B3CC0000")); // 约70%不透明度的红色
        } else {
            // 黄色红外模式
            ((View) binding.rootView).setBackgroundColor(Color.parseColor("#B3CC8800")); // 约70%不透明度的橙色/黄色
        }
    }
}
