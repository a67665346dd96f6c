package com.elderex.toolbox.functions.goldprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.goldprice.GoldPriceItem;

import com.elderex.toolbox.functions.realtimegoldprice.RealTimeGoldPriceActivity;
import com.elderex.toolbox.testing.ScreenReader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 今日金价: the day's gold and silver prices, one row each. */
@RunWith(RobolectricTestRunner.class)
public class GoldPriceActivityTest {

    /** Each price of the reply becomes a row with its name, price, range and signed change in per cent. */
    @Test
    public void listsTheDaysPrices() throws Exception {
        GoldPriceActivity activity = Robolectric.buildActivity(GoldPriceActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.binding.secondary;
        assertTrue(ScreenReader.await(() -> list.getAdapter().getItemCount() == 4));
        GoldPriceItem first = (GoldPriceItem) activity.items.get(0);
        assertEquals("黄金T+D", first.name);
        assertTrue(first.price.matches("\\d+\\.\\d\\d"));
        assertTrue(Double.parseDouble(first.low) <= Double.parseDouble(first.high));
        assertTrue(ScreenReader.textOf(list).contains(first.price));
        String change = (Float.parseFloat(first.change) > 0 ? "+" : "") + first.change + "%\n";
        assertTrue(ScreenReader.textOf(list).contains(change));
        assertEquals(View.GONE, ((View) activity.binding.primary).getVisibility());
    }

    /** 实时金价: a quote's row ends with its update time as the widget shows it (MM-dd HH:mm), not the reply's milliseconds. */
    @Test
    public void realTimeRowShowsTheUpdateTime() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        String before = format.format(new Date());
        ActivityController<RealTimeGoldPriceActivity> controller = Robolectric.buildActivity(RealTimeGoldPriceActivity.class).setup();
        RealTimeGoldPriceActivity activity = controller.get();
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.viewPager).contains("AU9999")));
        String row = ScreenReader.textOf(activity.binding.viewPager).split("\n")[2];
        assertTrue(row, row.equals(before) || row.equals(format.format(new Date())));
        // The other tab's reply may come later: with the window gone it can't lay out during the next test.
        controller.destroy();
    }
}
