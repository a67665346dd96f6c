/*
 * Fetches a JSON array of gold quotes, picks one entry and shows its name, latest price, change
 * percent, open, high, low and update time in this provider's layout. Missing text fields fall
 * back through firstNonBlank to a placeholder, while a failed response, an array with no object
 * entries or any exception goes to showFallback. The change percent is also parsed as a number to
 * choose the growth, decline or unchanged colour.
 */
package com.elderex.toolbox.widget;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import helpers.WidgetTextColors;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.realtimegoldprice.RealTimeGoldPriceActivity;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RealTimeGoldPriceWidgetProvider extends BaseWidgetProvider {

    public static final OkHttpClient httpClient = createHttpClient();

    @Override
    public final int getLayoutId() {
        return R.layout.widget_realtime_gold_price;
    }

    @Override
    public final Class<?> getTargetActivity() {
        return RealTimeGoldPriceActivity.class;
    }

    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://api.service.example/api19/api/gold");
            requestBuilder.header("User-Agent", "WidgetApp/1.0.0");

            try (Response response = httpClient.newCall(requestBuilder.build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    showFallback(context, appWidgetManager, appWidgetId);
                    return;
                }
                JSONArray quotes = new JSONArray(response.body().string());
                JSONObject gold = null;
                // Prefer the AU9999 entry, otherwise use the first one
                for (int i = 0; i < quotes.length(); i++) {
                    JSONObject item = quotes.optJSONObject(i);
                    if (item == null) continue;
                    // The first object seen is kept as the default; a later match replaces it and
                    // ends the scan.
                    if (gold == null) gold = item;
                    // The two-argument optString falls back to name only when there is no title
                    // key, not when title is present but empty.
                    String name = item.optString("title", item.optString("name", ""));
                    if (name.contains("AU9999") || name.contains("黄金9999")) {
                        gold = item;
                        break;
                    }
                }
                if (gold == null) {
                    showFallback(context, appWidgetManager, appWidgetId);
                    return;
                }
                String name = firstNonBlank(gold.optString("title"), gold.optString("name"), "黄金价格");
                String price = firstNonBlank(gold.optString("latest_price"), "--");
                String changeText = firstNonBlank(gold.optString("change_percent"), "--");
                double change = 0;
                try {
                    // Text that does not parse, such as the placeholder, leaves change at 0, which
                    // selects the unchanged colour.
                    change = Double.parseDouble(changeText.replace("%", "").trim());
                } catch (Exception ignored) {
                }
                RemoteViews rv = createRemoteViews(context);
                rv.setTextViewText(R.id.widget_title, "实时黄金价格");
                rv.setTextViewText(R.id.widget_gold_name, name);
                rv.setTextViewText(R.id.widget_gold_price, "¥" + price + "/克");
                // The placeholder is shown as is; otherwise a plus is added only to a positive
                // value lacking one and a percent sign only when missing, e.g. 1.25 becomes +1.25%
                // and -0.3% stays unchanged.
                rv.setTextViewText(R.id.widget_gold_change,
                        "--".equals(changeText) ? "--" :
                                (change > 0 && !changeText.startsWith("+") ? "+" : "") + changeText
                                        + (changeText.endsWith("%") ? "" : "%"));
                int color = change > 0 ? R.color.widget_growth :
                        change < 0 ? R.color.widget_decline : R.color.widget_unchanged;
                // Android 12 and later set the colour resource directly, while older versions
                // resolve it to a colour value with ContextCompat first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    WidgetTextColors.setTextColorResource(rv, R.id.widget_gold_change, color);
                } else {
                    rv.setTextColor(R.id.widget_gold_change, ContextCompat.getColor(context, color));
                }
                rv.setTextViewText(R.id.widget_gold_open, "开盘  ¥" + firstNonBlank(gold.optString("open_price"), "--"));
                rv.setTextViewText(R.id.widget_gold_high, "最高  ¥" + firstNonBlank(gold.optString("high_price"), "--"));
                rv.setTextViewText(R.id.widget_gold_low, "最低  ¥" + firstNonBlank(gold.optString("low_price"), "--"));
                String updated = "--";
                // update_time is read as epoch milliseconds; a missing, zero or negative value
                // keeps the placeholder, and formatting follows the default locale and time zone.
                long time = gold.optLong("update_time");
                if (time > 0) updated = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
                rv.setTextViewText(R.id.widget_gold_updated, "更新 " + updated);
                pushViews(context, appWidgetManager, appWidgetId, rv);
            }
        } catch (Exception e) {
            showFallback(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Returns the first argument that is non-null and not blank, trimmed, or the placeholder when
     * every argument is null or blank.
     */
    public static String firstNonBlank(String... values) {
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) return value.trim();
        }
        return "--";
    }
}
