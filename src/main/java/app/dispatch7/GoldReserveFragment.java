/*
 * Screen that requests gold reserve data over HTTP and shows it as a line chart, two lists and a
 * summary of one selected point. onCreateView builds the binding, and onViewCreated wires the
 * chart, country spinner, mode toggle, year buttons and swipe refresh before calling fetchData.
 * fetchData clears any selection, builds a URL from mode and either the year or the date range and
 * country, and passes the response to a CallbackDispatcher. updateSummary renders the selection
 * held in selectedPosition, selectedDateText, value and change. The binding is cleared in
 * onDestroyView, so view work belongs only to the span between onCreateView and onDestroyView.
 */
package app.dispatch7;

import app.binding.GoldReserveBinding;
import app.adapter.MultiTypeAdapter;
import app.callback3.CallbackDispatcher;
import app.dispatch4.ListenerDispatcher;
import app.taltario.SelectionListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.theme2.CommonUtils;
import app.ui2.CompoundCheckListener;
import views.ViewFinder;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GoldReserveFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists. Of
     * the methods here, only showError checks for that.
     */
    public GoldReserveBinding binding;
    /**
     * Created in onViewCreated with this fragment; CountryListHolder casts this adapter's host
     * back to this class.
     */
    public MultiTypeAdapter countryAdapter;
    public LineChart chart;
    /**
     * Adapter for the year list, created in onViewCreated.
     */
    public app.listeners.MultiTypeAdapter yearAdapter;
    /**
     * Today's date in yyyy-MM-dd, set in onViewCreated. It is the end date of requests when mode
     * is not 0, so it must be set before fetchData runs in that mode.
     */
    public String selectedDate;
    /**
     * Fixed start of the date range for requests when mode is not 0.
     */
    public final String startDate = "2000-01-01";
    /**
     * Starts at the current year.
     */
    public int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    public final ArrayList items = new ArrayList();
    /**
     * Parses and formats yyyy-MM-dd strings in the default locale; formatMonth, updateSummary and
     * onViewCreated all use this one instance.
     */
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * -1 means no chart point is selected; while it is negative, updateSummary hides the month and
     * detail views.
     */
    public int selectedPosition = -1;
    /**
     * These fields, together with selectedPosition, hold the selection that updateSummary shows;
     * fetchData resets them to empty and zero.
     */
    public String selectedDateText = "";
    public double value = 0.0d;
    public double change = 0.0d;
    /**
     * Long display pattern that updateSummary uses for the date text.
     */
    public final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    /**
     * 0 requests every country for selectedYear; any other value requests one country's history
     * from startDate to selectedDate. updateModeVisibility also uses it to choose which controls
     * to show.
     */
    public int mode = 0;
    /**
     * Country sent with requests when mode is not 0. Its default equals countryNames[0], which
     * matches spinnerPosition 0.
     */
    public String countryName = "中国";
    /**
     * Index the country spinner is set to in onViewCreated.
     */
    public int spinnerPosition = 0;
    /**
     * Items of the country spinner, in display order; index 0 must stay equal to the default
     * countryName.
     */
    public final String[] countryNames = {
            "中国", "美国", "德国", "法国", "瑞士", "意大利", "荷兰", "日本", "葡萄牙", "英国", "西班牙",
            "俄罗斯", "台湾", "奥地利", "印度", "委内瑞拉", "黎巴嫩", "比利时", "菲律宾", "瑞典", "阿尔及利亚",
            "利比亚", "沙特阿拉伯", "希腊", "南非", "土耳其", "巴西", "罗马尼亚", "波兰", "印度尼西亚", "澳大利亚",
            "科威特", "埃及", "泰国", "丹麦", "巴基斯坦", "乌拉圭", "哈萨克斯坦", "芬兰", "加拿大", "斯洛伐克",
            "保加利亚", "挪威", "马来西亚", "智利", "秘鲁", "玻利维亚", "厄瓜多尔", "摩洛哥", "尼日利亚",
            "萨尔瓦多", "塞浦路斯", "捷克", "韩国", "乌克兰", "柬埔寨", "约旦", "阿联酋", "阿根廷", "哥伦比亚"};

    /**
     * The next-year button is enabled only while selectedYear is before the current year. With
     * current year Y, selectedYear Y-1 gives an enabled button at alpha 1.0, while Y or any later
     * year gives a disabled button at alpha 0.5.
     */
    public final void updateYearButton() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        this.binding.nextYearButton.setEnabled(this.selectedYear < currentYear);
        this.binding.nextYearButton.setAlpha(this.selectedYear >= currentYear ? 0.5f : 1.0f);
    }

    /**
     * Reformats a yyyy-MM-dd string to year and month, dropping the day. If parsing throws, the
     * stack trace is printed and the input is returned unchanged, so the month label falls back to
     * the raw text.
     */
    public final String formatMonth(String date) {
        try {
            Date parsed = this.isoDateFormat.parse(date);
            return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(parsed);
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Starts a request for the current mode and clears the earlier selection first. The response
     * is handled asynchronously by the dispatcher passed to enqueue.
     */
    public final void fetchData() {
        // A pull refresh already shows the swipe spinner, so the progress bar appears only for
        // loads started some other way.
        if (!this.binding.swipeRefreshLayout.isRefreshing()) {
            this.binding.progressBar.setVisibility(View.VISIBLE);
        }
        ((ConstraintLayout) this.binding.errorLayout.target).setVisibility(View.GONE);
        // The selection is reset before updateSummary so the summary of the old data is hidden
        // while the new data loads.
        this.selectedPosition = -1;
        this.selectedDateText = "";
        this.value = 0.0d;
        this.change = 0.0d;
        updateSummary();
        // Mode 0 spans the whole of selectedYear: selectedYear Y gives startDate Y-01-01 and
        // endDate Y-12-31, with no country. Any other mode spans startDate to selectedDate and
        // adds countryName.
        String format = this.mode == 0 ? "https://api.reserves.example/api9/country_gold_reserves?startDate=" + String.format("%d-01-01", Integer.valueOf(this.selectedYear)) + "&endDate=" + String.format("%d-12-31", Integer.valueOf(this.selectedYear)) : "https://api.reserves.example/api9/country_gold_reserves?startDate=" + this.startDate + "&endDate=" + this.selectedDate + "&countryName=" + this.countryName;
        Log.d("CountryGoldReserve", "请求世界黄金储备数据URL: " + format);
        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(format);
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("User-Agent", "ReserveClient/1.0.0");
        // enqueue returns at once, and OkHttp runs the callback on a background thread, so any
        // view updates made from that callback have to reach the main thread.
        httpClient.newCall(requestBuilder.build()).enqueue(new CallbackDispatcher(this, 3));
    }

    /**
     * Switches from loading to the error panel and gives the panel's button a click listener built
     * with this fragment and kind code 2.
     */
    public final void showError() {
        // Returns quietly once the view is gone, because a response can arrive after onDestroyView
        // has cleared binding.
        if (this.binding == null) {
            return;
        }
        // Both loading indicators are stopped, because fetchData may have used either one.
        this.binding.progressBar.setVisibility(View.GONE);
        this.binding.swipeRefreshLayout.setRefreshing(false);
        ((ConstraintLayout) this.binding.errorLayout.target).setVisibility(View.VISIBLE);
        ((MaterialButton) this.binding.errorLayout.source).setOnClickListener(new GoldYearClickListener(this, 2));
    }

    /**
     * Shows the selected point's month, long date, value and signed change, or hides the month and
     * detail views when selectedPosition is negative.
     */
    public final void updateSummary() {
        if (this.selectedPosition >= 0) {
            this.binding.monthText.setText(formatMonth(this.selectedDateText));
            this.binding.monthText.setVisibility(View.VISIBLE);
            this.binding.detailLayout.setVisibility(View.VISIBLE);
            try {
                // If the stored date does not parse, the raw text is shown in place of the long
                // form.
                Date parse = this.isoDateFormat.parse(this.selectedDateText);
                this.binding.dateText.setText(this.chineseDateFormat.format(parse));
            } catch (Exception e) {
                this.binding.dateText.setText(this.selectedDateText);
            }
            // Two decimals in the default locale; for example, value 1234.5 shows as 1234.50.
            this.binding.valueText.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(this.value)));
            // Only positive changes get an explicit plus sign. Negatives carry their minus sign
            // from the format, and zero shows as 0.00; for example, change 2 gives +2.00 and
            // change -3.456 gives -3.46.
            String format = this.change > 0.0d ? "+" : "";
            this.binding.changeText.setText(format + String.format(Locale.getDefault(), "%.2f", Double.valueOf(this.change)));
            double d = this.change;
            // Gains and losses use two fixed colours, and zero uses the colour that resolveIntAttr
            // returns for a theme attribute, given a default argument.
            this.binding.changeText.setTextColor(d > 0.0d ? Color.parseColor("#4CAF50") : d < 0.0d ? Color.parseColor("#F44336") : CommonUtils.resolveIntAttr(requireContext(), 2130969911, -7829368));
            return;
        }
        this.binding.monthText.setVisibility(View.GONE);
        this.binding.detailLayout.setVisibility(View.GONE);
    }

    /**
     * Mode 0 shows the year picker and year card and hides the country picker, country card and
     * history card; any other mode shows the reverse set. This must stay in step with how
     * fetchData reads mode.
     */
    public final void updateModeVisibility() {
        if (this.mode == 0) {
            this.binding.countryLayout.setVisibility(View.GONE);
            this.binding.yearLayout.setVisibility(View.VISIBLE);
            this.binding.yearCard.setVisibility(View.VISIBLE);
            this.binding.countryCard.setVisibility(View.GONE);
            this.binding.historyCard.setVisibility(View.GONE);
            return;
        }
        this.binding.countryLayout.setVisibility(View.VISIBLE);
        this.binding.yearLayout.setVisibility(View.GONE);
        this.binding.yearCard.setVisibility(View.GONE);
        this.binding.countryCard.setVisibility(View.VISIBLE);
        this.binding.historyCard.setVisibility(View.VISIBLE);
    }

    /**
     * Writes selectedYear with a year suffix and refreshes the next-year button, so call it after
     * every change to selectedYear.
     */
    public final void updateYearLabel() {
        this.binding.yearText.setText(this.selectedYear + "年");
        updateYearButton();
    }

    /**
     * Inflates the layout and looks up each required child in turn, stopping at the first one that
     * is missing. Before each lookup, missingId is set to the ID being looked up, so the thrown
     * exception names the view that was absent.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflatedView = layoutInflater.inflate(2131558821, viewGroup, false);
        int missingId = 2131362110;
        // These two buttons are checked only for presence; neither is passed to the binding.
        if (((MaterialButton) ViewFinder.findChildViewById(inflatedView, 2131362110)) != null) {
            missingId = 2131362118;
            ImageButton nextYearButton = (ImageButton) ViewFinder.findChildViewById(inflatedView, 2131362118);
            if (nextYearButton != null) {
                missingId = 2131362123;
                ImageButton previousYearButton = (ImageButton) ViewFinder.findChildViewById(inflatedView, 2131362123);
                if (previousYearButton != null) {
                    missingId = 2131362132;
                    if (((MaterialButton) ViewFinder.findChildViewById(inflatedView, 2131362132)) != null) {
                        missingId = 2131362315;
                        CardView countryCard = (CardView) ViewFinder.findChildViewById(inflatedView, 2131362315);
                        if (countryCard != null) {
                            missingId = 2131362320;
                            CardView historyCard = (CardView) ViewFinder.findChildViewById(inflatedView, 2131362320);
                            if (historyCard != null) {
                                missingId = 2131362322;
                                CardView yearCard = (CardView) ViewFinder.findChildViewById(inflatedView, 2131362322);
                                if (yearCard != null) {
                                    missingId = 2131363277;
                                    LinearLayout countryLayout = (LinearLayout) ViewFinder.findChildViewById(inflatedView, 2131363277);
                                    if (countryLayout != null) {
                                        missingId = 2131363280;
                                        LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(inflatedView, 2131363280);
                                        if (emptyLayout != null) {
                                            missingId = 2131363281;
                                            View errorView = ViewFinder.findChildViewById(inflatedView, 2131363281);
                                            if (errorView != null) {
                                                // The error child is wrapped by
                                                // MultiActionHandler.bindView. Its target is later
                                                // used as the error panel and its source as that
                                                // panel's button.
                                                app.browse.MultiActionHandler errorLayout = app.browse.MultiActionHandler.bindView(errorView);
                                                missingId = 2131363288;
                                                LinearLayout detailLayout = (LinearLayout) ViewFinder.findChildViewById(inflatedView, 2131363288);
                                                if (detailLayout != null) {
                                                    missingId = 2131363293;
                                                    LinearLayout yearLayout = (LinearLayout) ViewFinder.findChildViewById(inflatedView, 2131363293);
                                                    if (yearLayout != null) {
                                                        missingId = 2131363306;
                                                        LineChart lineChart = (LineChart) ViewFinder.findChildViewById(inflatedView, 2131363306);
                                                        if (lineChart != null) {
                                                            missingId = 2131363694;
                                                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(inflatedView, 2131363694);
                                                            if (progressBar != null) {
                                                                missingId = 2131363956;
                                                                RecyclerView countryRecyclerView = (RecyclerView) ViewFinder.findChildViewById(inflatedView, 2131363956);
                                                                if (countryRecyclerView != null) {
                                                                    missingId = 2131363960;
                                                                    RecyclerView yearRecyclerView = (RecyclerView) ViewFinder.findChildViewById(inflatedView, 2131363960);
                                                                    if (yearRecyclerView != null) {
                                                                        missingId = 2131363972;
                                                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(inflatedView, 2131363972);
                                                                        if (swipeRefreshLayout != null) {
                                                                            missingId = 2131364216;
                                                                            Spinner countrySpinner = (Spinner) ViewFinder.findChildViewById(inflatedView, 2131364216);
                                                                            if (countrySpinner != null) {
                                                                                missingId = 2131364467;
                                                                                MaterialButtonToggleGroup modeToggleGroup = (MaterialButtonToggleGroup) ViewFinder.findChildViewById(inflatedView, 2131364467);
                                                                                if (modeToggleGroup != null) {
                                                                                    missingId = 2131364692;
                                                                                    TextView changeText = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364692);
                                                                                    if (changeText != null) {
                                                                                        missingId = 2131364706;
                                                                                        TextView dateText = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364706);
                                                                                        if (dateText != null) {
                                                                                            missingId = 2131364710;
                                                                                            TextView latestValueText = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364710);
                                                                                            if (latestValueText != null) {
                                                                                                missingId = 2131364727;
                                                                                                TextView maxValueText = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364727);
                                                                                                if (maxValueText != null) {
                                                                                                    missingId = 2131364728;
                                                                                                    TextView minValueText = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364728);
                                                                                                    if (minValueText != null) {
                                                                                                        missingId = 2131364729;
                                                                                                        TextView monthText = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364729);
                                                                                                        if (monthText != null) {
                                                                                                            missingId = 2131364731;
                                                                                                            TextView trendTitle = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364731);
                                                                                                            if (trendTitle != null) {
                                                                                                                missingId = 2131364755;
                                                                                                                TextView valueText = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364755);
                                                                                                                if (valueText != null) {
                                                                                                                    missingId = 2131364772;
                                                                                                                    TextView yearText = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364772);
                                                                                                                    if (yearText != null) {
                                                                                                                        missingId = 2131364775;
                                                                                                                        TextView yearTitle = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364775);
                                                                                                                        if (yearTitle != null) {
                                                                                                                            // The inflated root itself must be a
                                                                                                                            // ConstraintLayout, or this cast throws.
                                                                                                                            ConstraintLayout rootLayout = (ConstraintLayout) inflatedView;
                                                                                                                            // Argument order must match the GoldReserveBinding
                                                                                                                            // constructor. Swapping views of the same type, such
                                                                                                                            // as the text views, would still compile but bind
                                                                                                                            // the wrong views.
                                                                                                                            this.binding = new GoldReserveBinding(rootLayout, nextYearButton, previousYearButton, countryCard, historyCard, yearCard, countryLayout, emptyLayout, errorLayout, detailLayout, yearLayout, lineChart, progressBar, countryRecyclerView, yearRecyclerView, swipeRefreshLayout, countrySpinner, modeToggleGroup, changeText, dateText, latestValueText, maxValueText, minValueText, monthText, trendTitle, valueText, yearText, yearTitle);
                                                                                                                            return rootLayout;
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId is the first absent view, and no
        // binding is created.
        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
    }

    /**
     * Clears the binding so the fragment no longer holds the destroyed views. A late network
     * result then meets showError's null check; the other view methods read binding without a
     * check and must not run after this point.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Wires every control and then starts the first load. Order matters: binding comes from
     * onCreateView, and selectedDate and the year label are set before fetchData builds its URL.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.countryAdapter = new MultiTypeAdapter(this);
        this.binding.countryRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.countryRecyclerView.setAdapter(this.countryAdapter);
        this.yearAdapter = new app.listeners.MultiTypeAdapter(16);
        this.binding.yearRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.yearRecyclerView.setAdapter(this.yearAdapter);
        this.chart = this.binding.lineChart;
        // The chart has no description and no legend, touch, drag and pinch zoom are on, and only
        // the left axis is shown.
        this.chart.getDescription().setEnabled(false);
        this.chart.setTouchEnabled(true);
        this.chart.setDragEnabled(true);
        this.chart.setScaleEnabled(true);
        this.chart.setPinchZoom(true);
        this.chart.setDrawGridBackground(false);
        this.chart.fitScreen();
        this.chart.getLegend().setEnabled(false);
        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 stops x-axis labels from stepping at fractions of a unit when zoomed in.
        xAxis.setGranularity(1f);
        // Text and grid colours come from theme attributes through resolveIntAttr, each with a
        // default argument.
        xAxis.setTextColor(CommonUtils.resolveIntAttr(requireContext(), 2130969911, -7829368));
        xAxis.setTextSize(10f);
        YAxis axisLeft = this.chart.getAxisLeft();
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(CommonUtils.resolveIntAttr(requireContext(), 2130969866, -3355444));
        axisLeft.setTextColor(CommonUtils.resolveIntAttr(requireContext(), 2130969911, -7829368));
        axisLeft.setTextSize(10f);
        this.chart.getAxisRight().setEnabled(false);
        // Selecting a chart point is handled by a MultiActionHandler built with this fragment and
        // kind code 0.
        this.chart.setOnChartValueSelectedListener(new MultiActionHandler(this, 0));
        this.binding.swipeRefreshLayout.setColorSchemeColors(CommonUtils.resolveIntAttr(requireContext(), 2130970033, -16776961));
        // Pull to refresh is handled by a dispatcher built with this fragment.
        this.binding.swipeRefreshLayout.setOnRefreshListener(new ListenerDispatcher(this, 20));
        this.binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        Calendar instance = Calendar.getInstance();
        // Today's date becomes the end of the range for requests when mode is not 0.
        this.selectedDate = this.isoDateFormat.format(instance.getTime());
        // Mode toggle changes go to a listener built with this fragment.
        this.binding.modeToggleGroup.addOnButtonCheckedListener(new CompoundCheckListener(this, 2));
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, this.countryNames);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.binding.countrySpinner.setAdapter(arrayAdapter);
        // The spinner starts at spinnerPosition, which matches the default countryName.
        this.binding.countrySpinner.setSelection(this.spinnerPosition);
        this.binding.countrySpinner.setOnItemSelectedListener(new SelectionListener(this, 2));
        updateYearLabel();
        // Both year buttons use one listener class, told apart by kind code 0 or 1.
        this.binding.previousYearButton.setOnClickListener(new GoldYearClickListener(this, 0));
        this.binding.nextYearButton.setOnClickListener(new GoldYearClickListener(this, 1));
        updateYearButton();
        // With the initial mode 0, the first load requests all countries for selectedYear.
        fetchData();
    }
}
