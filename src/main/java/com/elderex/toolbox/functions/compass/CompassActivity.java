/*
 * Shows a compass heading, the device's latitude and longitude, air pressure and an altitude
 * estimate on one screen. onCreate first checks a stored privacy-consent value, then binds the
 * views and looks up the sensor and location managers. It either asks for location permission or
 * starts location updates. onResume registers the activity as listener for three sensors and for
 * location, and onPause removes both. Accelerometer and magnetometer readings are kept in shared
 * arrays, and each sensor event rebuilds the heading from them and smooths it into smoothedAzimuth
 * for the compass view.
 */
package com.elderex.toolbox.functions.compass;

import app.ThemedActivity;

import views.ViewFinder;

import app.report.ErrorReporter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.setting.policyActivity;
import com.tencent.mmkv.MMKV;

import app.util.AppUtils;
import app.util.ActivityBrowserBinding;

import androidx.core.content.ContextCompat;

/**
 * The activity itself is the callback passed to both SensorManager and LocationManager, so one
 * object gets every sensor and location event.
 */
public class CompassActivity extends ThemedActivity implements SensorEventListener, LocationListener {
    public static final int POLICY_NONE = 0;
    public ActivityBrowserBinding binding;
    public SensorManager sensorManager;
    public LocationManager locationManager;

    public Sensor accelerometer, magnetometer, pressureSensor;

    /**
     * These arrays hold the latest reading of each sensor and start as zeros. Every
     * onSensorChanged call reads both, whichever sensor fired.
     */
    public final float[] accelerometerValues = new float[3];
    public final float[] magnetometerValues = new float[3];

    // 添加平滑处理相关变量
    private static final float SMOOTHING_FACTOR = 0.15f; // 平滑因子，值越小越平滑，范围0-1
    /**
     * Kept in degrees within [0, 360) and starting at 0, so the first readings ease toward the
     * real heading instead of jumping to it.
     */
    public float smoothedAzimuth = 0f; // 平滑后的方位角

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    /**
     * 请求位置信息
     */
    public final void requestLocation() {
        // 检查定位权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either location permission it returns silently, because
            // requestLocationUpdates needs one of them granted.
            return;
        }

