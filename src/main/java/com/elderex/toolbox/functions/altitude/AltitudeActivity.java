/*
 * Shows altitude from the barometer, with GPS fixes adding an accuracy reading and a blended
 * altitude. onCreate first sends users who have not agreed to the privacy policy, according to the
 * "policy" MMKV value, to policyActivity and finishes. Otherwise it binds the views, paints the
 * system bars black and looks up the pressure, accelerometer and magnetic sensors. Listeners are
 * registered in onResume and removed in onPause. onSensorChanged turns each pressure reading into
 * a smoothed altitude in smoothedAltitude, and onLocationChanged blends each GPS altitude with
 * that value for display.
 */
package com.elderex.toolbox.functions.altitude;

import app.ThemedActivity;

import app.callback3.CallbackDispatcher;

import app.dispatch7.MultiActionHandler;

import app.ui3.DialogManager;

import app.util.AppUtils;

import app.widget.holder.ComponentHolder;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import click.ClickHandler;

import com.google.android.material.appbar.MaterialToolbar;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.setting.policyActivity;
import com.tencent.mmkv.MMKV;

import app.math.DecimalMath;

import app.permission.PermissionChecker;

import app.report.ErrorReporter;

public class AltitudeActivity extends ThemedActivity implements SensorEventListener, LocationListener {

