/*
 * Turns the device into a spirit level. onCreate sets the layout, gets the accelerometer and the
 * screen density, and looks up the views. onResume registers this activity for accelerometer
 * readings and onPause unregisters it, so readings arrive only between those calls. Each reading
 * in onSensorChanged works out the tilt from the horizontal, shows it in whole degrees, moves the
 * bubble by the x and y readings, and changes the colours and the centre mark depending on whether
 * the tilt is within 5°.
 */
package com.elderex.toolbox.functions.level;

import app.ThemedActivity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import com.elderex.toolbox.R;

import app.permission.PermissionChecker;

import navigation.NavigationClickListener;

/**
 * 水平仪功能
 */
public class LevelActivity extends ThemedActivity implements SensorEventListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreate and used only by onResume and onPause; each register in onResume is matched
     * by the unregister in onPause.
     */
    public SensorManager sensorManager;
    /**
     * getDefaultSensor returns null on a device that has no accelerometer.
     */
    public Sensor accelerometer;
    public TextView angleText;
    public View bubble;
    public View centerMark;
    public View borderView;

    // 阈值设定（±5.0°内认为水平）
    private static final double ANGLE_THRESHOLD = 5.0;
    /**
     * Pixels per dp; multiplying by it turns the dp-based offsets and stroke widths below into
     * pixels, so density 3.0 makes a 2 dp stroke 6 px wide.
     */
    public float density;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // 初始化传感器
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // 获取屏幕密度，用于px与dp转换
        density = getResources().getDisplayMetrics().density;

        // 初始化界面组件
        MaterialToolbar toolbar = findViewById(R.id.titleBar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));

        angleText = findViewById(R.id.angle_text);
        bubble = findViewById(R.id.bubble);
        centerMark = findViewById(R.id.center_mark);
        borderView = findViewById(R.id.border_view);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // SENSOR_DELAY_UI asks for a rate suited to updating the interface rather than the fastest
        // rate available.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering stops readings while the screen is not visible, so no work is done in the
        // background.
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are handled; any other sensor type is ignored.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // values holds acceleration along the device's x, y and z axes in m/s². The angle
            // below is acos of z divided by the vector's length: lying flat (0, 0, 9.81) gives
            // acos(1) = 0°, and (0, 3, 4) gives acos(4/5) ≈ 36.87°, which is shown as "37°".
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // 计算与水平面的夹角（单位：度）
            double angle = Math.toDegrees(Math.acos(z / Math.sqrt((double) x * x + (double) y * y + (double) z * z)));

            // 更新角度显示
            if (angle <= ANGLE_THRESHOLD) {
                // Any angle up to the 5° threshold shows as "0°", so 4.6° reads 0° while 5.4°
                // reads "5°".
                angleText.setText("0°");
            } else {
                // %.0f rounds to a whole number of degrees.
                angleText.setText(String.format("%.0f°", angle));
            }

            // 更新气泡位置（使用setTranslationX和setTranslationY，单位是像素）
            bubble.setTranslationX(-x * 5 * density); // x轴方向，乘以密度转换为像素
            // Offsets are 5 dp per m/s² from the bubble's laid-out position, with x negated and y
            // used as it is; with x = 2, y = -1 and density 2, the bubble shifts -20 px
            // horizontally and -10 px vertically.
            bubble.setTranslationY(y * 5 * density); // y轴方向，乘以密度转换为像素

            // 判断是否在阈值范围内
            if (angle <= ANGLE_THRESHOLD) {
                // 处于阈值范围内，显示绿色
                ((GradientDrawable) bubble.getBackground()).setColor(Color.TRANSPARENT);
                ((GradientDrawable) bubble.getBackground()).setStroke((int) (2 * density), Color.GREEN);
                ((GradientDrawable) borderView.getBackground()).setStroke((int) (2 * density), Color.GREEN);
                // The casts above need the bubble and border backgrounds to be GradientDrawable
                // shapes, or they throw ClassCastException; when level, the centre mark is hidden.
                centerMark.setVisibility(View.INVISIBLE); // 隐藏中心标记
            } else {
                // 不在阈值范围内，显示红色
                ((GradientDrawable) bubble.getBackground()).setColor(Color.TRANSPARENT);
                ((GradientDrawable) bubble.getBackground()).setStroke((int) (2 * density), Color.RED);
                ((GradientDrawable) borderView.getBackground()).setStroke((int) (2 * density),
                        PermissionChecker.getColor(this, R.color.title));
                // Out of range, only the bubble outline turns red; the border takes the title
                // colour from resources.
                centerMark.setVisibility(View.VISIBLE); // 显示中心标记
            }
        }
    }

    /**
     * Accuracy changes are ignored; the display uses only the readings.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
