package com.elderex.toolbox.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.harmonyinstallation.HarmonyInstallationActivity;
import com.elderex.toolbox.functions.ixroNix.IxroNixActivity;
import com.elderex.toolbox.functions.meansearch.MeanSearchActivity;
import com.elderex.toolbox.functions.realtimegoldprice.RealTimeGoldPriceActivity;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The home-screen widgets: the system's update broadcast draws each with the service's data (the stand-in's), and
 * tapping a widget's title opens its tool.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWidgetProviderTest {

    private static Intent tapTitle(BaseWidgetProvider provider) {
        Application app = RuntimeEnvironment.getApplication();
        View widget = provider.createRemoteViews(app).apply(app, new FrameLayout(app));
        widget.findViewById(R.id.widget_title).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Each widget opens its own tool: poem search, daily quote, HarmonyOS installs and gold price. */
    @Test
    public void eachWidgetOpensItsTool() {
        assertEquals(MeanSearchActivity.class.getName(),
                tapTitle(new DailyPoemWidgetProvider()).getComponent().getClassName());
        assertEquals(IxroNixActivity.class.getName(),
                tapTitle(new DailyQuoteWidgetProvider()).getComponent().getClassName());
        assertEquals(HarmonyInstallationActivity.class.getName(),
                tapTitle(new HarmonyInstallationWidgetProvider()).getComponent().getClassName());
        assertEquals(RealTimeGoldPriceActivity.class.getName(),
                tapTitle(new RealTimeGoldPriceWidgetProvider()).getComponent().getClassName());
    }

    /**
     * What the widget placed under the given id shows after the system's update broadcast reached its provider. The
     * system hands the broadcast to the provider it names; Robolectric hands it to every receiver of the action, so
     * the manifest's providers give way to the one under test.
     */
    private static String update(BaseWidgetProvider provider, int appWidgetId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof BaseWidgetProvider) {
                app.unregisterReceiver(wrapper.broadcastReceiver);
            }
        }
        app.registerReceiver(provider, new IntentFilter(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ComponentName component = new ComponentName(app, provider.getClass());
        shadowOf(manager).bindAppWidgetId(appWidgetId, component);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {appWidgetId}));
        assertTrue(ScreenReader.await(() -> shadowOf(manager).getViewFor(appWidgetId) != null));
        return ScreenReader.textOf(shadowOf(manager).getViewFor(appWidgetId));
    }

    /**
     * Each widget draws the service's data: the poem and its author, the day's quote, the gold price with its change,
     * and the HarmonyOS installs with the growth of the latest week (a growing series shows a rise).
     */
    @Test
    public void eachWidgetDrawsTheServiceData() throws Exception {
        String poem = update(new DailyPoemWidgetProvider(), 1);
        assertTrue(poem, poem.contains("每日古诗\n") && poem.contains("春风又绿江南岸") && poem.contains("——"));
        String quote = update(new DailyQuoteWidgetProvider(), 2);
        assertTrue(quote, quote.contains("每日一言\n") && quote.contains("今年已过去"));
        String gold = update(new RealTimeGoldPriceWidgetProvider(), 3);
        assertTrue(gold, gold.contains("实时黄金价格\n黄金9999 (AU9999)\n¥") && gold.contains("开盘  ¥"));
        String harmony = update(new HarmonyInstallationWidgetProvider(), 4);
        assertTrue(harmony, harmony.contains("鸿蒙装机量\n") && harmony.contains("\n+1.2万 (+0."));
    }
}
