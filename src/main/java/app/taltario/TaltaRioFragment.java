package app.taltario;

import app.binding.TaltaRioBinding;
import app.browse.MultiActionHandler;
import app.cache2.ActionCallback;
import app.cache2.CallbackDispatcher;
import app.listeners.MultiTypeAdapter;
import app.theme2.CommonUtils;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import util.ActivityCallback;

import app.text.EditTextUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.text.StringUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TaltaRioFragment extends Fragment {
    private static final String TAG = "TaltaRioFragment";
    public MultiTypeAdapter adapter;
    public TaltaRioBinding binding;
    public LineChart chart;
    public String endDate;
    public String startDate;
    public int type = 0;
    public int period = 0;
    public final ArrayList records = new ArrayList();
    /**
     * SimpleDateFormat is not thread-safe, so these shared instances should only be used from one
     * thread.
     */
    public final SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    /**
     * -1 means nothing is selected. updateSelectedInfo hides the detail panel for any negative
     * value.
     */
    public int selectedIndex = -1;
    public String selectedDate = "";
    public double selectedPrice = 0.0d;
    public double selectedChange = 0.0d;
    public double selectedChangeRate = 0.0d;

    /**
     * Turns yyyy-MM-dd into MM-dd. Text that does not parse is returned unchanged rather than
     * dropped.
     */
    public final String formatShortDate(String str) {
        try {
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(this.apiDateFormat.parse(str));
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * endDate is always today. startDate depends on period. Any period outside 0–3 leaves
     * startDate equal to today.
     */
    public final void initDateRange() {
        Calendar calendar = Calendar.getInstance();
        this.endDate = this.apiDateFormat.format(calendar.getTime());
        Calendar calendar2 = Calendar.getInstance();
        // 0: last seven days, 1: current month, 2: current year, 3: everything since 2006
        switch (this.period) {
            case 0:
                // Going back six days, not seven, gives seven days counting today.
                calendar2.add(Calendar.DAY_OF_MONTH, -6);
                break;
            case 1:
                // Day 1 of the current month.
                calendar2.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case 2:
                // Day 1 is the first day of the year.
                calendar2.set(Calendar.DAY_OF_YEAR, 1);
                break;
            case 3:
                // The month argument is zero-based, so 0 is January.
                calendar2.set(2006, 0, 1);
                break;
        }
        this.startDate = this.apiDateFormat.format(calendar2.getTime());
        // This must come after both dates are set, because updateRangeTitle parses them.
        updateRangeTitle();
    }

    public final void loadHistory() {
        String str;
        TaltaRioBinding taltaRioBinding = this.binding;
        if (!taltaRioBinding.refreshLayout.isRefreshing()) {
            taltaRioBinding.progress.setVisibility(View.VISIBLE);
        }
        ((ConstraintLayout) this.binding.errorLayout.target).setVisibility(View.GONE);
        // The selection is cleared before the request so values from the previous range are not
        // shown against new data. With index -1, updateSelectedInfo hides the panel.
        this.selectedIndex = -1;
        this.selectedDate = "";
        this.selectedPrice = 0.0d;
        this.selectedChange = 0.0d;
        this.selectedChangeRate = 0.0d;
        updateSelectedInfo();
        // Type 0 asks for "local" prices. Every other value asks for "global".
        if (this.type == 0) {
            str = "local";
        } else {
            str = "global";
        }
        // The dates go into the query as plain yyyy-MM-dd strings, without encoding.
        String str2 = StringUtils.concatBuilder("https://api.pricefeed.example/api9/gold/price/list?startDate=", this.startDate, "&endDate=", this.endDate, "&type=") + str;
        Log.d(TAG, "请求金价历史数据URL: " + str2);
        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(str2);
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("User-Agent", "PriceViewer/1.0.0");
        httpClient.newCall(requestBuilder.build()).enqueue(new ActionCallback(this, 14));
    }

    public final void setupListeners() {
        this.binding.btnPreRange.setOnClickListener(new DateRangeClickListener(this, 0));
        this.binding.btnNextRange.setOnClickListener(new DateRangeClickListener(this, 1));
        // Period 3 already reaches from the fixed start to today, so there is no earlier or later
        // range to step to.
        if (this.period == 3) {
            this.binding.containerDateRange.setVisibility(View.GONE);
        } else {
            this.binding.containerDateRange.setVisibility(View.VISIBLE);
        }
    }

    /**
     * binding is null after onDestroyView, so a call arriving after the view is gone must return
     * here.
     */
    public final void showError() {
        if (this.binding == null) {
            return;
        }
        this.binding.progress.setVisibility(View.GONE);
        // Stops the pull-to-refresh indicator as well, so neither loading indicator stays visible
        // after a failure.
        this.binding.refreshLayout.setRefreshing(false);
        ((ConstraintLayout) this.binding.errorLayout.target).setVisibility(View.VISIBLE);
        ((MaterialButton) this.binding.errorLayout.source).setOnClickListener(new DateRangeClickListener(this, 2));
    }

    /**
     * With no data, the title comes from the requested dates. Otherwise it comes from the dates in
     * the list.
     */
    public final void updateRangeTitle() {
        String format;
        ArrayList arrayList = this.records;
        String str = "";
        if (arrayList.isEmpty()) {
            try {
                Calendar.getInstance().setTime(this.apiDateFormat.parse(this.startDate));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(this.apiDateFormat.parse(this.endDate));
                int i = this.period;
                // Period 1 shows year and month, and period 2 shows the year, both taken from the
                // end date. Other periods show MM-dd~MM-dd.
                if (i != 1) {
                    if (i != 2) {
                        format = formatShortDate(this.startDate) + "~" + formatShortDate(this.endDate);
                    } else {
                        format = String.format("%d年", Integer.valueOf(calendar.get(1)));
                    }
                } else {
                    // Calendar months are zero-based, so a stored 2 is displayed as 3.
                    format = String.format("%d年%d月", Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1));
                }
                str = format;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (arrayList.size() > 0) {
            // The entry read from the end becomes the left side of the range. Index 0 is the right
            // side and the source of year and month, so the list is treated as newest first.
            String str2 = ((DatePricePoint) EditTextUtil.getFromEnd(1, arrayList)).date;
            String str3 = ((DatePricePoint) arrayList.get(0)).date;
            try {
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(this.apiDateFormat.parse(str3));
                int i2 = this.period;
                if (i2 != 1) {
                    if (i2 != 2) {
                        str = formatShortDate(str2) + "~" + formatShortDate(str3);
                    } else {
                        str = String.format("%d年", Integer.valueOf(calendar2.get(1)));
                    }
                } else {
                    str = String.format("%d年%d月", Integer.valueOf(calendar2.get(1)), Integer.valueOf(calendar2.get(2) + 1));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // If any parse fails, the title is set to an empty string.
        this.binding.textCurrentDateRange.setText(str);
    }

    public final void updateSelectedInfo() {
        String str;
        if (this.selectedIndex >= 0) {
            // Only shown while an index is selected. The else path below hides both views again.
            this.binding.textSelectedDate.setText(formatShortDate(this.selectedDate));
            this.binding.textSelectedDate.setVisibility(View.VISIBLE);
            this.binding.selectedInfoLayout.setVisibility(View.VISIBLE);
            try {
                // An unparsable date falls back to the raw text.
                this.binding.textSelectedFullDate.setText(this.displayDateFormat.format(this.apiDateFormat.parse(this.selectedDate)));
            } catch (Exception e) {
                this.binding.textSelectedFullDate.setText(this.selectedDate);
            }
            // Locale.getDefault decides the decimal separator, so 1234.5 may render as "1234.50"
            // or "1234,50".
            this.binding.textSelectedPrice.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(this.selectedPrice)));
            double d = this.selectedChange;
            String str2 = "";
            // The plus sign is added only for strictly positive values. Negatives already carry a
            // minus from format, and zero gets no sign.
            if (d > 0.0d) {
                str = "+";
            } else {
                str = str2;
            }
            this.binding.textSelectedChange.setText(str + String.format(Locale.getDefault(), "%.2f", Double.valueOf(this.selectedChange)));
            double d2 = this.selectedChangeRate;
            if (d2 > 0.0d) {
                str2 = "+";
            }
            // "%%" prints a literal percent sign, so changeRate is already in percent. For
            // example, 1.234 shows as "+1.23%".
            this.binding.textSelectedRate.setText(str2 + String.format(Locale.getDefault(), "%.2f%%", Double.valueOf(this.selectedChangeRate)));
            // The colour depends only on the sign of the absolute change. The rate text reuses the
            // same colour.
            int i = -7829368;
            // Fixed colours mark a rise or a fall. An unchanged price takes the themed colour used
            // for the axis labels.
            if (d > 0.0d) {
                i = Color.parseColor("#4CAF50");
            } else if (d < 0.0d) {
                i = Color.parseColor("#F44336");
            } else {
                i = CommonUtils.resolveIntAttr(requireContext(), 2130969911, -7829368);
            }
            this.binding.textSelectedChange.setTextColor(i);
            this.binding.textSelectedRate.setTextColor(i);
            return;
        }
        this.binding.textSelectedDate.setVisibility(View.GONE);
        this.binding.selectedInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type and period stay 0: local prices for the last seven days.
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
            this.period = getArguments().getInt("period");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required child is looked up in turn. i holds the ID currently being checked, so the
        // exception below names the first view that is missing.
        View inflate = inflater.inflate(2131558832, container, false);
        int i = 2131362115;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, 2131362115);
        if (imageButton != null) {
            i = 2131362121;
            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, 2131362121);
            if (imageButton2 != null) {
                i = 2131362315;
                CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, 2131362315);
                if (cardView != null) {
                    i = 2131362320;
                    CardView cardView2 = (CardView) ViewBindings.findChildViewById(inflate, 2131362320);
                    if (cardView2 != null) {
                        i = 2131362572;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362572);
                        if (linearLayout != null) {
                            i = 2131363280;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131363280);
                            if (linearLayout2 != null) {
                                i = 2131363281;
                                View errorView = ViewBindings.findChildViewById(inflate, 2131363281);
                                if (errorView != null) {
                                    MultiActionHandler errorBinding = MultiActionHandler.bindView(errorView);
                                    i = 2131363288;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131363288);
                                    if (linearLayout3 != null) {
                                        i = 2131363306;
                                        LineChart lineChart = (LineChart) ViewBindings.findChildViewById(inflate, 2131363306);
                                        if (lineChart != null) {
                                            i = 2131363694;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131363694);
                                            if (progressBar != null) {
                                                i = 2131363945;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131363945);
                                                if (recyclerView != null) {
                                                    i = 2131363972;
                                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, 2131363972);
                                                    if (swipeRefreshLayout != null) {
                                                        i = 2131364650;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131364650);
                                                        if (textView != null) {
                                                            i = 2131364691;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131364691);
                                                            if (textView2 != null) {
                                                                i = 2131364705;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131364705);
                                                                if (textView3 != null) {
                                                                    i = 2131364709;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131364709);
                                                                    if (textView4 != null) {
                                                                        i = 2131364725;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131364725);
                                                                        if (textView5 != null) {
                                                                            i = 2131364726;
                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131364726);
                                                                            if (textView6 != null) {
                                                                                i = 2131364728;
                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131364728);
                                                                                if (textView7 != null) {
                                                                                    i = 2131364729;
                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131364729);
                                                                                    if (textView8 != null) {
                                                                                        i = 2131364730;
                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, 2131364730);
                                                                                        if (textView9 != null) {
                                                                                            // Reached only when every required view was found.
                                                                                            this.binding = new TaltaRioBinding((ConstraintLayout) inflate, imageButton, imageButton2, cardView, cardView2, linearLayout, linearLayout2, errorBinding, linearLayout3, lineChart, progressBar, recyclerView, swipeRefreshLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
                                                                                            return inflate;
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
        // The layout lacks a view this fragment depends on, so it fails at once instead of later
        // on a null view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view. Any callback that runs later must check for null
        // before touching views.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and chart are set up before loadHistory, so a response always finds them
        // ready.
        this.adapter = new MultiTypeAdapter(6);
        this.binding.recordList.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.recordList.setAdapter(this.adapter);
        this.chart = this.binding.lineChart;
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
        xAxis.disableGridDashedLine();
        xAxis.setTextColor(CommonUtils.resolveIntAttr(requireContext(), 2130969911, -7829368));
        xAxis.disableAxisLineDashedLine();
        YAxis axisLeft = this.chart.getAxisLeft();
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(CommonUtils.resolveIntAttr(requireContext(), 2130969866, -3355444));
        axisLeft.setTextColor(CommonUtils.resolveIntAttr(requireContext(), 2130969911, -7829368));
        axisLeft.disableAxisLineDashedLine();
        this.chart.getAxisRight().setEnabled(false);
        this.chart.setOnChartValueSelectedListener(new CallbackDispatcher(this, 14));
        // The refresh spinner takes its colour from a theme attribute, with a fixed fallback.
        this.binding.refreshLayout.setColorSchemeColors(CommonUtils.resolveIntAttr(requireContext(), 2130970033, -16776961));
        this.binding.refreshLayout.setOnRefreshListener(new ActivityCallback(this, 21));
        this.binding.refreshLayout.setVisibility(View.VISIBLE);
        // Order matters here. initDateRange fills startDate and endDate, which loadHistory puts in
        // the URL. setupListeners then reads period to decide whether the range controls are
        // visible.
        initDateRange();
        setupListeners();
        loadHistory();
    }
}
