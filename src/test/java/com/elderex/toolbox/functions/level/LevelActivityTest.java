package com.elderex.toolbox.functions.level;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The spirit level: tilt from the accelerometer, level within 5 degrees. */
@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    /** Job: a reading -> the tilt angle, the bubble offset, and the centre mark hidden only when level. */
    @Test
    public void showsTiltAndLevel() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 4.905f, 8.4957f}).setTimestamp(1).build()); // 30 degrees
        assertEquals("30°", activity.angleText.getText().toString());
        assertEquals(4.905f * 5 * activity.density, activity.bubble.getTranslationY(), 0.01f);
        assertEquals(View.VISIBLE, activity.centerMark.getVisibility());

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0.6f, 0f, 9.79f}).setTimestamp(2).build()); // about 3.5 degrees
        assertEquals("0°", activity.angleText.getText().toString());
        assertEquals(-0.6f * 5 * activity.density, activity.bubble.getTranslationX(), 0.01f);
        assertEquals(View.INVISIBLE, activity.centerMark.getVisibility());

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 0f, 9.8f}).setTimestamp(3).build()); // lying flat
        assertEquals("0°", activity.angleText.getText().toString());
    }
}
