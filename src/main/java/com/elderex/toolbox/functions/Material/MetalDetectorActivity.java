package com.elderex.toolbox.functions.Material;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.ThemedActivity;
import app.detector.DetectorReadings;
import app.detector.DetectorStatusUpdater;
import app.util.AppUtils;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.Noise.RippleView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * 金属探测仪: reads the magnetic field sensor and flags metal when the field strength departs
 * from the baseline by more than {@link #THRESHOLD} μT. The baseline is the mean of the first
 * {@link #CALIBRATION_READINGS} readings after each resume; while nothing is detected it moves to
 * the field of the last {@link #CALIBRATION_READINGS} quiet readings. The status view is refreshed
 * through {@link DetectorStatusUpdater} on the main handler; a detection clears itself once no
 * strong reading has come for {@link #RESET_DELAY} ms.
 */
public class MetalDetectorActivity extends ThemedActivity implements SensorEventListener {
    /** Deviation from the baseline, in μT, that counts as metal. */
    public static final float THRESHOLD = 15.0f;
    public static final long RESET_DELAY = 1000;
    public static final int CALIBRATION_READINGS = 20;

    public ActivityMetalDetectorBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SensorManager sensorManager;
    public Sensor magneticSensor;
    public boolean metalDetected;
    public DetectorStatusUpdater resetTask;
    public float currentStrength;
    public float baselineStrength;
    public float lastDeviation;
    public DetectorReadings readings = new DetectorReadings();

    @Override
    public final boolean shouldApplyTheme() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metal_detector);
        binding = new ActivityMetalDetectorBinding(findViewById(R.id.root_layout),
                (MaterialToolbar) findViewById(R.id.toolbar),
                (TextView) findViewById(R.id.status_text),
                (TextView) findViewById(R.id.value_text),
                (RadarView) findViewById(R.id.radar_view),
                (RippleView) findViewById(R.id.ripple_view));
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        magneticSensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) : null;
        if (magneticSensor == null) {
            AppUtils.showFadingToast(self, "您的设备不支持磁场传感器");
            finish();
            return;
        }
        handler.post(new DetectorStatusUpdater(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (magneticSensor != null) {
            // A fresh baseline is taken from the first readings after each resume.
            readings = new DetectorReadings();
            if (metalDetected) {
                resetTask = new DetectorStatusUpdater(this, 0);
                handler.postDelayed(resetTask, RESET_DELAY);
            }
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        handler.removeCallbacksAndMessages(null);
        resetTask = null;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        currentStrength = (float) Math.sqrt(x * x + y * y + z * z);
        readings.readingCount++;
        if (readings.readingCount <= CALIBRATION_READINGS) {
            readings.baseline += currentStrength;
            if (readings.readingCount == CALIBRATION_READINGS) {
                baselineStrength = readings.baseline / CALIBRATION_READINGS;
                readings.baseline = 0.0f;
            }
            return;
        }
        float deviation = Math.abs(currentStrength - baselineStrength);
        lastDeviation = deviation;
        if (deviation > THRESHOLD) {
            readings.stableCount = 0;
            readings.baseline = 0.0f;
            metalDetected = true;
            handler.post(new DetectorStatusUpdater(this, 3));
            // Each strong reading pushes the reset back.
            if (resetTask != null) {
                handler.removeCallbacks(resetTask);
            }
            resetTask = new DetectorStatusUpdater(this, 0);
            handler.postDelayed(resetTask, RESET_DELAY);
        } else if (!metalDetected) {
            // Without metal the baseline follows the earth's field as the phone turns.
            readings.stableCount++;
            readings.baseline += currentStrength;
            if (readings.stableCount == CALIBRATION_READINGS) {
                baselineStrength = readings.baseline / CALIBRATION_READINGS;
                readings.stableCount = 0;
                readings.baseline = 0.0f;
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (accuracy <= SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
            handler.post(new DetectorStatusUpdater(this, 2));
            handler.postDelayed(new DetectorStatusUpdater(this, 1), 3000);
        }
    }
}
