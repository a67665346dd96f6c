package com.elderex.toolbox.functions.weather.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import app.chart.RadarChartView;

import com.elderex.toolbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontally scrolling trend of the coming days: one 80dp column per day, the day part
 * (weekday, date, condition, icon) above, the night part (icon, condition, wind, wind scale)
 * below, and between them the temperature chart (highs above, lows below) drawn across all
 * columns. setDays builds the columns; getAllViews returns them in day order so the caller can
 * fill each one by its view ids.
 */
public class ScrollFutureDaysWeatherView extends HorizontalScrollView {
    private final FrameLayout content;
    private final LinearLayout columns;
    private final RadarChartView sevenDaysChart;
    private final List<View> allViews = new ArrayList<>();
    private final int chartHeight;

    public ScrollFutureDaysWeatherView(Context context) {
        this(context, null);
    }

    public ScrollFutureDaysWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(columns, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        sevenDaysChart = new RadarChartView(context);
        // The chart draws both lines within 150dp, its radius.
        chartHeight = dp(150);
        content.addView(sevenDaysChart, new FrameLayout.LayoutParams(0, chartHeight));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView addText(LinearLayout column, int id, float sizeSp) {
        TextView textView = new TextView(getContext());
        textView.setId(id);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setSingleLine(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(4);
        column.addView(textView, params);
        return textView;
    }

    private void addIcon(LinearLayout column, int id) {
        ImageView imageView = new ImageView(getContext());
        imageView.setId(id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(28), dp(28));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = dp(6);
        column.addView(imageView, params);
    }

    /** Builds one column per day, replacing any columns of an earlier call. */
    public void setDays(int days) {
        columns.removeAllViews();
        allViews.clear();
        for (int i = 0; i < days; i++) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(0, dp(8), 0, dp(8));
            addText(column, R.id.tv_weekday, 15);
            addText(column, R.id.tv_date, 12);
            addText(column, R.id.tv_day_condition, 14);
            addIcon(column, R.id.iv_day);
            column.addView(new Space(getContext()), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, chartHeight));
            addIcon(column, R.id.iv_night);
            addText(column, R.id.tv_night_condition, 14);
            addText(column, R.id.tv_day_wind, 12);
            addText(column, R.id.tv_day_wind_scale, 12);
            columns.addView(column, new LinearLayout.LayoutParams(dp(80), LinearLayout.LayoutParams.WRAP_CONTENT));
            allViews.add(column);
        }
        FrameLayout.LayoutParams chartParams = (FrameLayout.LayoutParams) sevenDaysChart.getLayoutParams();
        chartParams.width = dp(80) * days;
        sevenDaysChart.setLayoutParams(chartParams);
    }

    public RadarChartView getSevenDaysChart() {
        return sevenDaysChart;
    }

    public List<View> getAllViews() {
        return allViews;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The chart sits over the gap each column leaves between its day and night parts.
        if (!allViews.isEmpty()) {
            View gap = ((LinearLayout) allViews.get(0)).getChildAt(4);
            sevenDaysChart.setTranslationY(gap.getTop());
        }
    }
}
