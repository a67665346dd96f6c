package com.elderex.toolbox.functions.taltario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import app.taltario.TaltaRioFragment;

import com.google.android.material.tabs.TabLayout;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;



/** 金价历史: gold price history in two tabs (Shanghai and London gold), each a chart over a chosen period. */
@RunWith(RobolectricTestRunner.class)
public class TaltaRioActivityTest {

    /** The tabs are shown in order, each with its page. */
    @Test
    public void showsTheTabsInOrder() {
        TaltaRioActivity activity = Robolectric.buildActivity(TaltaRioActivity.class).setup().get();

        TabLayout tabs = activity.binding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("沪金", tabs.getTabAt(0).getText().toString());
        assertEquals("伦敦金", tabs.getTabAt(1).getText().toString());
        assertEquals(2, activity.binding.viewPager.getAdapter().getItemCount());
    }

    /**
     * The job: the price history asked for the page's dates gives the latest, high and low price and one row a day,
     * shown on the phone; the toolbar's period choice 本年 asks for the year.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theHistoryFillsPricesAndRows() throws Exception {
        TaltaRioActivity activity = Robolectric.buildActivity(TaltaRioActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TaltaRioFragment page = (TaltaRioFragment) activity.items.get(0);
        assertTrue(ScreenReader.await(() -> page.adapter.getItemCount() > 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.binding.chartCard.getHeight() > 0 && page.binding.lineChart.getHeight() > 0);
        assertEquals(page.adapter.getItemCount(), page.binding.recordList.getChildCount()); // every day's row is laid out
        // a row's price says it is the gold price (金价 beside it)
        View price = page.binding.recordList.getChildAt(0).findViewById(R.id.multiTypeTextView20_2);
        assertTrue("金价 beside the price", ScreenReader.shownWithCaption(price, "金价"));

        double current = Double.parseDouble(page.binding.currentPriceText.getText().toString());
        double high = Double.parseDouble(page.binding.highPriceText.getText().toString());
        double low = Double.parseDouble(page.binding.lowPriceText.getText().toString());
        assertTrue(low + " <= " + current + " <= " + high, low <= current && current <= high && low < high);
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(page.startDate),
                java.time.LocalDate.parse(page.endDate).isAfter(java.time.LocalDate.now()) ? java.time.LocalDate.now() : java.time.LocalDate.parse(page.endDate)) + 1;
        assertEquals(days, page.adapter.getItemCount());
        String rows = ScreenReader.textOf(page.binding.recordList);
        assertTrue(rows, rows.matches("(?s).*\\d\\d-\\d\\d\n[0-9]+\\.[0-9]{2}\n.*"));
        assertEquals(View.VISIBLE, page.binding.historyList.getVisibility());

        Spinner periods = (Spinner) activity.binding.toolbar.getMenu().findItem(R.id.action_gold_type).getActionView();
        assertTrue(periods.isShown() && periods.getHeight() > 0);
        periods.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.period);
        assertEquals(java.time.LocalDate.now().withDayOfYear(1).toString(), page.startDate);
    }

    /** Forward from the period that ends today stays on it: no range that starts after today is asked for. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void forwardFromTheCurrentPeriodStaysOnIt() throws Exception {
        org.robolectric.android.controller.ActivityController<TaltaRioActivity> controller = Robolectric.buildActivity(TaltaRioActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TaltaRioFragment page = (TaltaRioFragment) controller.get().items.get(0);
        assertTrue(ScreenReader.await(() -> page.adapter.getItemCount() > 0));
        String start = page.startDate;
        String end = page.endDate;
        assertTrue(ScreenReader.shownAndSized(page.binding.btnNextRange));
        page.binding.btnNextRange.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start, page.startDate);
        assertEquals(end, page.endDate);
        controller.pause().stop().destroy();
    }
}
