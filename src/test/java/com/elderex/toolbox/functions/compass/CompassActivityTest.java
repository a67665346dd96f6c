package com.elderex.toolbox.functions.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** The compass: heading from the accelerometer and magnetometer, pressure altitude, position. */
@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static void send(Sensor sensor, float... values) {
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(1).build());
    }

    /** Gate: before the privacy policy is accepted the compass closes and the policy opens. */
    @Test
    public void policyComesFirst() {
        // finish() in onCreate skips the rest of the lifecycle, so only create() runs.
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(policyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job: the heading eases 15% of the short way round towards the reading; pressure gives altitude; position shows, each captioned. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void headingPressureAndPosition() {
        MMKV.defaultMMKV().encode("policy", 1);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensors()).addSensor(accelerometer);
        shadowOf(sensors()).addSensor(magnetometer);
        shadowOf(sensors()).addSensor(barometer);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();

        send(accelerometer, 0, 0, 9.81f);
        send(magnetometer, 30, 0, -40); // a reading of 270 degrees
        assertEquals(346.5f, ((ChaosCompassView) activity.binding.compassView).getVal(), 0.01f);

        send(barometer, 1013.25f);
        assertEquals("1013.25 hPa", ((TextView) activity.binding.pressureText).getText().toString());
        assertEquals("0.0m", ((TextView) activity.binding.altitudeText).getText().toString());

        Location location = new Location("gps");
        location.setLatitude(39.90421);
        location.setLongitude(-116.40739);
        activity.onLocationChanged(location);
        assertEquals("39.9042°", ((TextView) activity.binding.latitudeText).getText().toString());
        assertEquals("116.4074°", ((TextView) activity.binding.longitudeText).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        ScreenReader.assertCaptioned("海拔", (TextView) activity.binding.altitudeText);
        ScreenReader.assertCaptioned("纬度", (TextView) activity.binding.latitudeText);
        ScreenReader.assertCaptioned("经度", (TextView) activity.binding.longitudeText);
    }

    /** With location permission, updates come from the network when GPS is off; with neither the user is told. */
    @Test
    public void locationSourceChoice() {
        MMKV.defaultMMKV().encode("policy", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).create().get();
        assertTrue(shadowOf(locations).getRequestLocationUpdateListeners().contains(activity));

        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Robolectric.buildActivity(CompassActivity.class).create();
        assertEquals("无法获取位置信息，请开启GPS或网络定位",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
    }

    /** Left and come back to, the compass asks for position updates again. */
    @Test
    public void positionUpdatesResumeAfterAPause() {
        MMKV.defaultMMKV().encode("policy", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().pause().resume().get();
        assertTrue(shadowOf(locations).getRequestLocationUpdateListeners().contains(activity));
    }
}