    public ComponentHolder binding;
    public SensorManager sensorManager;
    public Sensor pressureSensor;
    public Sensor accelerometer, magnetometer;
    /**
     * Each accelerometer or magnetometer event copies its first three values into these arrays.
     */
    public final float[] accelerometerValues = new float[3]; // 保存加速度传感器数据
    public final float[] magnetometerValues = new float[3];  // 保存地磁场传感器数据
    /**
     * 0 stands for "no pressure reading yet". The first reading sets the field directly, and GPS
     * blending waits until it is non-zero.
     */
    public float smoothedAltitude = 0;
    public LocationManager locationManager;
    @Override
    public final boolean shouldApplyTheme() {
        // Returning false makes the base activity skip its own theme handling. This screen styles
        // its bars with ImmersionBar instead.
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MMKV mmkv =MMKV.defaultMMKV();
        // A missing key decodes to 0, so a user who never answered is treated the same as one
        // whose value is -1.
        int count = mmkv.decodeInt("policy", 0);
        if (count == 0 || count == -1) {
            AppUtils.showFadingToast(self, "请先同意隐私协议");
            self.startActivity(new Intent(self, policyActivity.class));
            // finish() and the return stop the rest of onCreate. onResume still runs on the unset
            // sensor fields, which stay null.
            finish();
            return;
        }
        View rootView = getLayoutInflater().inflate(2131558438, null, false);
        // missingId tracks the id being looked up, so the final exception names the first required
        // view that was missing.
        int missingId = 2131361850;
        TextView accuracyView = (TextView) ViewBindings.findChildViewById(rootView, 2131361850);
        if (accuracyView != null) {
            missingId = 2131361937;
            TextView altitudeView = (TextView) ViewBindings.findChildViewById(rootView, 2131361937);
            if (altitudeView != null) {
                missingId = 2131363100;
                // This view is only checked for presence and is not kept in the holder.
                if (ViewBindings.findChildViewById(rootView, 2131363100) != null) {
                    missingId = 2131363665;
                    TextView pressureView = (TextView) ViewBindings.findChildViewById(rootView, 2131363665);
                    if (pressureView != null) {
                        missingId = 2131364469;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, 2131364469);
                        if (toolbar != null) {
                            ConstraintLayout layout = (ConstraintLayout) rootView;
                            // The holder's fields are read back as primary for accuracy, secondary
                            // for altitude, tertiary for the toolbar and delegate for pressure.
                            binding = new ComponentHolder(layout, pressureView, accuracyView, altitudeView, toolbar, 7);
                            setContentView(layout);
                            ImmersionBar immersionBar = ImmersionBar.with(this);
                            immersionBar.statusBarColorInt(Color.BLACK);
                            // Dark status-bar icons are used only when darkMode, set by the base
                            // class, is false.
                            immersionBar.statusBarDarkFont(!darkMode, 0.2f);
                            immersionBar.navigationBarColorInt(Color.BLACK);
                            ErrorReporter.applyNavigationBarDarkIcon(immersionBar, !darkMode, 0.2f);
                            // 设置返回按钮点击事件
                            ((MaterialToolbar) binding.tertiary).setNavigationOnClickListener(new ClickHandler(this, 17));

                            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            // 获取气压传感器
                            pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
                            // 获取加速度传感器和地磁场传感器
                            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);


                            // 检查气压传感器是否可用
                            if (pressureSensor == null) {
                                AppUtils.showFadingToast(self, "您的设备不支持气压传感器");
                                // Without a barometer the alert is shown and no location updates
                                // are requested here, and onResume registers neither of them
                                // either.
                                DialogManager.getInstance().showAlertOnMainThread(
                                        new MultiActionHandler(this, 16),
                                        AltitudeActivity.this, "传感器不可用", "您的设备不支持气压传感器，无法使用海拔仪功能。", "确定", "", "", false);
                            }else {
                                // 检查是否有位置权限
                                if (!DialogManager.hasPermissions(AltitudeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    // The explanation dialog is shown when the two location
                                    // permissions are not both held, and its callback is handed to
                                    // the dispatcher.
                                    DialogManager.getInstance().showAlertOnMainThread(
                                            new CallbackDispatcher(this,19),
                                            AltitudeActivity.this, "权限说明", "海拔仪功能需要使用定位权限来获取您当前的位置信息，以提供更准确的海拔数据。我们将仅在您使用海拔仪功能时访问位置信息。", "授权", "取消", "", false);
                                }else {
                                    // GPS updates are requested with either permission granted: at
                                    // most once per 1000 ms and only after 1 m of movement.
                                    if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                            PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                                1000,  // 每秒更新一次
                                                1,     // 位移超过1米时更新
                                                this);
                                    }
                                }

                            }
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Accuracy is shown, for example "±3.0m" for 3.0. The altitude uses 30% GPS and 70%
        // barometric: GPS 100 with smoothed 110 gives 30 + 77 = "107.0". The blend is only
        // displayed and not stored, so the next pressure event overwrites it.
        if (location.hasAltitude()) {
            float altitude = (float) location.getAltitude();
            float accuracy = location.getAccuracy();
            ((TextView) binding.primary).setText(String.format("±%.1fm", accuracy));
            if (smoothedAltitude != 0) {
                ((TextView) binding.secondary).setText(String.format("%.1f", altitude * 0.3f + smoothedAltitude * 0.7f));
            }
        } else {
            ((TextView) binding.primary).setText("传感器估算");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing every sensor registration and the location updates while paused stops callbacks
        // from reaching the views. onResume registers them again.
        sensorManager.unregisterListener(this);
        locationManager.removeUpdates(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 注册气压传感器
        if (pressureSensor != null) {
            sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
            // Location updates are requested only when a barometer exists, the same rule onCreate
            // follows.
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        1000,  // 每秒更新一次
                        1,     // 位移超过1米时更新
                        this);
            }
        }
        // 注册加速度传感器和地磁场传感器
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (magnetometer != null) {
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Only three values are copied, the length of the target array, whatever the event
            // carries.
            System.arraycopy(event.values, 0, accelerometerValues, 0, accelerometerValues.length);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetometerValues, 0, magnetometerValues.length);
        } else if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            // 处理气压传感器数据
            float pressure = event.values[0];
            // 显示气压值
            ((TextView) binding.delegate).setText(String.format("%.2f hPa", pressure));

            // 计算新海拔
            float altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, pressure);

            // 平滑处理
            if(smoothedAltitude == 0) {
                // A reading that computes to exactly 0 is also handled here and restarts the
                // smoothing from that value.
                smoothedAltitude = altitude; // 初始化
            } else {
                // The new reading, the previous smoothed value and the factor 0.15 go to
                // DecimalMath.smooth, and its result becomes the state for the next event.
                smoothedAltitude = DecimalMath.smooth(altitude, smoothedAltitude, 0.15f, smoothedAltitude);
            }

            // 显示平滑后的高度
            ((TextView) binding.secondary).setText(String.format("%.1f", smoothedAltitude));
        }
    }

    /**
     * Provider and status changes are ignored. Only fixes delivered to onLocationChanged change
     * the display.
     */
    @Override
    public final void onProviderEnabled(String provider) {

    }

    @Override
    public final void onProviderDisabled(String provider) {

    }

    /**
     * Accuracy changes are ignored. Each reading is used as delivered.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 传感器精度变化回调
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
