package com.elderex.toolbox.functions.Sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The vibration meter: filtered X/Y/Z, the resultant minus gravity, and the shaking band. */
@RunWith(RobolectricTestRunner.class)
public class AccelerometerSensorActivityTest {

    /** Job: readings -> each axis filtered 90/10, the resultant above gravity, and its band. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsFilteredAxesAndShaking() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        AccelerometerSensorActivity activity = Robolectric.buildActivity(AccelerometerSensorActivity.class).setup().get();

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{10f, 0f, 0f}).setTimestamp(1).build());
        shadowOf(Looper.getMainLooper()).idle();
        // the readings sit in their card
        assertTrue(activity.binding.cardView.getHeight() > 0 && activity.binding.xValueText.getHeight() > 0);
        assertEquals("X: 1.00 m/s²", ((TextView) activity.binding.xValueText).getText().toString());
        assertEquals("合成: 0.00 m/s²", ((TextView) activity.binding.totalValueText).getText().toString());
        assertEquals("设备状态: 静止", ((TextView) activity.binding.statusText).getText().toString());

        for (int i = 0; i < 30; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{0f, 0f, 14.5f}).setTimestamp(2 + i).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("设备状态: 中等晃动", ((TextView) activity.binding.statusText).getText().toString());
    }
}
