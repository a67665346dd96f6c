/*
 * Runs a camera-based heart-rate measurement and lists saved HeartRateRecord rows. onCreate checks
 * the required views, builds the binding, loads every record newest first through LitePal into a
 * MultiTypeAdapter, sets up a line chart whose data set wraps chartEntries, and registers the
 * permission launcher and a HeartRatePreviewCallback on the camera preview. startMeasure sends a
 * tap through the camera permission dialog or a one-time tip dialog before startCapture, or stops
 * a measurement that is running. startCapture and stopCapture switch the measuring flag, the
 * camera, the flash and which panels are visible; the callback's bpmHistory drives the
 * remaining-count title. stopCapture also runs from onPause, onStop and onDestroy.
 */
package com.elderex.toolbox.functions.heartrate;

import app.adapter.MultiTypeAdapter;

import app.heartrate.HeartActionClickListener;
import app.heartrate.HeartActivityCallbacks;
import app.heartrate.HeartRatePreviewCallback;
import app.heartrate.TipDialogClickListener;

import app.binding.HeartRateBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.cache2.ActionCallback;

import androidx.activity.result.ActivityResultLauncher;

import app.permission.PermissionChecker;

import app.dialog.AlertDialogBuilder;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import chart.ChartUtils;

import views.ViewFinder;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.MiscHelpers;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.heartrate.widget.CameraPreviewView;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;
import com.tencent.mmkv.MMKV;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 心率测量和历史记录的活动界面。
 * 通过相机采集实时数据，以图表显示心跳灰度值，并显示历史记录。
 */
public class heartActivity extends ThemedActivity {
    public HeartRateBinding binding;
    /**
     * Shared with the camera preview: startCapture clears its bpmHistory, stopCapture resets its
     * frameCount, and updateRemainingCount reads the size of bpmHistory.
     */
    public HeartRatePreviewCallback measureCallback;
    /**
     * chart, lineData and dataSet are created once in onCreate. addChartValue uses all three, so
     * it must not run before that setup.
     */
    public LineChart chart;
    public LineData lineData;
    public LineDataSet dataSet;
    public ActivityResultLauncher permissionLauncher;
    /**
     * True from startCapture until stopCapture. Both methods test it, so repeated calls neither
     * reopen nor release the camera twice.
     */
    public boolean measuring = false;
    /**
     * Emptied at the start of each measurement run.
     */
    public final ArrayList pendingSamples = new ArrayList();
    /**
     * The list the chart's data set wraps. After each addChartValue call it holds at most 20
     * points with x values 0 to n-1.
     */
    public final ArrayList chartEntries = new ArrayList();
    /**
     * Value written back to the callback's frameCount when a measurement stops.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Replaced in onCreate by the query result, newest first. The adapter is built over this same
     * list object.
     */
    public List records = new ArrayList();
    public MultiTypeAdapter adapter;
    public Vibrator vibrator;

    /**
     * 追加一个图表数据点，超过20个时丢弃最早的点并重新编号横坐标。
     */
    public static void addChartValue(heartActivity activity, float value) {
        ArrayList entries = activity.chartEntries;
        // The new point's x value is the current size, so points stay numbered in order before any
        // trimming.
        entries.add(new Entry(entries.size(), value));
        // On the 21st point (x = 20), the oldest is removed, which leaves x values from 1 to 20.
        // Rebuilding each entry with x = index renumbers them 0 to 19, so the x range does not
        // drift as samples arrive.
        if (entries.size() > 20) {
            entries.remove(0);
            for (int index = 0; index < entries.size(); index++) {
                Entry entry = (Entry) entries.get(index);
                entries.set(index, new Entry(index, entry.getY()));
            }
        }
        DataSet entrySet = activity.dataSet;
        // The notify order matters: the data set recalculates its bounds first, then the LineData,
        // then the chart's axes. Only after that does invalidate redraw with the new range.
        entrySet.notifyDataSetChanged();
        activity.lineData.notifyDataChanged();
        activity.chart.notifyDataSetChanged();
        activity.chart.invalidate();
    }

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.getLayoutInflater().inflate(2131558547, null, false);

