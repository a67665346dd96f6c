/*
 * Fetches daily install-count points as JSON, derives an estimated current total and an average
 * daily change, and shows both with a trend colour and today's date in this provider's layout. The
 * reply must carry code 200 and a non-empty data.data array, and entries that are not objects are
 * skipped. Points are sorted newest first so that the first eight can be compared by index, and
 * every failing step ends in showFallback.
 */
package com.elderex.toolbox.widget;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import helpers.InstallCountPoint;
import helpers.WidgetTextColors;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.harmonyinstallation.HarmonyInstallationActivity;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HarmonyInstallationWidgetProvider extends BaseWidgetProvider {

    public static final OkHttpClient httpClient = createHttpClient();

    @Override
    public final int getLayoutId() {
        return R.layout.widget_harmony_installation;
    }

    @Override
    public final Class<?> getTargetActivity() {
        return HarmonyInstallationActivity.class;
    }

    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://api.service.example/api7/rating/objects/getHarmonyDataStats");
            requestBuilder.header("User-Agent", "WidgetApp/1.0.0");

            try (Response response = httpClient.newCall(requestBuilder.build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    showFallback(context, appWidgetManager, appWidgetId);
                    return;
                }
                JSONObject root = new JSONObject(response.body().string());
                JSONObject data = root.optJSONObject("data");
                JSONArray values = data == null ? null : data.optJSONArray("data");
                if (root.optInt("code") != 200 || values == null || values.length() == 0) {
                    showFallback(context, appWidgetManager, appWidgetId);
                    return;
                }
                List<InstallCountPoint> points = new ArrayList<>();
                for (int i = 0; i < values.length(); i++) {
                    JSONObject item = values.optJSONObject(i);
                    if (item != null) {
                        // optLong gives 0 for a missing or unparsable field, so such entries still
                        // count as points with zero values.
                        points.add(new InstallCountPoint(item.optLong("dateTime"), item.optLong("downloadCount")));
                    }
                }
                if (points.isEmpty()) {
                    showFallback(context, appWidgetManager, appWidgetId);
                    return;
                }
                // Points are ordered newest first by dateTime (as the tool's screen orders them)
                // before any index-based use.
                Collections.sort(points, Comparator.comparingLong(p -> -p.dateTime));
                long latest = 0;
                // latest is the largest count, not necessarily the newest point's, and starts at
                // 0, so all-negative counts give 0.
                for (InstallCountPoint point : points) latest = Math.max(latest, point.downloadCount);
                long avg7 = 0;
                // The seven consecutive differences telescope to points[0] minus points[7], and
                // with fewer than eight points avg7 stays 0. Example: newest 1,000,070 and eighth
                // 1,000,000 give delta 70 and avg7 10.
                if (points.size() >= 8) {
                    long delta = 0;
                    for (int i = 0; i < 7; i++) delta += points.get(i).downloadCount - points.get(i + 1).downloadCount;
                    avg7 = Math.round(delta / 7.0);
                }
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DAY_OF_YEAR, -1);
                // The average is added once more unless a point for yesterday exists
                long yesterdayTotal = avg7;
                // Matching compares year and day of year in the device's default calendar and time
                // zone, reading each dateTime as epoch milliseconds.
                for (InstallCountPoint point : points) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(point.dateTime);
                    if (c.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                            && c.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                        yesterdayTotal = 0;
                        break;
                    }
                }
                // With no point dated yesterday this is latest plus twice avg7, e.g. 1,000,070 +
                // 20 = 1,000,090; with such a point it is latest plus avg7.
                long today = yesterdayTotal + latest + avg7;
                // The zero check avoids dividing by zero; e.g. avg7 10,000 over latest 12,345,678
                // gives about 0.08, printed as +0.08%.
                double rate = latest == 0 ? 0 : avg7 * 100.0 / latest;
                RemoteViews rv = createRemoteViews(context);
                rv.setTextViewText(R.id.widget_title, "鸿蒙装机量");
                rv.setTextViewText(R.id.widget_harmony_total, formatCount(today));
                // The plus is added only for avg7 of zero or more, since formatCount keeps the
                // minus of negative values; zero shows as +0.
                rv.setTextViewText(R.id.widget_harmony_delta,
                        (avg7 >= 0 ? "+" : "") + formatCount(avg7)
                                + String.format(" (%+.2f%%)", rate));
                int trendColor = avg7 > 0 ? R.color.widget_growth :
                        avg7 < 0 ? R.color.widget_decline : R.color.widget_unchanged;
                // From Android 12 the colour resource goes through
                // WidgetTextColors.setTextColorResource; older versions resolve it to a colour
                // value with ContextCompat first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    WidgetTextColors.setTextColorResource(rv, R.id.widget_harmony_delta, trendColor);
                } else {
                    rv.setTextColor(R.id.widget_harmony_delta, ContextCompat.getColor(context, trendColor));
                }
                Calendar now = Calendar.getInstance();
                // Calendar.MONTH is zero-based, hence the +1.
                rv.setTextViewText(R.id.widget_harmony_date,
                        (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日");
                pushViews(context, appWidgetManager, appWidgetId, rv);
            }
        } catch (Exception e) {
            showFallback(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Values of magnitude 10,000 or more are divided by 10,000, shown with up to two decimals and
     * given the unit suffix, e.g. 12,345,678 becomes 1234.57 and -15000 becomes -1.5; smaller
     * values print as plain integers.
     */
    public static String formatCount(long value) {
        if (Math.abs(value) >= 10000) {
            return new DecimalFormat("#.##").format(value / 10000.0) + "万";
        }
        return String.valueOf(value);
    }
}
