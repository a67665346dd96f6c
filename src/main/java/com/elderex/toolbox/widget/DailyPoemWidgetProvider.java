package com.elderex.toolbox.widget;

import Af.H_2;
import Af.J_2;
import Af.Q_2;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.meansearch.MeanSearchActivity;

import org.json.JSONObject;

/**
 * Poem widget; one shared client serves every instance and update of this provider.
 */
public class DailyPoemWidgetProvider extends BaseWidgetProvider {

    public static final H_2 httpClient = createHttpClient();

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
        // Any exception, from the request or JSON parsing, ends in the fallback view; pushViews
        // runs last, so no partial RemoteViews is ever pushed.
        try {
            J_2 requestBuilder = new J_2();
            requestBuilder.j("https://v1.jinrishici.com/all.json");
            requestBuilder.d("User-Agent", "WidgetApp/1.0.0");

            try (Q_2 response = httpClient.a(requestBuilder.b()).e()) {
                if (!response.s() || response.h == null) {
                    showFallback(context, appWidgetManager, appWidgetId);
                    return;
                }
                JSONObject data = new JSONObject(response.h.string());
                String content = data.optString("content").trim();
                // Only content is required; a blank poem shows the fallback instead of an empty
                // card.
                if (content.isEmpty()) {
                    showFallback(context, appWidgetManager, appWidgetId);
                    return;
                }
                String author = data.optString("author").trim();
                String origin = data.optString("origin").trim();
                RemoteViews rv = createRemoteViews(context);
                rv.setTextViewText(R.id.widget_title, "每日古诗");
                rv.setTextViewText(R.id.widget_poem_content, content);
                // Author wins over origin; with both blank the line is hidden so no bare "——"
                // appears.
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