        // 依次查找布局中的必需视图，缺失时抛出异常
        int missingId = 2131361962;
        // missingId is moved forward before each lookup, so the exception at the end names the
        // first view that is absent.
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(root, 2131361962);
        if (appBarLayout != null) {
            missingId = 2131362131;
            // This button is only checked for presence and is not kept in the binding.
            if ((MaterialButton) ViewFinder.findChildViewById(root, 2131362131) != null) {
                missingId = 2131362278;
                CameraPreviewView previewView = (CameraPreviewView) ViewFinder.findChildViewById(root, 2131362278);
                if (previewView != null) {
                    missingId = 2131362948;
                    LineChart lineChart = (LineChart) ViewFinder.findChildViewById(root, 2131362948);
                    if (lineChart != null) {
                        missingId = 2131363289;
                        LinearLayout firstPanel = (LinearLayout) ViewFinder.findChildViewById(root, 2131363289);
                        if (firstPanel != null) {
                            missingId = 2131363290;
                            LinearLayout secondPanel = (LinearLayout) ViewFinder.findChildViewById(root, 2131363290);
                            if (secondPanel != null) {
                                missingId = 2131363636;
                                FrameLayout startContainer = (FrameLayout) ViewFinder.findChildViewById(root, 2131363636);
                                if (startContainer != null) {
                                    missingId = 2131363959;
                                    RecyclerView recordList = (RecyclerView) ViewFinder.findChildViewById(root, 2131363959);
                                    if (recordList != null) {
                                        missingId = 2131364421;
                                        TextView valueText = (TextView) ViewFinder.findChildViewById(root, 2131364421);
                                        if (valueText != null) {
                                            missingId = 2131364469;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                                            if (toolbar != null) {
                                                missingId = 2131364470;
                                                Toolbar secondToolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364470);
                                                if (secondToolbar != null) {
                                                    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                    this.binding = new HeartRateBinding(rootLayout, appBarLayout, previewView, lineChart,
                                                            firstPanel, secondPanel, startContainer, recordList, valueText, toolbar,
                                                            secondToolbar);
                                                    // Everything below relies on the binding, so it runs
                                                    // only after all views have been found.
                                                    this.setContentView(rootLayout);

                                                    // 初始化Vibrator
                                                    this.vibrator = (Vibrator) getSystemService(android.content.Context.VIBRATOR_SERVICE);

                                                    // Must run before the LitePal query further down in
                                                    // this method.
                                                    LitePal.initialize(this);

                                                    // Set transparent status bar and navigation bar
                                                    this.getWindow().getDecorView().setSystemUiVisibility(
                                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                                                    // This flag is required for setStatusBarColor to
                                                    // take effect. The layout flags above let content
                                                    // draw behind the bars, which is why the toolbars
                                                    // get a top margin later.
                                                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                    this.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);

                                                    // registerForActivityResult has to be called before
                                                    // the activity is started, which is why it happens
                                                    // during onCreate rather than when the permission is
                                                    // needed.
                                                    this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new HeartActivityCallbacks(this));
                                                    this.measureCallback = (new HeartRatePreviewCallback(this));
                                                    ((CameraPreviewView)this.binding.previewView).setPreviewCallback(this.measureCallback);
                                                    // Newest records come first. The adapter below reads
                                                    // this same list.
                                                    this.records = LitePal.order("timestamp desc").find(HeartRateRecord.class);
                                                    PrintStream out = System.out;
                                                    out.println("heartRateRecords.size() = " + this.records.size());
                                                    RecyclerView.Adapter currentAdapter = this.adapter;
                                                    // On a fresh onCreate the adapter has not been built
                                                    // yet, so this notify is skipped. The adapter
                                                    // created below starts from the loaded list.
                                                    if (currentAdapter != null) {
                                                        currentAdapter.notifyDataSetChanged();
                                                    }

                                                    LinearLayoutManager layoutManager = new baseLinearLayoutManager();
                                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                    ((RecyclerView)this.binding.heartRateText).setLayoutManager(layoutManager);
                                                    // Shows the loaded records in the vertical list.
                                                    this.adapter = new MultiTypeAdapter(this, this.records, 6);

                                                    ((RecyclerView)this.binding.heartRateText).setAdapter(this.adapter);

                                                    // 初始化图表
                                                    this.chart = (LineChart) this.binding.chart;

                                                    // 设置图表背景为透明
                                                    this.chart.setBackgroundColor(android.graphics.Color.TRANSPARENT);

                                                    // 设置图表基本属性
                                                    this.chart.getDescription().setEnabled(true);
                                                    // Only the description label is shown; the legend is
                                                    // turned off below.
                                                    this.chart.getDescription().setText("\u5fc3\u8df3\u7070\u5ea6\u503c");
                                                    this.chart.getDescription().setTextColor(android.graphics.Color.WHITE);
                                                    this.chart.setTouchEnabled(true);
                                                    this.chart.setDragEnabled(true);
                                                    this.chart.setScaleEnabled(true);
                                                    this.chart.setPinchZoom(true);
                                                    this.chart.setDrawGridBackground(false);

                                                    // 设置图例
                                                    this.chart.getLegend().setEnabled(false);

                                                    // 设置X轴
                                                    XAxis xAxis = this.chart.getXAxis();
                                                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                                    xAxis.setTextColor(android.graphics.Color.WHITE);
                                                    xAxis.setDrawGridLines(false);
                                                    xAxis.setDrawAxisLine(true);
                                                    xAxis.setAxisLineColor(android.graphics.Color.WHITE);
                                                    // Keeps the first and last x labels from being cut
                                                    // off at the chart's edges.
                                                    xAxis.setAvoidFirstLastClipping(true);

                                                    // 设置左Y轴
                                                    YAxis leftAxis = this.chart.getAxisLeft();
                                                    leftAxis.setTextColor(android.graphics.Color.WHITE);
                                                    leftAxis.setDrawGridLines(false);
                                                    leftAxis.setDrawAxisLine(true);
                                                    leftAxis.setAxisLineColor(android.graphics.Color.WHITE);

                                                    // 禁用右Y轴
                                                    this.chart.getAxisRight().setEnabled(false);

                                                    // 创建数据集
                                                    this.dataSet = new LineDataSet(this.chartEntries, "\u5fc3\u8df3\u503c");
                                                    this.dataSet.setColor(android.graphics.Color.WHITE);
                                                    this.dataSet.setCircleColor(android.graphics.Color.WHITE);
                                                    this.dataSet.setLineWidth(2.0f);
                                                    this.dataSet.setCircleRadius(3.0f);
                                                    this.dataSet.setDrawCircleHole(false);
                                                    this.dataSet.setValueTextSize(9.0f);
                                                    // setValueTextColor clears the list first, so white is the only value
                                                    // color.
                                                    this.dataSet.setValueTextColor(android.graphics.Color.WHITE);
                                                    this.dataSet.setDrawFilled(true);
                                                    this.dataSet.setFillColor(android.graphics.Color.WHITE);
                                                    this.dataSet.setFillAlpha(30);
                                                    // Draws the samples as a smoothed curve with a faint
                                                    // white fill below it. Per-point value labels are
                                                    // turned off.
                                                    this.dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                                    this.dataSet.setDrawValues(false);

                                                    // 创建数据并设置到图表
                                                    this.lineData = new LineData(new LineDataSet[]{this.dataSet});

                                                    // The chart reads lineData, so the notify calls in
                                                    // addChartValue refresh what it draws.
                                                    this.chart.setData(lineData);

                                                    // 设置两个工具栏的上边距
                                                    ViewGroup.MarginLayoutParams statusLayoutParams = (ViewGroup.MarginLayoutParams) this.binding.statusText.getLayoutParams();
                                                    // Because the window draws under the status bar,
                                                    // each toolbar is pushed down by the status bar's
                                                    // height so it is not covered.
                                                    statusLayoutParams.topMargin = MiscHelpers.getStatusBarHeight(this.self);
                                                    this.binding.statusText.setLayoutParams(statusLayoutParams);

                                                    ViewGroup.MarginLayoutParams dateLayoutParams = (ViewGroup.MarginLayoutParams) this.binding.dateText.getLayoutParams();
                                                    dateLayoutParams.topMargin = MiscHelpers.getStatusBarHeight(this.self);
                                                    this.binding.dateText.setLayoutParams(dateLayoutParams);

                                                    ((Toolbar) this.binding.statusText).setNavigationOnClickListener(new HeartActionClickListener(this, 0));
                                                    ((Toolbar) this.binding.dateText).setNavigationOnClickListener(new HeartActionClickListener(this, 1));
                                                    ((Toolbar) this.binding.statusText).setOnMenuItemClickListener(new HeartActivityCallbacks(this));
                                                    // Logs the record count and the adapter's item count
                                                    // after setup.
                                                    out.println("After setup, records size: " + this.records.size() + ", adapter count: " + this.adapter.getItemCount());
                                                    return;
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
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // stopCapture reads the binding without a null check for its view resets, so it must run
        // before the binding is cleared here.
        this.stopCapture();
        // Closes any dialogs that are still open so they do not outlive the activity.
        DialogManager.dismissAllDialogs();
        this.binding = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Releases the camera whenever the activity leaves the foreground.
        this.stopCapture();
    }


    @Override
    public final void onStop() {
        super.onStop();
        // Calling it again after onPause is harmless: measuring is already false, so only the view
        // resets run.
        this.stopCapture();
    }


    /**
     * Toggles the measurement. A tap while measuring stops it. Otherwise capture starts only once
     * the camera permission is granted and the measurement tip has been dealt with.
     */
    public void startMeasure(View view) {
        if (!this.measuring) {
            // Without the camera permission, an explanatory dialog is shown and capture does not
            // start here. The dialog's callback is an ActionCallback built with this activity.
            if (PermissionChecker.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                if (PermissionChecker.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    DialogManager.getInstance();

                    ActionCallback permissionCallback = new ActionCallback(this, 18);

                    DialogManager.showAlertOnMainThread(permissionCallback, this, "\u6743\u9650\u7533\u8bf7", "\u5fc3\u7387\u68c0\u6d4b\u9700\u8981\u4f7f\u7528\u76f8\u673a\u6743\u9650\uff0c\u662f\u5426\u5141\u8bb8\uff1f", "\u5141\u8bb8", "\u53d6\u6d88", "", true);
                } else {
                    ((FrameLayout) this.binding.subtitleText).setVisibility(View.GONE);
                    this.startCapture();
                }
            } else if (!MMKV.defaultMMKV().decodeBool("heart_rate_tip_showed", false)) {
                View dialogView = getLayoutInflater().inflate(R.layout.heart_tip, null);

                AlertDialogBuilder builder = new AlertDialogBuilder(this, R.style.dialog);
                builder.setView(dialogView);
                builder.setTitle("\u6d4b\u91cf\u8bf4\u660e");
                builder.setPositiveButton("\u6211\u77e5\u9053\u4e86", new TipDialogClickListener(this, 0));
                builder.setNegativeButton("\u4e0d\u518d\u63d0\u9192", new TipDialogClickListener(this, 1));
                builder.show();

            } else {
                ((FrameLayout) this.binding.subtitleText).setVisibility(View.GONE);
                // The permission is granted and the tip has already been shown, so the start panel
                // is hidden and capture begins at once.
                this.startCapture();
            }
        } else {
            // A second tap during a measurement stops it.
            this.stopCapture();
        }
    }

    /**
     * 初始化相机并启动测量。
     */
    public final void startCapture() {
        ((AppBarLayout) this.binding.collapsingToolbar).setEnabled(false);
        ((RecyclerView) binding.heartRateText).setEnabled(false);
        ((FrameLayout) this.binding.subtitleText).setVisibility(View.GONE);
        ((LinearLayout) this.binding.toolbar).setVisibility(View.VISIBLE);
        // The panel and list changes above are applied on every call. Only the first call of a run
        // opens the camera and turns on the flash, so repeated taps do not restart it.
        if (!this.measuring) {
            ((CameraPreviewView) this.binding.previewView).setPreviewCallback(this.measureCallback);
            ((CameraPreviewView) this.binding.previewView).startPreview();
            ((CameraPreviewView) this.binding.previewView).turnOnFlash();
            // Clears the previous run's buffered samples and chart points. The data set and chart
            // are notified so the old curve disappears.
            this.pendingSamples.clear();
            this.adapter.notifyDataSetChanged();
            this.chartEntries.clear();
            this.dataSet.notifyDataSetChanged();
            this.chart.notifyDataSetChanged();
            this.chart.invalidate();
            HeartRatePreviewCallback callback = this.measureCallback;
            // With bpmHistory emptied, updateRemainingCount shows a count of 3 again.
            callback.bpmHistory.clear();
            callback.activity.updateRemainingCount();
            updateRemainingCount();
            // The flag is set last, so a failure earlier in this block leaves measuring false.
            this.measuring = true;
        }
    }

    /**
     * 停止测量并释放相机。
     */
    public final void stopCapture() {
        ((AppBarLayout) this.binding.collapsingToolbar).setEnabled(true);
        ((RecyclerView) binding.heartRateText).setEnabled(true);
        ((LinearLayout) this.binding.rootView).setVisibility(View.GONE);
        ((LinearLayout) this.binding.toolbar).setVisibility(View.GONE);
        ((FrameLayout) this.binding.subtitleText).setVisibility(View.VISIBLE);
        ((Toolbar) this.binding.dateText).setTitle("");
        // The view resets above run on every call, so every stop path brings back the start panel
        // and clears the title. Because measuring is cleared first, the camera is released at most
        // once per run, even when onPause, onStop and onDestroy all call this.
        if (this.measuring) {
            this.measuring = false;

            // Failures while releasing the camera are logged and do not interrupt teardown. The
            // callback is detached before the flash is turned off and the camera is released.
            try {
                if (this.binding != null) {
                    ((CameraPreviewView) this.binding.previewView).setPreviewCallback(null);
                    ((CameraPreviewView) this.binding.previewView).turnOffFlash();
                    ((CameraPreviewView) this.binding.previewView).releaseCamera();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            HeartRatePreviewCallback callback = this.measureCallback;
            if (callback != null) {
                // Resets the callback's frame counter to DEFAULT_FLAG so the next run starts
                // counting from 0.
                callback.frameCount = DEFAULT_FLAG;
            }

        }
    }

    /**
     * 在工具栏上显示剩余的测量次数。
     */
    public final void updateRemainingCount() {
        // Skipped until the preview callback exists, which happens in onCreate.
        if (measureCallback != null) {
            // Three readings make up a full measurement. For example, 1 stored reading leaves 2 to
            // go, and 3 or more gives a value of 0 or less, which shows the completion title.
            int remaining = 3 - measureCallback.bpmHistory.size();

            if (remaining > 0) {
                ((Toolbar) this.binding.dateText).setTitle("\u8fd8\u9700\u8981" + remaining + "\u6b21\u6d4b\u91cf");
            } else {
                ((Toolbar) this.binding.dateText).setTitle("\u6d4b\u91cf\u5b8c\u6210");
            }
        }
    }
}
