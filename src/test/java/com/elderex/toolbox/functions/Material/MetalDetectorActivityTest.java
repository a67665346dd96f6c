package com.elderex.toolbox.functions.Material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The metal detector: a field departing more than 15 μT from the calibrated baseline means metal. */
@RunWith(RobolectricTestRunner.class)
public class MetalDetectorActivityTest {

    /** Job: 20 readings calibrate; a strong reading shows metal and its deviation; a quiet second clears it. */
    @Test
    public void detectsAndClears() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(magnetometer);
        MetalDetectorActivity activity = Robolectric.buildActivity(MetalDetectorActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
                    .setValues(new float[]{0f, 30f, 40f}).setTimestamp(1 + i).build());
        }
        assertEquals(50f, activity.baselineStrength, 0.001f);

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
                .setValues(new float[]{0f, 0f, 80f}).setTimestamp(30).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("检测到金属", activity.binding.statusText.getText().toString());
        assertEquals("80.0 μT\n偏差: 30.0", activity.binding.valueText.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("未探测到金属", activity.binding.statusText.getText().toString());
        assertEquals(View.GONE, activity.binding.valueText.getVisibility());
    }

    /** A detection still clears once quiet when the screen comes back from a pause. */
    @Test
    public void detectionClearsAfterPause() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(magnetometer);
        ActivityController<MetalDetectorActivity> controller = Robolectric.buildActivity(MetalDetectorActivity.class).setup();
        for (int i = 0; i < 21; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
                    .setValues(new float[]{0f, 30f, i < 20 ? 40f : 80f}).setTimestamp(1 + i).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("检测到金属", controller.get().binding.statusText.getText().toString());

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("未探测到金属", controller.get().binding.statusText.getText().toString());
    }

    /** Without a magnetic sensor the detector closes. */
    @Test
    public void noSensorCloses() {
        MetalDetectorActivity activity = Robolectric.buildActivity(MetalDetectorActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
