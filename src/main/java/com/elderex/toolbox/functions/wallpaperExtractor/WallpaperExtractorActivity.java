/*
 * Extracts a wallpaper on a single background thread once storage access is confirmed. onCreate
 * inflates the layout, checks that each required view exists, and wires the toolbar and both cards
 * to WallpaperClickListener instances with indices 0, 1 and 2. When the result for request code
 * 1001 arrives, onRequestPermissionsResult either handles a denial or, on Android 11 and later,
 * also requires all-files access. Only then does it post a UiTask and queue an ActionRunnable2
 * carrying the current wallpaperId. onDestroy stops the executor, recycles wallpaperBitmap and
 * dismisses the loading dialog.
 */
package com.elderex.toolbox.functions.wallpaperExtractor;

import app.adapter.ActionRunnable2;

import alipay.BindingHolder;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.util.AppUtils;

import app.permission.PermissionChecker;

import views.ViewFinder;

import app.device.WallpaperClickListener;

import app.toolbox.callbacks.MultiCallback;

import app.task3.UiTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WallpaperExtractorActivity extends ThemedActivity {
    public static final int STATE_DEFAULT;

    public BindingHolder binding;
    /**
     * One worker thread, so queued extraction jobs run one at a time in the order they were
     * submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DialogManager progressDialog = DialogManager.getInstance();
    /**
     * Copied into the extraction job when the job is submitted, so a later change does not affect
     * a job already queued.
     */
    public int wallpaperId;
    public Bitmap wallpaperBitmap;

    static {
        STATE_DEFAULT = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558710, null, false);
        // 依次查找必需的视图，缺失时抛出异常
        int missingId = 2131362316;
        // Each successful lookup moves missingId on to the next view, so when a lookup fails
        // missingId still names the absent view and the exception below reports its resource name.
        CardView homeCard = (CardView) ViewFinder.findChildViewById(view, 2131362316);
        if (homeCard != null) {
            missingId = 2131362317;
            CardView lockCard = (CardView) ViewFinder.findChildViewById(view, 2131362317);
            if (lockCard != null) {
                missingId = 2131363284;
                // The LinearLayout only has to exist; it is not kept in the binding.
                if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363284) != null) {
                    missingId = 2131364469;
                    MaterialToolbar topAppBar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                    if (topAppBar != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new BindingHolder(root, homeCard, lockCard, topAppBar, 23);
                        setContentView(root);

                        // 返回按钮点击事件
                        ((MaterialToolbar) binding.tertiary).setNavigationOnClickListener(new WallpaperClickListener(this, 0));
                        ((CardView) binding.primary).setOnClickListener(new WallpaperClickListener(this, 1));
                        ((CardView) binding.secondary).setOnClickListener(new WallpaperClickListener(this, 2));
                        return;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown() refuses new jobs but lets a queued or running extraction finish; it does not
        // interrupt it.
        executor.shutdown();
        // The isRecycled test prevents a second recycle; the field is cleared so later checks see
        // null.
        if (wallpaperBitmap != null && !wallpaperBitmap.isRecycled()) {
            wallpaperBitmap.recycle();
            wallpaperBitmap = null;
        }
        progressDialog.dismissLoadingDialog();
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            boolean allGranted = grantResults.length > 0;
            // One denied entry, or none at all (a cancelled request), marks the whole request as denied.
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                // 检查是否永久拒绝
                boolean permanentlyDenied = true;
                for (String permission : permissions) {
                    if (PermissionChecker.shouldShowRationale(WallpaperExtractorActivity.this, permission)) {
                        permanentlyDenied = false;
                        break;
                    }
                }
                if (permanentlyDenied) {
                    DialogManager.showConfirmDialog(WallpaperExtractorActivity.this, "需要权限", "提取壁纸需要文件管理权限，请在设置中允许权限。", "去设置", "取消", "", new MultiCallback(WallpaperExtractorActivity.this, 22));
                } else {
                    AppUtils.showFadingToast(self, "未授予必要权限，无法提取壁纸");
                }
                return;
            }
            // On Android 11 (API 30) and later the runtime grant alone is not enough: all-files
            // access must also be held, otherwise the same settings dialog appears and nothing is
            // extracted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                DialogManager.showConfirmDialog(WallpaperExtractorActivity.this, "需要权限", "提取壁纸需要文件管理权限，请在设置中允许权限。", "去设置", "取消", "", new MultiCallback(WallpaperExtractorActivity.this, 22));
                return;
            }
            // Read into a local so the background job receives the value held at this moment.
            int wallpaperId = this.wallpaperId;
            // The old dialog is dismissed first, then the UI task is posted to the main thread,
            // and only after that is the job queued on the worker thread.
            progressDialog.dismissLoadingDialog();
            handler.post(new UiTask(4, WallpaperExtractorActivity.this, "正在提取壁纸..."));
            executor.execute(new ActionRunnable2(wallpaperId, 21, WallpaperExtractorActivity.this));
        }
    }
}
