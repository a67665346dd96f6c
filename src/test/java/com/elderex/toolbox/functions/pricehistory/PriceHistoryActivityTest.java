package com.elderex.toolbox.functions.pricehistory;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pricehistory.PriceChartUpdater;

/**
 * Product price history: a shop link's price record drawn as a chart with its highest and lowest
 * price. The lookup is a blocking request on a worker; its parsed result goes to the screen's own
 * chart step here.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceHistoryActivityTest {

    /** The parsed record shows title, highest and lowest price, and a line plus its change points. */
    @Test
    public void theRecordIsCharted() {
        PriceHistoryActivity activity = Robolectric.buildActivity(PriceHistoryActivity.class).setup().get();
        activity.dataList.add(99.0);
        activity.dataList.add(99.0);
        activity.dataList.add(59.0);
        activity.chartEntries.add("2024-06-01");
        activity.chartEntries.add("2024-06-02");
        activity.chartEntries.add("2024-06-03");
        new PriceChartUpdater(activity, "保温杯", 99.0f, 59.0f).run();

        assertEquals(View.VISIBLE, ((View) activity.binding.rootView).getVisibility());
        assertEquals("保温杯", ((TextView) activity.binding.titleText).getText().toString());
        assertEquals("¥99.0", ((TextView) activity.binding.subtitleText).getText().toString());
        assertEquals("¥59.0", ((TextView) activity.binding.heartRateText).getText().toString());
        LineChart chart = (LineChart) activity.binding.statusText;
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        // First, last and the point where the price changed: the repeated 99 is left out.
        assertEquals(2, chart.getData().getDataSetByIndex(1).getEntryCount());
    }

    /** Searching with no link asks for one. */
    @Test
    public void anEmptyLinkIsRefused() {
        PriceHistoryActivity activity = Robolectric.buildActivity(PriceHistoryActivity.class).setup().get();
        ((View) activity.binding.previewView).performClick();
        assertEquals("请输入商品链接", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
    }
}
