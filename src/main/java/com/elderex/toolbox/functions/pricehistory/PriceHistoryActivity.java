/*
 * Takes a product link from a text input, hides the keyboard, shows a loading dialog and starts an
 * ActionTask on a new background thread to run the lookup. onCreate inflates the layout and checks
 * a fixed chain of child views, throwing if any is absent. It then builds a HeartRateBinding from
 * those views and configures a LineChart with a PriceMarkerView and a value-selected listener.
 * Click, text and editor-action listeners are attached, each given this activity, and a
 * PriceHistoryTask is posted on the main-looper handler 100 ms later. dataList, chartEntries and
 * the two date formats are public, final and shared with whatever holds this activity.
 */
package com.elderex.toolbox.functions.pricehistory;

import app.report.ErrorReporter;

import app.binding.HeartRateBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import app.dispatch8.ActionTask;

import app.util.AppUtils;
import views.ViewFinder;

import app.theme2.CommonUtils;

import app.chart.ChartValueSelectedListener;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;

import app.brateno.FunctionTextWatcher;

import app.search.SearchEditorActionListener;

import pricehistory.PriceHistoryClickListener;
import pricehistory.PriceHistoryTask;
import pricehistory.PriceMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 商品价格历史查询
 * 用于分析商品价格走势
 * 使用MPAndroidChart显示价格历史
 */
