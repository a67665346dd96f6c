/*
 * Shows a flashlight screen with black system bars, a FlashlightSeekBar and a switch card.
 * onCreate wires both controls. Only if the device reports a camera flash does it also look up the
 * CameraManager, the first camera ID and a main-thread Handler. FlashlightSeekBar reads hasFlash,
 * torchOn, cameraManager and cameraId from this activity to switch the torch on, and calls
 * turnOffTorch to switch it off. onPause and onDestroy clear isVisible, drop everything queued on
 * handler and turn the torch off.
 */
package com.elderex.toolbox.functions.flashlight;

import app.ThemedActivity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import app.util.AppUtils;

import camera.PermissionChecker;

import app.flashlight.FlashlightClickListener;

import util.ActivityCallback;

public class FlashlightActivity extends ThemedActivity {
        public static final int DEFAULT_INDEX;

        public FlashlightSeekBar seekBar;
        public CameraManager cameraManager;
        public String cameraId;
        /**
         * Mirrors the torch state as last set by this code; turnOffTorch and the seek bar both
         * check it before calling the camera.
         */
        public boolean torchOn = false;
        public boolean hasFlash = false;
        public CardView switchCard;
        public Handler handler;
        public boolean isVisible = false;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_flashlight);

            // 设置状态栏和导航栏为黑色
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.getBarParams().navigationBarColor = Color.BLACK;
            immersionBar.statusBarDarkFont(true, 0.2F);
            immersionBar.getBarParams().statusBarColor = Color.BLACK;
            immersionBar.navigationBarDarkIcon(true, 0.2F);
            immersionBar.fitsSystemWindows(true);
            immersionBar.init();

            seekBar = findViewById(R.id.seekBar);
            switchCard = findViewById(R.id.cardView);

            //toolbar返回
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setNavigationOnClickListener(new FlashlightClickListener(this, 0));

            // FlashlightSeekBar casts its listener to ActivityCallback and that callback's target
            // to FlashlightActivity, so the callback must be built with this activity.
            seekBar.setOnPositionChangedListener(new ActivityCallback( this, 2));

            // 切换开关按钮
            switchCard.setOnClickListener(new FlashlightClickListener(this, 1));

            // 检查设备是否有闪光灯
            hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            // Returning early leaves cameraManager, cameraId and handler null. Later uses are
            // guarded by the hasFlash check in turnOffTorch or by a handler null check.
            if (!hasFlash) {
                AppUtils.showFadingToast(this, "设备没有闪光灯");
                return;
            }

            // 获取CameraManager
            cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            // If the camera list cannot be read, cameraId stays null and only a stack trace is
            // printed.
            try {
                // 获取第一个摄像头ID
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }

            // 初始化Handler
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            // 确保在销毁时关闭手电筒
            isVisible = false;
            // Calling turnOffTorch twice costs nothing, since the second call returns at once when
            // the first cleared torchOn. If the first call failed, it tries again after the
            // handler is cleared.
            turnOffTorch();
            if (handler != null) {
                // Passing null removes every pending callback and message on this handler.
                handler.removeCallbacksAndMessages(null);
            }
            turnOffTorch();
        }

    @Override
    public final void onPause() {
        super.onPause();
        // 确保在暂停时关闭手电筒
        isVisible = false;
        // SOS ends as the card's second press ends it: the card turns grey and the slider is freed.
        switchCard.setCardBackgroundColor(Color.parseColor("#4E4E4E"));
        seekBar.setEnabled(true);
        seekBar.setAlpha(1.0f);
        turnOffTorch();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        turnOffTorch();
    }

    public final void turnOffTorch() {
            // Does nothing when there is no flash or the torch is not marked on, so it can be
            // called repeatedly from pause, destroy and the seek bar.
            if (!hasFlash || !torchOn) {
                return;
            }

            try {
                // Below API level 23 the torch is not touched and torchOn stays as it was.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                  PermissionChecker.setTorchOff(cameraManager, cameraId);
                  torchOn = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showFadingToast(this, "无法关闭手电筒");
            }
        }
    }
