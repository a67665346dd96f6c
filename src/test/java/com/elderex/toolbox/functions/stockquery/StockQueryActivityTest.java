package com.elderex.toolbox.functions.stockquery;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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
}
