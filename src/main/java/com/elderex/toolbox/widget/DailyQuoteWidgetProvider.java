package com.elderex.toolbox.widget;

import Af.H_2;
import Af.J_2;
import Af.Q_2;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.ixroNix.IxroNixActivity;

public class DailyQuoteWidgetProvider extends BaseWidgetProvider {

    public static final H_2 httpClient = createHttpClient();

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
        // Request or read failures also end in the fallback view rather than leaving stale text.
        try {
            J_2 requestBuilder = new J_2();
            requestBuilder.j("https://api.service.example/api9/daily/quote/");
            requestBuilder.d("User-Agent", "WidgetApp/1.0.0");

            // try-with-resources closes the response on the early returns as well.
            try (Q_2 response = httpClient.a(requestBuilder.b()).e()) {
                if (!response.s() || response.h == null) {
                    showFallback(context, appWidgetManager, appWidgetId);
                    return;
                }
                // The body is shown verbatim as plain text, only trimmed, with no JSON parsing.
                String content = response.h.string().trim();
                // A whitespace-only body counts as empty and falls back.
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
            showFallback(context, appWidgetManager, appWidgetId);
        }
    }
}
