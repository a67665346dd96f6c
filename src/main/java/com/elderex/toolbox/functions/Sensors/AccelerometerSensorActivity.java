/*
 * Shows live accelerometer readings. Each sensor event is smoothed by a low-pass filter into
 * filteredX/Y/Z, reduced to a gravity-removed magnitude, and handed to a UiTaskRunnable posted on
 * the main-thread handler. A TaskRunnable refresh task is posted in onResume and removed in
 * onPause and onDestroy. onCreate must run first, because it builds the view binding, looks up the
 * sensor, styles the line chart and creates refreshTask. updateChart draws four series (X, Y, Z
 * and magnitude); their order is fixed when the data sets are first created and is relied on when
 * they are later refreshed by index.
 */
package com.elderex.toolbox.functions.Sensors;

import databinding.ActivityImageToBase64Binding;

import app.ThemedActivity;
import app.cache2.TaskRunnable;
import app.zaldenor.UiTaskRunnable;
import app.theme2.CommonUtils;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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

public class AccelerometerSensorActivity extends ThemedActivity implements SensorEventListener {
    public static final int ZERO = 0;

    /**
     * Stays null until every required view is found in onCreate; every later method dereferences
     * it without a null check.
     */
    public ActivityImageToBase64Binding binding; // View Binding
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public TaskRunnable refreshTask;
    /**
     * Bound to the main looper, so runnables posted from onSensorChanged and onResume run on the
     * UI thread, where the chart and text views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // 加速度数据
    public float filteredX = 0, filteredY = 0, filteredZ = 0;
    /**
     * Magnitude of the filtered vector minus standard gravity, clamped at zero, so it reads near 0
     * once the device is still and the filter has settled.
     */
    public float acceleration = 0;

    // 折线图数据集
    public final ArrayList<Entry> xValues = new ArrayList<>();
    /**
     * These series lists are only ever passed into updateChart as a group; that method expects the
     * X, Y, Z and magnitude lists in that order and of equal length.
     */
    public final ArrayList<Entry> yValues = new ArrayList<>();
    public final ArrayList<Entry> zValues = new ArrayList<>();
    public final ArrayList<Entry> accelerationValues = new ArrayList<>();
    
