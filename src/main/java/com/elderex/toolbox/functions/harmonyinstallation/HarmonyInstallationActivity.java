/*
 * Loads install-count statistics over HTTP and shows them as a list, a line chart and a summary of
 * one selected point. onCreate confirms each required child view, builds the binding, and wires
 * the toolbar, pull-to-refresh and adapter. It then configures the chart and calls loadData, which
 * hides the content, resets the selection state and enqueues an OkHttp request handled by
 * HttpCallback. The estimating methods treat index 0 of dataPoints as the newest point, and
 * buildChartEntries puts estimated points ahead of that history, which sampleChartEntries trims to
 * eight. updateSummary reads the selection fields, and showError swaps the loading indicators for
 * an error view with a retry button.
 */
package com.elderex.toolbox.functions.harmonyinstallation;

import com.elderex.toolbox.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import views.ViewFinder;

import adapter.HarmonyAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import text.TextUtil;

import formatter.CountAxisFormatter;

import harmony.HarmonyDataPoint;
import dialogs.HarmonyDialogClickListener;

import errorview.LayoutErrorBinding;

import databinding.HarmonyBinding;

import app.ThemedActivity;

import app.theme2.CommonUtils;

import chartlistener.ChartSelectionListener;

import network.HttpCallback;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class HarmonyInstallationActivity extends ThemedActivity {

    /**
     * Built in onCreate and cleared in onDestroy; every method below reaches the views through it.
     */
    public HarmonyBinding binding;
    public HarmonyAdapter adapter;
    public LineChart chart;
    /**
     * History points. averageDailyIncrease subtracts each total from the one before it, so the
     * increases come out positive only when the list runs newest first.
     */
    public final ArrayList<HarmonyDataPoint> dataPoints = new ArrayList<>();
    /**
     * The three patterns are used only by updateSummary: this one parses dateText, and the next
     * two format the short and full date labels.
     */
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    public final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    public long lastUpdate = 0;

    /**
     * -1 means nothing is selected; updateSummary treats any value of 0 or more as a selection and
     * shows the fields below.
     */
    public int selectedIndex = -1;
    /**
     * Parsed as yyyy-MM-dd unless relativeLabel is non-empty, in which case the label is shown
     * instead.
     */
    public String dateText = "";
    public String relativeLabel = "";
    public long installCount = 0;
    public long installDelta = 0;
    /**
     * Already a percentage, so 3.456 is shown as +3.5%.
     */
    public double changePercent = 0;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the view references built in onCreate.
        binding = null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689499, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only this one menu item is handled here; every other item goes to the superclass.
        if (item.getItemId() == 2131361880) {
            // 显示底部弹窗
            BottomSheetDialog dialog = new BottomSheetDialog(this);
            // Its own sheet: 2131558795 is dialog_auto_click_task2_3, the auto-click settings.
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_harmony_info, null);
            dialog.setContentView(dialogView);
            ((MaterialButton) dialogView.findViewById(2131362061)).setOnClickListener(new HarmonyDialogClickListener(dialog, 0));
            dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its own layout: 2131558550 is activity_brivi_nor, whose views BriviNorActivity binds.
        View root = getLayoutInflater().inflate(R.layout.activity_harmony_installation, null, false);
        // missingId tracks the ID under test, so the exception names the exact view that was not
        // found.
        int missingId = 2131362325;
        CardView statsCard = (CardView) ViewFinder.findChildViewById(root, 2131362325);
        if (statsCard != null) {
            missingId = 2131362330;
            // This card and the TextView checked further down only have to exist; neither is
            // passed to the binding.
            if ((CardView) ViewFinder.findChildViewById(root, 2131362330) != null) {
                missingId = 2131362331;
                CardView trendCard = (CardView) ViewFinder.findChildViewById(root, 2131362331);
                if (trendCard != null) {
                    missingId = 2131363307;
                    LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131363307);
                    if (headerLayout != null) {
                        missingId = 2131363308;
                        View errorView = ViewFinder.findChildViewById(root, 2131363308);
                        if (errorView != null) {
                            // The error area is a nested layout, bound through its own binding
                            // class, whose container and retry button showError and loadData use.
                            LayoutErrorBinding errorBinding = LayoutErrorBinding.bind(errorView);
                            missingId = 2131363315;
                            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131363315);
                            if (contentLayout != null) {
                                missingId = 2131363334;
                                LineChart lineChart = (LineChart) ViewFinder.findChildViewById(root, 2131363334);
                                if (lineChart != null) {
                                    missingId = 2131363725;
                                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131363725);
                                    if (progressBar != null) {
                                        missingId = 2131363977;
                                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, 2131363977);
                                        if (recyclerView != null) {
                                            missingId = 2131364004;
                                            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(root, 2131364004);
                                            if (swipeRefresh != null) {
                                                missingId = 2131364507;
                                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364507);
                                                if (toolbar != null) {
                                                    missingId = 2131364672;
                                                    if ((TextView) ViewFinder.findChildViewById(root, 2131364672) != null) {
                                                        missingId = 2131364689;
                                                        TextView dateLabel = (TextView) ViewFinder.findChildViewById(root, 2131364689);
                                                        if (dateLabel != null) {
                                                            missingId = 2131364690;
                                                            TextView fullDateLabel = (TextView) ViewFinder.findChildViewById(root, 2131364690);
                                                            if (fullDateLabel != null) {
                                                                missingId = 2131364738;
                                                                TextView countText = (TextView) ViewFinder.findChildViewById(root, 2131364738);
                                                                if (countText != null) {
                                                                    missingId = 2131364763;
                                                                    TextView percentLabel = (TextView) ViewFinder.findChildViewById(root, 2131364763);
                                                                    if (percentLabel != null) {
                                                                        missingId = 2131364781;
                                                                        TextView deltaLabel = (TextView) ViewFinder.findChildViewById(root, 2131364781);
                                                                        if (deltaLabel != null) {
                                                                            missingId = 2131364782;
                                                                            TextView todayText = (TextView) ViewFinder.findChildViewById(root, 2131364782);
                                                                            if (todayText != null) {
                                                                                missingId = 2131364783;
                                                                                TextView yesterdayText = (TextView) ViewFinder.findChildViewById(root, 2131364783);
                                                                                if (yesterdayText != null) {
                                                                                    missingId = 2131364784;
                                                                                    TextView averageText = (TextView) ViewFinder.findChildViewById(root, 2131364784);
                                                                                    if (averageText != null) {
                                                                                        missingId = 2131364785;
                                                                                        TextView estimateText = (TextView) ViewFinder.findChildViewById(root, 2131364785);
                                                                                        if (estimateText != null) {
                                                                                            missingId = 2131364811;
                                                                                            TextView updateText = (TextView) ViewFinder.findChildViewById(root, 2131364811);
                                                                                            if (updateText != null) {
                                                                                                missingId = 2131364812;
                                                                                                TextView sourceText = (TextView) ViewFinder.findChildViewById(root, 2131364812);
                                                                                                if (sourceText != null) {
                                                                                                    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                                                                    binding = new HarmonyBinding(rootLayout, statsCard, trendCard,
                                                                                                            headerLayout, errorBinding, contentLayout, lineChart,
                                                                                                            progressBar, recyclerView, swipeRefresh, toolbar,
                                                                                                            dateLabel, fullDateLabel, countText, percentLabel,
                                                                                                            deltaLabel, todayText, yesterdayText, averageText,
                                                                                                            estimateText, updateText, sourceText);
                                                                                                    setContentView(rootLayout);

                                                                                                    // Setting the toolbar as the support action bar is
                                                                                                    // what lets onCreateOptionsMenu place its menu
                                                                                                    // there.
                                                                                                    setSupportActionBar(binding.toolbar);
                                                                                                    binding.toolbar.setNavigationOnClickListener(v -> finish());
                                                                                                    binding.swipeRefresh.setColorSchemeColors(CommonUtils.resolveIntAttr(this, 2130970033, Color.BLUE));
                                                                                                    // Pulling down calls loadData, which then leaves the
                                                                                                    // progress bar hidden because the refresh spinner is
                                                                                                    // already showing.
                                                                                                    binding.swipeRefresh.setOnRefreshListener(this::loadData);
                                                                                                    adapter = new HarmonyAdapter(this);
                                                                                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
                                                                                                    binding.recyclerView.setAdapter(adapter);
                                                                                                    // setupChart runs before loadData, so the chart is
                                                                                                    // configured before any response can arrive.
                                                                                                    setupChart();
                                                                                                    loadData();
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
        // The tracked ID is turned into its resource name for the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    
    /**
     * Called only from onCreate. It turns on touch, drag and pinch zoom, removes the description
     * and legend, and puts x labels at the bottom without grid lines. The left axis gets grid
     * lines and CountAxisFormatter labels, and the right axis is hidden. fitScreen resets any zoom
     * so the first drawing shows the full range.
     */
    private void setupChart() {
        chart = binding.lineChart;
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);
        chart.fitScreen();
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.disableGridDashedLine();
        xAxis.setTextColor(CommonUtils.resolveIntAttr(this, 2130969911, Color.GRAY));
        xAxis.disableAxisLineDashedLine();

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(CommonUtils.resolveIntAttr(this, 2130969866, Color.LTGRAY));
        leftAxis.setTextColor(CommonUtils.resolveIntAttr(this, 2130969911, Color.GRAY));
        leftAxis.disableAxisLineDashedLine();
        leftAxis.setValueFormatter(new CountAxisFormatter(this, 1));
        chart.getAxisRight().setEnabled(false);
        chart.setOnChartValueSelectedListener(new ChartSelectionListener(this, 15));
    }

    
    /**
     * Hides all content and any earlier error before each request. The progress bar is shown only
     * when no pull-to-refresh is active, so two spinners never show at once.
     */
    public final void loadData() {
        if (!binding.swipeRefresh.isRefreshing()) binding.progressBar.setVisibility(View.VISIBLE);
        ((ConstraintLayout) binding.errorLayout.container).setVisibility(View.GONE);
        binding.trendCard.setVisibility(View.GONE);
        binding.statsCard.setVisibility(View.GONE);
        binding.infoText.setVisibility(View.GONE);

        // Clearing the selection before updateSummary hides the selection views, so numbers from
        // the previous load do not stay on screen while the new one is pending.
        selectedIndex = -1;
        dateText = "";
        relativeLabel = "";
        installCount = 0;
        installDelta = 0;
        changePercent = 0;
        updateSummary();

        String url = "https://api.service.example/api7/rating/objects/getHarmonyDataStats";
        Log.d("HarmonyInstallation", "请求鸿蒙装机量数据URL: " + url);

        // A new client is built on every call. enqueue runs the request on OkHttp's own threads
        // and returns at once, leaving the result to HttpCallback.
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("User-Agent", "ToolApp/1.0.0");

        client.newCall(requestBuilder.build()).enqueue(new HttpCallback(this, 14));
    }

    
    /**
     * Shows the selected point or hides the selection area. With a non-empty relativeLabel both
     * date views get that label. Otherwise dateText is parsed and reformatted, and a failed parse,
     * for example of an empty dateText, shows the raw text in both.
     */
    public final void updateSummary() {
        if (selectedIndex >= 0) {
            if (!relativeLabel.isEmpty()) {
                binding.selectedDateText.setText(relativeLabel);
                binding.selectedFullDateText.setText(relativeLabel);
            } else {
                try {
                    Date date = isoDateFormat.parse(dateText);
                    binding.selectedDateText.setText(shortDateFormat.format(date));
                    binding.selectedFullDateText.setText(chineseDateFormat.format(date));
                } catch (Exception e) {
                    binding.selectedDateText.setText(dateText);
                    binding.selectedFullDateText.setText(dateText);
                }
            }
            binding.selectedDateText.setVisibility(View.VISIBLE);
            binding.selectionLayout.setVisibility(View.VISIBLE);
            // formatCount scales large values, so 123456 shows as 12.35万.
            binding.installCountText.setText(formatCount(installCount));
            // Only non-negative deltas get an explicit +. Negatives keep the minus from
            // formatCount and are never scaled, since only counts of 10000 or more take the 万
            // branch. So 1500 shows +1500, and -15000 shows -15000.
            String sign = installDelta >= 0 ? "+" : "";
            String deltaText = sign + formatCount(installDelta);
            binding.installDeltaText.setText(deltaText);

            String percentSign = changePercent >= 0 ? "+" : "";
            String percentText = String.format(Locale.getDefault(), "%s%.1f%%", percentSign, changePercent);
            binding.changePercentText.setText(percentText);

            // The delta and the percent both take their color from the delta's sign alone: green
            // for zero or more, red below zero.
            int color = Color.parseColor(installDelta >= 0 ? "#4CAF50" : "#F44336");
            binding.installDeltaText.setTextColor(color);
            binding.changePercentText.setTextColor(color);
        } else {
            binding.selectedDateText.setVisibility(View.GONE);
            binding.selectionLayout.setVisibility(View.GONE);
        }
    }

    
    // 在历史数据前补上今日（以及需要时的昨日）预估值
    public final ArrayList<HarmonyDataPoint> buildChartEntries() {
        ArrayList<HarmonyDataPoint> entries = new ArrayList<>();
        // Returns an empty list when there is no history, so no estimate is made without data.
        if (dataPoints.isEmpty()) return entries;

        // maxTotal is the largest recorded total, and the estimates are stacked on top of it.
        long maxTotal = findMaxTotal();
        long todayIncrease = estimateTodayIncrease();
        long dailyIncrease = averageDailyIncrease();

        HarmonyDataPoint todayPoint = new HarmonyDataPoint();
        // Today's point is stamped at local midnight: hour and minute are cleared here, and the
        // seconds and milliseconds fields go with 0 to TextUtil.setFieldsAndGetMillis, whose
        // returned millis become the timestamp.
        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayPoint.timestamp = TextUtil.setFieldsAndGetMillis(todayCal, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
        // Example: eight or more points whose newest seven differences average 10, and no record
        // dated yesterday. Then todayIncrease and dailyIncrease are both 10, so today is
        // maxTotal+20 and yesterday is maxTotal+10. With a yesterday record, today is maxTotal+10
        // and no yesterday point is added. With fewer than eight points both values are 0 and
        // today equals maxTotal.
        todayPoint.total = maxTotal + todayIncrease + dailyIncrease;
        todayPoint.label = "今日预估";
        entries.add(todayPoint);

        // The yesterday estimate appears only when estimateTodayIncrease found no record for
        // yesterday and there was enough history for an average.
        if (todayIncrease > 0) {
            HarmonyDataPoint yesterdayPoint = new HarmonyDataPoint();
            Calendar yesterdayCal = Calendar.getInstance();
            yesterdayCal.add(Calendar.DAY_OF_MONTH, -1);
            yesterdayCal.set(Calendar.HOUR_OF_DAY, 0);
            yesterdayCal.set(Calendar.MINUTE, 0);
            yesterdayPoint.timestamp = TextUtil.setFieldsAndGetMillis(yesterdayCal, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
            yesterdayPoint.total = maxTotal + todayIncrease;
            yesterdayPoint.label = "昨日预估";
            entries.add(yesterdayPoint);
        }
        // The estimates come first and the history follows: today, then yesterday if added, then
        // dataPoints in its own order.
        entries.addAll(dataPoints);
        return entries;
    }

    
    // 数据点较多时按等间隔抽样，保留首尾
    public final ArrayList<HarmonyDataPoint> sampleChartEntries() {
        // Eight or fewer entries are returned as a copy in buildChartEntries order. Longer lists
        // are reversed and reduced to eight points: the first and last entries plus six picks at
        // multiples of n / 7.
        ArrayList<HarmonyDataPoint> allEntries = buildChartEntries();
        if (allEntries.size() <= 8) return new ArrayList<>(allEntries);

        ArrayList<HarmonyDataPoint> sampled = new ArrayList<>();
        int n = allEntries.size();
        ArrayList<HarmonyDataPoint> reversedEntries = new ArrayList<>(allEntries);
        Collections.reverse(reversedEntries);
        sampled.add(reversedEntries.get(0));

        // Integer division. For n = 20 the step is 2, so indices 0, 2, 4, 6, 8, 10, 12 and 19 of
        // the reversed list are kept. For n = 9 the step is 1, giving 0 through 6 and then 8.
        int step = n / 7;
        for (int i = 1; i <= 6; i++) {
            // The cap at n - 2 keeps these picks below the last index, which is added separately
            // after the loop.
            int index = Math.min(i * step, n - 2);
            sampled.add(reversedEntries.get(index));
        }
        sampled.add(reversedEntries.get(n - 1));
        return sampled;
    }

    
    /**
     * Clears both loading indicators before showing the error. The retry listener is reassigned on
     * every call and simply calls loadData again, which hides the error view.
     */
    public final void showError() {
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        ((ConstraintLayout) binding.errorLayout.container).setVisibility(View.VISIBLE);
        ((MaterialButton) binding.errorLayout.retryButton).setOnClickListener(v -> loadData());
    }

    
    public final long findMaxTotal() {
        // Starts at 0, so an empty list, or one whose totals are all zero or less, gives 0.
        long max = 0;
        for (HarmonyDataPoint p : dataPoints) if (p.total > max) max = p.total;
        return max;
    }

    
    // 数据中已有昨日记录时不再补估
    public final long estimateTodayIncrease() {
        // Dates are compared by year and day of year in the default time zone. Any point falling
        // on yesterday's calendar date makes it return 0; otherwise the average daily increase
        // fills that missing day.
        if (dataPoints.isEmpty()) return 0;
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        for (HarmonyDataPoint point : dataPoints) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(point.timestamp);
            if (cal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) return 0;
        }
        return averageDailyIncrease();
    }

    
    // 最近7天的平均日增量，数据不足8条时为0
    public final long averageDailyIncrease() {
        // Only the first eight points and the seven differences between neighbours are used.
        // Totals 1000, 990, … 930 give seven differences of 10, a sum of 70, and 70 / 7.0 rounds
        // to 10.
        if (dataPoints.size() < 8) return 0;
        long recentIncrease = 0;
        for (int i = 0; i < 7; i++) {
            recentIncrease += dataPoints.get(i).total - dataPoints.get(i + 1).total;
        }
        return Math.round(recentIncrease / 7.0);
    }

    
    /**
     * Counts of 10000 or more are divided by 10000 and shown with up to two decimals and the 万
     * suffix: 12345 becomes 1.23万, 20000 becomes 2万, and 9999 stays 9999.
     */
    public static String formatCount(long count) {
        if (count >= 10000) {
            return new DecimalFormat("#.##").format(count / 10000.0) + "万";
        }
        return String.valueOf(count);
    }
}
