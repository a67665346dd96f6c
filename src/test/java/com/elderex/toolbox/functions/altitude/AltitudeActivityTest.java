package com.elderex.toolbox.functions.altitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui3.DialogManager;

import com.elderex.toolbox.setting.policyActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The altimeter: barometric altitude, smoothed, blended with GPS altitude. */
@RunWith(RobolectricTestRunner.class)
public class AltitudeActivityTest {

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Gate: before the privacy policy is accepted the altimeter closes and the policy opens. */
    @Test
    public void policyComesFirst() {
        AltitudeActivity activity = Robolectric.buildActivity(AltitudeActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(policyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Job: pressure -> altitude (later readings move it 15% of the way), GPS altitude blended 30/70 with its accuracy;
     * the altitude's row says what it is and its unit, the accuracy's what it is.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void barometricAltitudeSmoothedAndBlended() {
        MMKV.defaultMMKV().encode("policy", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensors()).addSensor(barometer);
        AltitudeActivity activity = Robolectric.buildActivity(AltitudeActivity.class).setup().get();

        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(barometer)
                .setValues(new float[]{900f}).setTimestamp(1).build());
        float first = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, 900f);
        assertEquals("900.00 hPa", ((TextView) activity.binding.delegate).getText().toString());
        assertEquals(String.format("%.1f", first), ((TextView) activity.binding.secondary).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) ((View) activity.binding.secondary).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            assertTrue(row.getChildAt(i).isShown() && row.getChildAt(i).getWidth() > 0 && row.getChildAt(i).getHeight() > 0);
        }
        assertEquals("海拔\n" + String.format("%.1f", first) + "\n米\n", ScreenReader.textOf(row));

        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(barometer)
                .setValues(new float[]{950f}).setTimestamp(2).build());
        float second = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, 950f);
        float smoothed = first + (second - first) * 0.15f;
        assertEquals(String.format("%.1f", smoothed), ((TextView) activity.binding.secondary).getText().toString());

        Location gps = new Location("gps");
        gps.setAltitude(500);
        gps.setAccuracy(4.5f);
        activity.onLocationChanged(gps);
        assertEquals("±4.5m", ((TextView) activity.binding.primary).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup accuracyRow = (ViewGroup) ((View) activity.binding.primary).getParent();
        for (int i = 0; i < accuracyRow.getChildCount(); i++) {
            assertTrue(ScreenReader.shownAndSized(accuracyRow.getChildAt(i)));
        }
        assertEquals("定位精度\n±4.5m\n", ScreenReader.textOf(accuracyRow));
        assertEquals(String.format("%.1f", 500 * 0.3f + smoothed * 0.7f), ((TextView) activity.binding.secondary).getText().toString());
    }

    /** Without a barometer the altimeter says it cannot work. */
    @Test
    public void noBarometer() {
        MMKV.defaultMMKV().encode("policy", 1);
        Robolectric.buildActivity(AltitudeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的设备不支持气压传感器，无法使用海拔仪功能。",
                ((TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString());
    }
}
