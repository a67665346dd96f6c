/*
 * Fetches a poem as JSON over HTTP to refresh one widget instance, puts the poem text and one
 * attribution line into this provider's layout, and passes the views to pushViews.
 * BaseWidgetProvider supplies the client factory, createRemoteViews and showFallback, and reads
 * the layout and target activity from the two getters. A failed status, a missing body, empty poem
 * text or any exception goes to showFallback, so views are pushed only once the text is known.
 */
package com.elderex.toolbox.widget;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.meansearch.MeanSearchActivity;

import org.json.JSONObject;

public class DailyPoemWidgetProvider extends BaseWidgetProvider {

    public static final OkHttpClient httpClient = createHttpClient();

    @Override
    public final int getLayoutId() {
        return R.layout.widget_daily_poem;
    }

    @Override
    public final Class<?> getTargetActivity() {
        return MeanSearchActivity.class;
    }

    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://v1.jinrishici.com/all.json");
            requestBuilder.header("User-Agent", "WidgetApp/1.0.0");

            // execute() runs the call synchronously on the calling thread, and try-with-resources
            // closes the response on every path, including the early returns.
            try (Response response = httpClient.newCall(requestBuilder.build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    showFallback(context, appWidgetManager, appWidgetId);
                    return;
                }
                JSONObject data = new JSONObject(response.body().string());
                String content = data.optString("content").trim();
                if (content.isEmpty()) {
                    showFallback(context, appWidgetManager, appWidgetId);
                    return;
                }
                String author = data.optString("author").trim();
                String origin = data.optString("origin").trim();
                RemoteViews rv = createRemoteViews(context);
                rv.setTextViewText(R.id.widget_title, "每日古诗");
                rv.setTextViewText(R.id.widget_poem_content, content);
                // The attribution is hidden when both fields are blank; otherwise author wins and
                // origin is used only when author is blank, e.g. blank author with an origin shows
                // the dash prefix followed by the origin.
                if (author.isEmpty() && origin.isEmpty()) {
                    rv.setViewVisibility(R.id.widget_quote_author, android.view.View.GONE);
                } else {
                    rv.setViewVisibility(R.id.widget_quote_author, android.view.View.VISIBLE);
                    rv.setTextViewText(R.id.widget_quote_author,
                            "——" + (author.isEmpty() ? origin : author));
                }
                pushViews(context, appWidgetManager, appWidgetId, rv);
            }
        } catch (Exception e) {
            showFallback(context, appWidgetManager, appWidgetId);
        }
    }
}
