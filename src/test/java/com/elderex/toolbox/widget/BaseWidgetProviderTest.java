package com.elderex.toolbox.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.harmonyinstallation.HarmonyInstallationActivity;
import com.elderex.toolbox.functions.ixroNix.IxroNixActivity;
import com.elderex.toolbox.functions.meansearch.MeanSearchActivity;
import com.elderex.toolbox.functions.realtimegoldprice.RealTimeGoldPriceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home-screen widgets: tapping a widget's title opens its tool. Their content comes from a
 * blocking request to the service, which tests do not make.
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
}
