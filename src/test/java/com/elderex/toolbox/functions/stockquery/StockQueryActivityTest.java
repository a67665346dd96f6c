package com.elderex.toolbox.functions.stockquery;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.stock.StockRecord;
import app.tasks.UiTask;
import java.util.ArrayList;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 股票查询: a stock code gives its open, high, low, close, volume and turnover. */
@RunWith(RobolectricTestRunner.class)
public class StockQueryActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        StockQueryActivity activity = Robolectric.buildActivity(StockQueryActivity.class).setup().get();
        activity.queryStock();
        assertEquals("请输入要查询的股票代码", toast());
    }

    /** The trading days found are listed with their prices. */
    @Test
    public void listsTheTradingDays() {
        StockQueryActivity activity = Robolectric.buildActivity(StockQueryActivity.class).setup().get();
        ArrayList<StockRecord> found = new ArrayList<>();
        StockRecord day = new StockRecord();
        day.time = "2026-12-14";
        day.opening = "10.00";
        day.closing = "10.50";
        day.highest = "10.80";
        day.lowest = "9.90";
        found.add(day);

        new UiTask(15, activity, found).run();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("10.50", ((StockRecord) ((java.util.List<?>) activity.adapter.items).get(0)).closing);
    }
}