public class PriceHistoryActivity extends ThemedActivity {
    public static final int initialValue = 0;
    /**
     * Main-looper handler; onCreate uses it to run a PriceHistoryTask on the UI thread after a 100
     * ms delay.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // UI 组件
    public HeartRateBinding binding;
    
    // 数据相关
    public final ArrayList dataList = new ArrayList<>();
    /**
     * Raw-typed like dataList. Both start empty, and being final they can be cleared or refilled
     * but never replaced.
     */
    public final ArrayList chartEntries = new ArrayList<>();
    /**
     * The two patterns convert between compact digits-only dates and dash-separated ISO dates,
     * both using the default locale. SimpleDateFormat is not thread-safe, so each shared instance
     * must be used from one thread at a time.
     */
    public final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * 进行价格历史查询
     */
    public final void searchPriceHistory() {
        // binding.chart must hold a TextInputEditText or this cast throws ClassCastException. As
        // in the other search screens, empty or null text shows a toast and returns early.
        String goodsUrl = ErrorReporter.getText((TextInputEditText) binding.chart);
        if (TextUtils.isEmpty(goodsUrl)) {
            AppUtils.showFadingToast(self, "请输入商品链接");
            return;
        }

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the keyboard is hidden only when a manager is
        // available.
        if (imm != null) {
            imm.hideSoftInputFromWindow(((TextInputEditText) binding.chart).getWindowToken(), 0);
        }
        ((TextInputEditText) binding.chart).clearFocus();
        ((TextInputEditText) binding.chart).clearFocus();
        // Shown on the UI thread before the background thread starts, so the dialog is up before
        // any result can come back.
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // 在后台线程执行查询
        new Thread(new ActionTask(28, this, goodsUrl)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化布局
        View root = getLayoutInflater().inflate(2131558632, null, false);
        // missingId is advanced before each lookup. When a lookup returns null, it therefore holds
        // the id of the absent view, which the exception after the chain reports.
        int missingId = 2131361955;
        // The app bar and the ConstraintLayout are only checked for presence and are not handed to
        // the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(root, 2131363123) != null) {
                        missingId = 2131363407;
                        TextView firstLabel = (TextView) ViewFinder.findChildViewById(root, 2131363407);
                        if (firstLabel != null) {
                            missingId = 2131363432;
                            TextView secondLabel = (TextView) ViewFinder.findChildViewById(root, 2131363432);
                            if (secondLabel != null) {
                                missingId = 2131363678;
                                LineChart priceChart = (LineChart) ViewFinder.findChildViewById(root, 2131363678);
                                if (priceChart != null) {
                                    missingId = 2131363688;
                                    TextView thirdLabel = (TextView) ViewFinder.findChildViewById(root, 2131363688);
                                    if (thirdLabel != null) {
                                        missingId = 2131363689;
                                        LinearLayout firstContainer = (LinearLayout) ViewFinder.findChildViewById(root, 2131363689);
                                        if (firstContainer != null) {
                                            missingId = 2131363985;
                                            LinearLayout secondContainer = (LinearLayout) ViewFinder.findChildViewById(root, 2131363985);
                                            if (secondContainer != null) {
                                                missingId = 2131364076;
                                                TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(root, 2131364076);
                                                if (searchInput != null) {
                                                    missingId = 2131364469;
                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root,
                                                            2131364469);
                                                    if (toolbar != null) {
                                                        // The inflated root must be a CoordinatorLayout, or
                                                        // this cast throws ClassCastException.
                                                        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                        // Later code reaches these views only through the
                                                        // binding's fields, cast back to concrete view
                                                        // types. The argument order here therefore decides
                                                        // which field holds which view, and the casts below
                                                        // depend on it.
                                                        binding = new HeartRateBinding(rootLayout, firstButton, secondButton, firstLabel, secondLabel, priceChart,
                                                                thirdLabel, firstContainer, secondContainer, searchInput, toolbar);
                                                        setContentView(rootLayout);

                                                        // 设置状态栏沉浸式
                                                        ImmersionBar immersionBar = ImmersionBar.with(this);
                                                        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                                        // init applies the parameters assigned just above,
                                                        // so the status bar color must be set before this
                                                        // call.
                                                        immersionBar.init();

                                                        // 设置标题
                                                        ((MaterialToolbar) binding.toolbar).setTitle("商品历史价格查询");

                                                        // 初始化图表
                                                        // 获取LineChart实例
                                                        LineChart chart = (LineChart) binding.statusText;

                                                        // 设置图表描述
                                                        Description description = new Description();
                                                        description.setText("");
                                                        chart.setDescription(description);

                                                        // 设置图表属性
                                                        chart.setNoDataText("暂无数据");
                                                        // Grid background and borders are off. Touch, drag,
                                                        // scale and pinch zoom are on, and with pinch zoom
                                                        // enabled both axes scale together.
                                                        chart.setDrawGridBackground(false);
                                                        chart.setDrawBorders(false);
                                                        chart.setTouchEnabled(true);
                                                        chart.setDragEnabled(true);
                                                        chart.setScaleEnabled(true);
                                                        chart.setPinchZoom(true);
                                                        // fitScreen resets any zoom or pan so the whole data
                                                        // range is visible.
                                                        chart.fitScreen();

                                                        // 获取x轴
                                                        XAxis xAxis = chart.getXAxis();
                                                        // X-axis labels are drawn along the bottom edge, and
                                                        // vertical grid lines are off; the left Y axis keeps
                                                        // its horizontal grid lines.
                                                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                                        xAxis.setDrawGridLines(false);
                                                        // Clears any fixed minimum so the X axis takes its
                                                        // minimum from the data again.
                                                        xAxis.resetAxisMinimum();
                                                        // Passing false makes three a target rather than an
                                                        // exact count, so the library may choose a nearby
                                                        // number of labels to get round values.
                                                        xAxis.setLabelCount(3, false);

                                                        // 获取y轴
                                                        chart.getAxisLeft().setDrawGridLines(true);
                                                        // 隐藏右侧y轴
                                                        chart.getAxisRight().setEnabled(false);

                                                        // 创建价格标记视图
                                                        PriceMarkerView markerView = new PriceMarkerView(this);
                                                        // The marker's two TextViews are found by id inside
                                                        // the marker's own view and stored in its public
                                                        // fields before it is attached.
                                                        markerView.dateTextView = (TextView) markerView.findViewById(2131364545);
                                                        markerView.priceTextView = (TextView) markerView.findViewById(2131364585);
                                                        // setChartView gives the marker access to the chart,
                                                        // which it uses when placing itself for a
                                                        // highlighted value.
                                                        markerView.setChartView(chart);
                                                        chart.setMarker(markerView);   // 设置标记视图

                                                        // 设置数据点点击事件
                                                        chart.setOnChartValueSelectedListener(new ChartValueSelectedListener(26));

                                                        // 设置事件监听器
                                                        ((MaterialToolbar) binding.toolbar)
                                                                .setNavigationOnClickListener(new PriceHistoryClickListener(this, 0));
                                                        ((TextInputEditText) binding.chart)
                                                                .addTextChangedListener(new FunctionTextWatcher(this, 20));
                                                        ((ImageButton) binding.collapsingToolbar).setOnClickListener(new PriceHistoryClickListener(this, 1));
                                                        ((ImageButton) binding.previewView).setOnClickListener(new PriceHistoryClickListener(this, 2));
                                                        ((TextInputEditText) binding.chart)
                                                                .setOnEditorActionListener(new SearchEditorActionListener(this, 11));

                                                        // 请求获取焦点
                                                        ((TextInputEditText) binding.chart).requestFocus();

                                                        // 延迟100毫秒执行
                                                        handler.postDelayed(new PriceHistoryTask(this, 0), 100L);
                                                        // The PriceHistoryTask was posted to the main looper
                                                        // with a 100 ms delay, so it runs on the UI thread
                                                        // only after onCreate has returned. Returning here
                                                        // also skips the throw below, which runs only when
                                                        // some lookup in the chain found nothing.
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
        }
        // getResourceName turns the id left in missingId into its package:type/entry name, so the
        // message names the absent view.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    @Override
    public final void onDestroy() {
        // binding is null from here on, so any code that runs later, including work posted to
        // handler, must not assume it is set.
        super.onDestroy();
        // 清理引用
        binding = null;
    }
}
