/*
 * Fetches a short text over HTTP to refresh one widget instance and shows it under a fixed title
 * in this provider's layout, following the same request, check and fallback sequence as the other
 * providers built on BaseWidgetProvider.
 */
package com.elderex.toolbox.widget;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.ixroNix.IxroNixActivity;

public class DailyQuoteWidgetProvider extends BaseWidgetProvider {

    public static final OkHttpClient httpClient = createHttpClient();

    @Override
    public final int getLayoutId() {
        return R.layout.widget_daily_quote;
    }

    @Override
    public final Class<?> getTargetActivity() {
        return IxroNixActivity.class;
    }

    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://api.service.example/api9/daily/quote/");
            requestBuilder.header("User-Agent", "WidgetApp/1.0.0");

            try (Response response = httpClient.newCall(requestBuilder.build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    showFallback(context, appWidgetManager, appWidgetId);
                    return;
                }
                // The whole body is taken as plain text rather than parsed as JSON, and trimming
                // makes a whitespace-only reply count as empty.
                String content = response.body().string().trim();
                if (content.isEmpty()) {
                    showFallback(context, appWidgetManager, appWidgetId);
                    return;
                }
                RemoteViews rv = createRemoteViews(context);
                rv.setTextViewText(R.id.widget_title, "每日一言");
                rv.setTextViewText(R.id.widget_quote_content, content);
                pushViews(context, appWidgetManager, appWidgetId, rv);
            }
        } catch (Exception e) {
            // Any exception, from the network call or from reading the body, leads to showFallback
            // instead of pushViews.
            showFallback(context, appWidgetManager, appWidgetId);
        }
    }
}
