/*
 * Lets the user pick a forced screen orientation mode and start a background overlay service that
 * applies it. onCreate reads the saved mode from MMKV, checks the matching radio button and shows
 * the service state from ScreenOrientationService.sRunning. startOverlayService passes the chosen
 * mode to the service as the "orientation" extra, then sends the user to the home screen. Mode
 * codes 0 to 5 map to the same orientations here and in the service's switch, so both must change
 * together.
 */
package com.elderex.toolbox.functions.screenorientation;

import app.ThemedActivity;
import app.listeners2.SettingsRadioListener;
import screenorientation.ScreenOrientationClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.R;
import com.tencent.mmkv.MMKV;

public class ScreenOrientationActivity extends ThemedActivity {
    public ImageView ivStatusIcon;
    public TextView tvStatus;
    public RadioGroup rgOrientation;
    public RadioButton rbAuto, rbPortrait, rbLandscape, rbSensor, rbReversePortrait, rbReverseLandscape;
    public boolean isServiceRunning = false;
    /**
     * Mode code 0 to 5, in the same order as the radio buttons and the service's switch; it is
     * sent to the service when it starts.
     */
    public int currentOrientation = 0;

    public static final int DEFAULT_MODE = 0;

    /**
     * Sends currentOrientation with the "orientation" extra; if the service is already running, it
     * applies the new mode in onStartCommand without recreating the overlay.
     */
    public final void startOverlayService() {
        Intent intent = new Intent(this, ScreenOrientationService.class);
        intent.putExtra("orientation", currentOrientation);
        startService(intent);
        // Set here directly rather than read back from the service; the next onCreate replaces it
        // with ScreenOrientationService.sRunning.
        isServiceRunning = true;
        updateStatus();
        app.util.AppUtils.showFadingToast(this, "强制横屏服务已启动");
        // A MAIN intent with the HOME category opens the launcher; FLAG_ACTIVITY_NEW_TASK lets it
        // start as a separate task, leaving this screen in the background.
        Intent homeIntent = new Intent("android.intent.action.MAIN");
        homeIntent.addCategory("android.intent.category.HOME");
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
    }

    /**
     * Chooses the icon and text only from isServiceRunning, so callers must set that flag before
     * calling.
     */
    public final void updateStatus() {
        if (isServiceRunning) {
            ivStatusIcon.setImageResource(R.drawable.ic_smartphone_check);
            tvStatus.setText("服务运行中");
        } else {
            ivStatusIcon.setImageResource(R.drawable.ic_smartphone_x);
            tvStatus.setText("点击开启服务");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_orientation);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationOnClickListener(new ScreenOrientationClickListener(this, 0));

        ivStatusIcon = findViewById(R.id.iv_status_icon);
        tvStatus = findViewById(R.id.tv_status);
        rgOrientation = findViewById(R.id.rg_orientation);
        rbAuto = findViewById(R.id.rb_auto);
        rbPortrait = findViewById(R.id.rb_portrait);
        rbLandscape = findViewById(R.id.rb_landscape);
        rbSensor = findViewById(R.id.rb_sensor);
        rbReversePortrait = findViewById(R.id.rb_reverse_portrait);
        rbReverseLandscape = findViewById(R.id.rb_reverse_landscape);

        ivStatusIcon.setOnClickListener(new ScreenOrientationClickListener(this, 1));
        // Attached before the saved mode is restored below, so the setChecked call there also
        // fires this listener.
        rgOrientation.setOnCheckedChangeListener(new SettingsRadioListener(this, 3));

        // Stored under "screen_orientation_mode" with 0 as default; a stored value outside 0 to 5
        // leaves no radio button checked.
        currentOrientation = MMKV.defaultMMKV().decodeInt("screen_orientation_mode", DEFAULT_MODE);
        switch (currentOrientation) {
            case 0:
                rbAuto.setChecked(true);
                break;
            case 1:
                rbPortrait.setChecked(true);
                break;
            case 2:
                rbLandscape.setChecked(true);
                break;
            case 3:
                rbSensor.setChecked(true);
                break;
            case 4:
                rbReversePortrait.setChecked(true);
                break;
            case 5:
                rbReverseLandscape.setChecked(true);
                break;
        }

        // Reads the service's static flag, which the service sets in its onCreate and clears in
        // onDestroy, so the status is right when this screen is reopened.
        isServiceRunning = ScreenOrientationService.sRunning;
        updateStatus();
    }
}
