package network;

import android.view.View;

import com.elderex.toolbox.functions.harmonyinstallation.HarmonyInstallationActivity;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import harmony.HarmonyDataPoint;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OkHttp callback of the install-count request; kind 14 is HarmonyInstallationActivity.loadData.
 * The reply is {code, data{data[{dateTime, downloadCount}]}}: with code 200 and a non-empty series
 * the points are stored newest first (as the activity reads dataPoints) and the stats, chart and
 * list are filled on the UI thread; anything else shows the error view.
 */
public final class HttpCallback implements Callback {
    public final Object target;
    public final int kind;

    public HttpCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HarmonyInstallationActivity activity = (HarmonyInstallationActivity) this.target;
        activity.runOnUiThread(activity::showError);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        HarmonyInstallationActivity activity = (HarmonyInstallationActivity) this.target;
        ArrayList<HarmonyDataPoint> points = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(response.body().string());
            JSONObject data = root.optJSONObject("data");
            JSONArray values = data == null ? null : data.optJSONArray("data");
            if (root.optInt("code") == 200 && values != null) {
                for (int i = 0; i < values.length(); i++) {
                    JSONObject item = values.optJSONObject(i);
                    if (item != null) {
                        HarmonyDataPoint point = new HarmonyDataPoint();
                        point.timestamp = item.optLong("dateTime");
                        point.total = item.optLong("downloadCount");
                        points.add(point);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (points.isEmpty()) {
            activity.runOnUiThread(activity::showError);
            return;
        }
        Collections.sort(points, (a, b) -> Long.compare(b.timestamp, a.timestamp));
        activity.runOnUiThread(() -> show(activity, points));
    }

    public static void show(HarmonyInstallationActivity activity, ArrayList<HarmonyDataPoint> points) {
        activity.dataPoints.clear();
        activity.dataPoints.addAll(points);
        activity.lastUpdate = System.currentTimeMillis();
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.swipeRefresh.setRefreshing(false);
        activity.binding.trendCard.setVisibility(View.VISIBLE);
        activity.binding.statsCard.setVisibility(View.VISIBLE);
        activity.binding.infoText.setVisibility(View.VISIBLE);

        ArrayList<HarmonyDataPoint> entries = activity.buildChartEntries();
        long average = activity.averageDailyIncrease();
        long todayIncrease = activity.estimateTodayIncrease() + average;
        activity.binding.todayText.setText(HarmonyInstallationActivity.formatCount(entries.get(0).total));
        activity.binding.yesterdayText.setText(HarmonyInstallationActivity.formatCount(entries.size() > 1 ? entries.get(1).total : 0));
        activity.binding.averageText.setText((average >= 0 ? "+" : "") + HarmonyInstallationActivity.formatCount(average));
        activity.binding.estimateText.setText((todayIncrease >= 0 ? "+" : "") + HarmonyInstallationActivity.formatCount(todayIncrease));
        activity.binding.updateText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(activity.lastUpdate)));

        ArrayList<HarmonyDataPoint> sampled = activity.sampleChartEntries();
        ArrayList<Entry> chartEntries = new ArrayList<>();
        for (int i = 0; i < sampled.size(); i++) {
            chartEntries.add(new Entry(i, sampled.get(i).total, sampled.get(i)));
        }
        LineDataSet dataSet = new LineDataSet(chartEntries, "装机量");
        dataSet.setDrawFilled(true);
        activity.chart.setData(new LineData(dataSet));
        activity.chart.invalidate();

        activity.adapter.items = entries;
        activity.adapter.notifyDataSetChanged();
    }
}
