package com.elderex.toolbox.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.elderex.toolbox.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Home-screen widget whose content each subclass loads in updateWidget. Updates run off the main
 * thread, because the subclasses make blocking network calls; tapping the widget opens the
 * subclass's target activity.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    public abstract int getLayoutId();

    public abstract Class<?> getTargetActivity();

    /** Loads the content for one widget and pushes it; runs on a background thread. */
    public abstract void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId);

    public static OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final Context appContext = context.getApplicationContext();
        final PendingResult pendingResult = goAsync();
        final int[] ids = appWidgetIds.clone();
        new Thread(() -> {
            try {
                for (int appWidgetId : ids) {
                    updateWidget(appContext, appWidgetManager, appWidgetId);
                }
            } finally {
                pendingResult.finish();
            }
        }).start();
    }

    /** The widget's views, with a tap opening the target activity. */
    public RemoteViews createRemoteViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId());
        Intent intent = new Intent(context, getTargetActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_title, pendingIntent);
        return views;
    }

    public void pushViews(Context context, AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews views) {
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /** Shown when the content could not be loaded. */
    public void showFallback(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = createRemoteViews(context);
        views.setTextViewText(R.id.widget_title, "加载失败");
        pushViews(context, appWidgetManager, appWidgetId, views);
    }
}
