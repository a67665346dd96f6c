/*
 * Shows live ambient light readings. Each TYPE_LIGHT event is smoothed into filteredLight, and a
 * UiTaskRunnable is then posted to the main-thread handler. A TaskRunnable refresh task runs from
 * onResume until onPause or onDestroy removes it from the handler. onCreate must run first,
 * because it builds the binding, looks up the light sensor, styles the chart and creates
 * refreshTask. updateChart draws one series: it creates the data set on the first non-empty call
 * and only replaces its values after that.
 */
package com.elderex.toolbox.functions.Sensors;

import app.ThemedActivity;
import app.cache2.TaskRunnable;
import app.zaldenor.UiTaskRunnable;
import app.theme2.CommonUtils;
import app.util.ActivityBrowserBinding;
import app.util.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.appbar.MaterialToolbar;

import click.ClickHandler;

import java.util.ArrayList;

import pricehistory.PriceAxisFormatter;

public class LightSensorActivity extends ThemedActivity implements SensorEventListener {
    public static final int ZERO = 0;

    /**
     * Null until all six view lookups in onCreate succeed; onDestroy sets it back to null.
     */
    public ActivityBrowserBinding binding; // View Binding
    public SensorManager sensorManager;
    public Sensor lightSensor;
    public TaskRunnable refreshTask;
    /**
     * Main-looper handler, so both posted runnables touch the views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // 光线数据
    public float filteredLight = 0;

    // 折线图数据集
    public final ArrayList<Entry> lightValues = new ArrayList<>();

    // 时间轴计数器
    public int sampleCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用 View Binding
        View root = getLayoutInflater().inflate(2131558580, null, false);
        // missingId tracks the id about to be looked up, so the exception below reports the first
        // view that is missing.
        int missingId = 2131362345;
        CardView cardView = (CardView) ViewBindings.findChildViewById(root, 2131362345);
        if (cardView != null) {
            missingId = 2131363102;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131363102);
            if (titleText != null) {
                missingId = 2131363302;
                LineChart lineChart = (LineChart) ViewBindings.findChildViewById(root, 2131363302);
                if (lineChart != null) {
                    missingId = 2131364243;
                    TextView statusText = (TextView) ViewBindings.findChildViewById(root, 2131364243);
                    if (statusText != null) {
                        missingId = 2131364469;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, 2131364469);
                        if (toolbar != null) {
                            missingId = 2131364835;
                            TextView valueText = (TextView) ViewBindings.findChildViewById(root, 2131364835);
                            if (valueText != null) {
                                binding = new ActivityBrowserBinding((ConstraintLayout) root, cardView, titleText,
                                        lineChart, statusText, toolbar, valueText);
                            }
                        }
                    }
                }
            }
        }
        // Stops with the resource name of the missing view rather than continuing with a
        // half-built binding.
        if (binding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        setContentView(root);

        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ClickHandler(this, 13));

        // 初始化传感器管理器
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // A null manager leaves lightSensor null, so nothing is registered or posted in onResume
        // and no unsupported message appears.
        if (sensorManager != null) {
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            // Without a light sensor the value, card and title are hidden and the status text
            // explains why; the chart still shows its no-data text.
            if (lightSensor == null) {
                ((TextView) binding.statusText).setText("设备不支持光线传感器");
                ((TextView) binding.valueText).setVisibility(View.GONE);
                ((CardView) binding.cardView).setVisibility(View.GONE);
                ((TextView) binding.titleText).setVisibility(View.GONE);
                AppUtils.showFadingToast(this, "您的设备不支持光线传感器");
            }
        }

        // 初始化图表
        LineChart chart = (LineChart) binding.chart;
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        chart.setNoDataText("等待数据...");
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.fitScreen();
        chart.setAutoScaleMinMaxEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.disableGridDashedLine();
        xAxis.setLabelCount(5, true);
        xAxis.setValueFormatter(new PriceAxisFormatter(2));

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawGridLines(true);
        // Only the minimum is pinned at 0 lx; no maximum is set, so with auto-scaling enabled the
        // top of the axis follows the data.
        axisLeft.setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);

        // An empty list makes updateChart clear the chart, so "等待数据..." shows until readings
        // arrive.
        updateChart(new ArrayList<>());

        // 创建定时刷新任务
        refreshTask = new TaskRunnable(this, 13);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 注册光线传感器监听器
        if (sensorManager != null && lightSensor != null) {
            // Listener and refresh task start only when both a manager and a light sensor exist.
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_UI);
            // 开始定时刷新
            handler.post(refreshTask);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // 注销传感器监听器
        if (sensorManager != null) {
            // Unregisters whenever a manager exists; removing an unposted refreshTask below has no
            // effect.
            sensorManager.unregisterListener(this);
        }
        // 停止定时刷新
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onDestroy() {
        // The listener and refresh task are removed again, as in onPause, and binding is then
        // released; updateChart and anything else that reads binding must not run after this
        // point.
        super.onDestroy();

        // 注销传感器监听器
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // 停止定时刷新
        handler.removeCallbacks(refreshTask);

        // 清理绑定
        binding = null;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Only light events are handled; values[0] is the illuminance in lux.
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            float light = event.values[0];

            // 应用低通滤波，平滑数据
            float alpha = 0.8f;
            // New samples weigh 20%: from 0, a constant 100 lx gives 20 after one event, 36 after
            // two and 48.8 after three. The 0.2 is written separately from alpha, and the two
            // weights must sum to 1 or the settled value will differ from the input.
            filteredLight = alpha * filteredLight + 0.2f * light;

            // 在主线程更新UI
            handler.post(new UiTaskRunnable(this, 23));
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 传感器精度变化时不需要特殊处理
    }

    /**
     * 更新图表数据
     */
    public final void updateChart(ArrayList<Entry> lightVals) {
        LineChart chart = (LineChart) binding.chart;

        // An empty list clears the chart and returns, so the next non-empty call creates a new
        // data set.
        if (lightVals.isEmpty()) {
            chart.clear();
            return;
        }

        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            // 更新现有数据集
            LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(lightVals);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // 创建新数据集
            LineDataSet set = new LineDataSet(lightVals, "光线强度 (lx)");
            // The theme attribute color, with a blue fallback, is resolved separately for the
            // line, the circles and the fill.
            set.setColor(CommonUtils.resolveIntAttr(this, 2130970033, Color.BLUE));
            set.setLineWidth(2f);
            set.setCircleColor(CommonUtils.resolveIntAttr(this, 2130970033, Color.BLUE));
            set.setCircleRadius(3f);
            // Unlike the accelerometer series, this one draws circles with a 1.5 hole inside the
            // 3-radius marker, and it fills the area under the curve.
            set.setDrawCircles(true);
            set.setCircleHoleRadius(1.5f);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setDrawValues(false);
            set.setDrawFilled(true);
            set.setFillColor(CommonUtils.resolveIntAttr(this, 2130970033, Color.BLUE));
            // A fill alpha of 50 out of 255 gives about 20% opacity, so the grid stays visible
            // beneath the curve.
            set.setFillAlpha(50);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            LineData data = new LineData(dataSets);
            chart.setData(data);
        }

        // 设置初始可见范围（最近20个数据点）
        if (lightVals.size() > 20) {
            chart.setVisibleXRangeMaximum(20);
            chart.moveViewToX(lightVals.size() - 1);
        }

        // Redraw is requested in both branches, after any change to the viewport.
        chart.invalidate();
    }
}