    // 时间轴计数器
    public int sampleCount = 0;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 使用 View Binding
        View root = getLayoutInflater().inflate(2131558429, null, false);
        // missingId is set to each id just before its lookup, so when a lookup returns null the
        // exception below names the first view that is absent.
        int missingId = 2131361816;
        LineChart lineChart = (LineChart) ViewBindings.findChildViewById(root, 2131361816);
        if (lineChart != null) {
            missingId = 2131362345;
            CardView cardView = (CardView) ViewBindings.findChildViewById(root, 2131362345);
            if (cardView != null) {
                missingId = 2131363102;
                TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131363102);
                if (titleText != null) {
                    missingId = 2131364243;
                    TextView statusText = (TextView) ViewBindings.findChildViewById(root, 2131364243);
                    if (statusText != null) {
                        missingId = 2131364469;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, 2131364469);
                        if (toolbar != null) {
                            missingId = 2131364486;
                            TextView valueText1 = (TextView) ViewBindings.findChildViewById(root, 2131364486);
                            if (valueText1 != null) {
                                missingId = 2131364833;
                                // This view must exist for the binding to be built, but it is only
                                // checked and is not stored in the binding.
                                if ((LinearLayout) ViewBindings.findChildViewById(root, 2131364833) != null) {
                                    missingId = 2131364927;
                                    TextView valueText2 = (TextView) ViewBindings.findChildViewById(root, 2131364927);
                                    if (valueText2 != null) {
                                        missingId = 2131364930;
                                        TextView valueText3 = (TextView) ViewBindings.findChildViewById(root, 2131364930);
                                        if (valueText3 != null) {
                                            missingId = 2131364934;
                                            TextView valueText4 = (TextView) ViewBindings.findChildViewById(root, 2131364934);
                                            if (valueText4 != null) {
                                                binding = new ActivityImageToBase64Binding((ConstraintLayout) root,
                                                        lineChart, cardView, titleText, statusText, toolbar,
                                                        valueText1, valueText2, valueText3, valueText4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // binding is assigned only when all ten lookups succeed, so reaching here with null means
        // exactly one id, the one held in missingId, failed.
        if (binding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        setContentView(root);
        
        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ClickHandler(this, 12));
        
        // 初始化传感器管理器
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        
        // If sensorManager is null, accelerometer also stays null, so onResume neither registers a
        // listener nor posts the refresh task, and the unsupported message below is not shown.
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Without an accelerometer the reading views, card and title are hidden and the status
            // text explains why; the chart is still configured below and keeps showing its no-data
            // text.
            if (accelerometer == null) {
                binding.statusText.setText("设备不支持加速度传感器");
                binding.valueText2.setVisibility(View.GONE);
                binding.valueText3.setVisibility(View.GONE);
                binding.valueText4.setVisibility(View.GONE);
                binding.valueText1.setVisibility(View.GONE);
                binding.cardView.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
                AppUtils.showFadingToast(this, "您的设备不支持加速度传感器");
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
        // Resets any zoom so the view starts at the full data range; touch, drag and scaling are
        // disabled above, so only updateChart moves the viewport.
        chart.fitScreen();
        chart.setAutoScaleMinMaxEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.disableGridDashedLine();
        xAxis.setLabelCount(5, true);
        xAxis.setValueFormatter(new PriceAxisFormatter(1));

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawGridLines(true);
        // The left axis is fixed at ±30 m/s², about ±3 g, since 30 / 9.81 ≈ 3.06.
        axisLeft.setAxisMinimum(-30f);
        axisLeft.setAxisMaximum(30f);
        chart.getAxisRight().setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setEnabled(true);
        // Drops any custom legend entries, so the legend is built from the labels and colors of
        // the four data sets.
        legend.resetCustom();
        legend.setForm(Legend.LegendForm.LINE);
        
        // 创建初始数据集
        updateChart(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        
        // 创建定时刷新任务
        refreshTask = new TaskRunnable(this, 12);
    }

    @Override
    public final void onResume() {
        super.onResume();
        
        // 注册加速度传感器监听器
        if (sensorManager != null && accelerometer != null) {
            // Registration and the first post of refreshTask happen only when an accelerometer
            // exists; SENSOR_DELAY_UI asks for an event rate suited to updating the UI.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            // 开始定时刷新
            handler.post(refreshTask);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        
        // 注销加速度传感器监听器
        if (sensorManager != null) {
            // Unregisters whenever a manager exists, even if no listener was registered;
            // removeCallbacks below does nothing when refreshTask was never posted.
            sensorManager.unregisterListener(this);
        }
        // 停止定时刷新
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 停止定时刷新
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are handled; values[0], values[1] and values[2] are the X, Y
        // and Z components in m/s².
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // 应用低通滤波
            filteredX = 0.9f * filteredX + 0.1f * x;
            // Same 0.9/0.1 exponential smoothing as for X: each sample contributes 10%, so from
            // the initial 0 a constant 9.81 reading gives 0.981 after one event and about 6.39,
            // that is 9.81 × (1 − 0.9^10), after ten.
            filteredY = 0.9f * filteredY + 0.1f * y;
            filteredZ = 0.9f * filteredZ + 0.1f * z;

            // 计算合成加速度
            acceleration = (float) Math.sqrt(Math.pow(filteredX, 2) + Math.pow(filteredY, 2) + Math.pow(filteredZ, 2))
                    - SensorManager.GRAVITY_EARTH;
            // Because the filters start at 0, the magnitude is below gravity for the first events
            // and is clamped here; for example, filtered (0, 0, 9.81) gives 9.81 − 9.80665 ≈
            // 0.003, while filtered (0, 0, 6.39) gives a negative value that becomes 0.
            if (acceleration < 0) {
                acceleration = 0;
            }

            // 在主线程更新UI
            handler.post(new UiTaskRunnable(this, 22));
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 传感器精度变化时不需要特殊处理
    }
    
    /**
     * 创建标准折线数据集
     */
    public static LineDataSet createDataSet(ArrayList<Entry> values, String label, int color) {
        // Shared styling for all four series: a 1.5-wide line with cubic Bézier smoothing, and no
        // value labels or fill; the circle color and radius are set, but circles are not drawn.
        LineDataSet set = new LineDataSet(values, label);
        set.setColor(color);
        set.setLineWidth(1.5f);
        set.setCircleColor(color);
        set.setCircleRadius(2f);
        set.setDrawCircles(false);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 平滑曲线样式
        set.setDrawValues(false);
        set.setDrawFilled(false);
        return set;
    }
    
    /**
     * 更新图表数据
     */
    public final void updateChart(ArrayList<Entry> xVals, ArrayList<Entry> yVals,
                            ArrayList<Entry> zVals, ArrayList<Entry> accelVals) {
        LineChart chart = (LineChart) binding.chart;
        
        // Only xVals is checked, so the four lists must have matching sizes; an empty call clears
        // the chart, and the next non-empty call then takes the else branch and rebuilds the data
        // sets.
        if (xVals.isEmpty()) {
            chart.clear();
            return;
        }
        
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            // 更新现有数据集
            LineDataSet xSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
            LineDataSet ySet = (LineDataSet) chart.getData().getDataSetByIndex(1);
            LineDataSet zSet = (LineDataSet) chart.getData().getDataSetByIndex(2);
            LineDataSet accelSet = (LineDataSet) chart.getData().getDataSetByIndex(3);
            
            xSet.setValues(xVals);
            ySet.setValues(yVals);
            zSet.setValues(zVals);
            accelSet.setValues(accelVals);
            
            // notifyDataChanged recomputes the data's min and max; notifyDataSetChanged then lets
            // the chart recompute its axes before invalidate redraws.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // 创建新数据集
            // X轴 - 深橙色 #FF6D00
            LineDataSet xSet = createDataSet(xVals, "X轴加速度", Color.parseColor("#FF6D00"));
            // Y轴 - 青绿色 #00BFA5
            LineDataSet ySet = createDataSet(yVals, "Y轴加速度", Color.parseColor("#00BFA5"));
            // Z轴 - 深紫色 #7C4DFF
            LineDataSet zSet = createDataSet(zVals, "Z轴加速度", Color.parseColor("#7C4DFF"));
            // 合成加速度 - 使用主题颜色
            LineDataSet accelSet = createDataSet(accelVals, "合成加速度", CommonUtils.resolveIntAttr(this, 2130970033, Color.MAGENTA));
            
            // The magnitude color comes from a theme attribute and falls back to magenta; the
            // order of the adds here defines the indices used in the update branch.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(xSet);
            dataSets.add(ySet);
            dataSets.add(zSet);
            dataSets.add(accelSet);
            
            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
        
        // 设置初始可见范围（最近20个数据点）
        if (xVals.size() > 20) {
            // Above 20 points the window is limited to 20 x units and moved to x = size − 1; for
            // example, 25 points move it to x = 24. With 20 or fewer points, all of them stay in
            // view.
            chart.setVisibleXRangeMaximum(20);
            chart.moveViewToX(xVals.size() - 1);
        }
        
        // Redraw is requested in both branches, after the visible range has been adjusted.
        chart.invalidate();
    }
}