        // 检查GPS是否可用
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Only one provider is registered, with GPS preferred. Updates come at most every 1000 ms
        // and only after at least 1 metre of movement.
        if (isGPSEnabled) {
            // 优先使用GPS定位
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);
        } else if (isNetworkEnabled) {
            // GPS不可用时使用网络定位
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, this);
        } else {
            // 提示用户开启定位服务
            AppUtils.showFadingToast(this, "无法获取位置信息，请开启GPS或网络定位");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "policy" key decodes to POLICY_NONE. Both 0 and -1 count as not agreed, and
        // the method returns before any view, sensor or manager is set up.
        int policy = MMKV.defaultMMKV().decodeInt("policy", POLICY_NONE);
        if (policy == POLICY_NONE || policy == -1) {
            AppUtils.showFadingToast(self, "请先同意隐私协议");
            self.startActivity(new Intent(self, policyActivity.class));
            finish();
            return;
        }

        // 绑定布局中的视图，缺少任一视图时抛出异常
        View view = getLayoutInflater().inflate(2131558485, null, false);
        // missingId is advanced before each lookup, so the exception names the first view that
        // wasn't found. The nesting builds binding only when all seven lookups succeed, and the
        // CardView is checked but not stored.
        int missingId = 2131361937;
        TextView altitudeText = (TextView) ViewFinder.findChildViewById(view, 2131361937);
        if (altitudeText != null) {
            missingId = 2131362468;
            ChaosCompassView compassView = (ChaosCompassView) ViewFinder.findChildViewById(view, 2131362468);
            if (compassView != null) {
                missingId = 2131363100;
                if ((CardView) ViewFinder.findChildViewById(view, 2131363100) != null) {
                    missingId = 2131363253;
                    TextView latitudeText = (TextView) ViewFinder.findChildViewById(view, 2131363253);
                    if (latitudeText != null) {
                        missingId = 2131363344;
                        TextView longitudeText = (TextView) ViewFinder.findChildViewById(view, 2131363344);
                        if (longitudeText != null) {
                            missingId = 2131363665;
                            TextView pressureText = (TextView) ViewFinder.findChildViewById(view, 2131363665);
                            if (pressureText != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new ActivityBrowserBinding(root, altitudeText, compassView,
                                            latitudeText, longitudeText, pressureText, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // binding is still null here only if one of the nested lookups returned null.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        setContentView(view);

        // 设置状态栏和导航栏样式
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        // Both bars are set to black, and the dark-font flag follows !darkMode.
        immersionBar.getBarParams().navigationBarColor = Color.BLACK;
        immersionBar.statusBarDarkFont(!darkMode, 0.2f);
        immersionBar.getBarParams().statusBarColor = Color.BLACK;
        ErrorReporter.r(immersionBar, !darkMode, 0.2f);

        // 设置工具栏返回按钮
        ((MaterialToolbar) binding.compassToolbar).setNavigationOnClickListener(new app.download.ui.ClickDispatcher(this, 14));

        // 设置传感器和定位
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // getDefaultSensor returns null on a device that lacks that sensor type.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);


        // 检查并请求定位权限
        if (!app.ui3.DialogManager.hasPermissions(this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Location is requested here only if the permissions are already held. Otherwise an
            // explanation dialog is shown, and requestLocation keeps returning early until a
            // permission is granted.
            app.ui3.DialogManager.getInstance().showAlertOnMainThread(
                    new app.dispatch3.ActionHandler(this, 28),
                    this,
                    "权限说明",
                    "指南针功能需要使用定位权限来获取您当前的经纬度信息，以提供更准确的位置数据。我们将仅在您使用指南针功能时访问位置信息。",
                    "授权",
                    "取消",
                    "",
                    false
            );
        } else {
            requestLocation();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the binding reference. The sensor and location listeners were already removed in
        // onPause.
        binding = null;
    }

    @Override
    public final void onLocationChanged(Location location) {
        double latitude = location.getLatitude();
        // Math.abs drops the sign, so a latitude of -33.8688 is shown as 33.8688° with no
        // hemisphere marker.
        double longitude = location.getLongitude();

        // 更新经纬度显示
        ((TextView) binding.latitudeText).setText(String.format("%.4f°", Math.abs(latitude)));
        ((TextView) binding.longitudeText).setText(String.format("%.4f°", Math.abs(longitude)));
    }


    @Override
    public final void onPause() {
        super.onPause();
        // One call removes this listener from all three sensors.
        sensorManager.unregisterListener(this);
        // 检查权限后再移除定位更新
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Uses the same permission test as requestLocation, so updates are removed only when
            // they could have been requested.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // SENSOR_DELAY_GAME gives frequent updates, so the smoothing below runs many times per
        // second.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_GAME);
        // This runs on every resume because onPause removed the updates. It also starts them once
        // permission has been granted since onCreate.
        requestLocation();
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Only the first three values (x, y, z) are copied into the persistent array.
            System.arraycopy(event.values, 0, accelerometerValues, 0, accelerometerValues.length);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetometerValues, 0, magnetometerValues.length);
        } else if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            // The pressure is in hPa. getAltitude compares it with the standard atmosphere
            // (1013.25 hPa), so 1000 hPa gives about 110.9 m.
            float pressure = event.values[0];
            ((TextView) binding.pressureText).setText(String.format("%.2f hPa", pressure)); // 更新气压显示

            // 计算并更新海拔高度
            float altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, pressure);
            ((TextView) binding.altitudeText).setText(String.format("%.1fm", altitude));
        }

        // This recomputes on every event, pressure events included. It passes null for the
        // inclination matrix because only the rotation is needed.
        float[] R = new float[9];
        float[] orientationAngles = new float[3];
        if (SensorManager.getRotationMatrix(R, null, accelerometerValues, magnetometerValues)) {
            SensorManager.getOrientation(R, orientationAngles);
            // orientationAngles[0] is the azimuth in radians, from -π to π.
            float azimuth = (float) Math.toDegrees(orientationAngles[0]);
            // Adding 360 before the modulo maps negatives into range, so -90 becomes 270. The diff
            // formula then takes the shortest signed turn in [-180, 180), and smoothing moves 15%
            // of it: with smoothed 350 and new 10, diff = (10-350+540)%360-180 = 20, and smoothed
            // becomes (350+3+360)%360 = 353, turning through north rather than the long way.
            azimuth = (azimuth + 360) % 360; // 将方位角转换为0-360度之间

            // 使用平滑处理
            // 计算角度差，处理跨越0/360度的情况
            float diff = (azimuth - smoothedAzimuth + 540) % 360 - 180;
            // 应用平滑因子
            smoothedAzimuth = (smoothedAzimuth + diff * SMOOTHING_FACTOR + 360) % 360;

            ((ChaosCompassView) binding.compassView).setVal(smoothedAzimuth);
        }

    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 不需要实现
    }

    /**
     * Like the provider callbacks below, this is left empty. Turning a provider on only takes
     * effect at the next onResume, when requestLocation chooses a provider again.
     */
    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
