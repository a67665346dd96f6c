package com.elderex.toolbox.functions.Sensors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertTrue;

/** The light meter: smoothed lux and its band. */
@RunWith(RobolectricTestRunner.class)
public class LightSensorActivityTest {

    /** Job: readings -> lux smoothed 80/20 from the previous value, with its brightness band. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsSmoothedLuxAndItsBand() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensors).addSensor(light);
        LightSensorActivity activity = Robolectric.buildActivity(LightSensorActivity.class).setup().get();

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light)
                .setValues(new float[]{1000f}).setTimestamp(1).build());
        shadowOf(Looper.getMainLooper()).idle();
        // The chart card holds its title and the chart, so on the phone it has a height, as have the readings.
        assertTrue(((View) activity.binding.cardView).getHeight() > 0 && ((View) activity.binding.chart).getHeight() > 0
                && ((View) activity.binding.luxText).getHeight() > 0 && ((View) activity.binding.levelText).getHeight() > 0);
        assertEquals("200.0 lx", ((TextView) activity.binding.luxText).getText().toString());
        assertEquals("光线强度: 室内光线", ((TextView) activity.binding.levelText).getText().toString());

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light)
                .setValues(new float[]{1000f}).setTimestamp(2).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("360.0 lx", ((TextView) activity.binding.luxText).getText().toString());
    }

    /** Without a light sensor the screen says so and hides the readings. */
    @Test
    public void noSensor() {
        LightSensorActivity activity = Robolectric.buildActivity(LightSensorActivity.class).setup().get();
        assertEquals("设备不支持光线传感器", ((TextView) activity.binding.statusText).getText().toString());
        assertEquals(View.GONE, ((View) activity.binding.valueText).getVisibility());
    }
}
