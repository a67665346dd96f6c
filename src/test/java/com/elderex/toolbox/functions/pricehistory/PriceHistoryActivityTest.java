package com.elderex.toolbox.functions.pricehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 商品历史价格: a product link gives its title, highest and lowest price and a price chart. */
@RunWith(RobolectricTestRunner.class)
public class PriceHistoryActivityTest {

    private static void search(PriceHistoryActivity activity, String link) {
        ((TextInputEditText) activity.binding.chart).setText(link);
        ((View) activity.binding.previewView).performClick();
    }

    /** Each link's record shows its title, highest and lowest price, and a line of its thirty days. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theRecordIsCharted() throws Exception {
        PriceHistoryActivity activity = Robolectric.buildActivity(PriceHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageButton query = (ImageButton) activity.binding.previewView;
        // the 查询 button shows its picture and has a size on the phone
        assertTrue(query.getHeight() > 0 && query.getDrawable() != null && "查询".contentEquals(query.getContentDescription()));
        for (String host : new String[]{"item.shop.example", "detail.mall.example"}) {
            search(activity, "好物分享 https://" + host + "/1001.html 快来看");
            assertTrue(ScreenReader.await(() -> ("商品 " + host).equals(((TextView) activity.binding.titleText).getText().toString())));
            assertEquals(View.VISIBLE, ((View) activity.binding.rootView).getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            // the result holds the title row, the prices and the chart, each with a size on the phone
            View titleRow = (View) activity.binding.dateText;
            assertTrue(((View) activity.binding.rootView).getHeight() > 0 && titleRow.getHeight() > 0
                    && ((View) activity.binding.subtitleText).getHeight() > 0 && ((View) activity.binding.statusText).getHeight() > 0);
            // a tap on the title row copies the title
            titleRow.performClick();
            assertEquals("商品 " + host, ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                    .getPrimaryClip().getItemAt(0).getText().toString());
            double highest = Double.parseDouble(((TextView) activity.binding.subtitleText).getText().toString().substring(1));
            double lowest = Double.parseDouble(((TextView) activity.binding.heartRateText).getText().toString().substring(1));
            assertTrue(highest >= lowest);
            // each price stands beside its caption: 最高价 above the chart, 最低价 below it
            ScreenReader.assertCaptioned("最高价", (TextView) activity.binding.subtitleText);
            ScreenReader.assertCaptioned("最低价", (TextView) activity.binding.heartRateText);
            assertEquals(30, ((LineChart) activity.binding.statusText).getData().getDataSetByIndex(0).getEntryCount());
        }
    }

    /** After a text the service has no data for, the next link's result shows whole: its title row too. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aResultAfterNoDataShowsItsTitle() throws Exception {
        PriceHistoryActivity activity = Robolectric.buildActivity(PriceHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.shownAndSized((View) activity.binding.previewView));
        View titleRow = (View) activity.binding.dateText;
        search(activity, "https://item.shop.example/1001.html");
        assertTrue(ScreenReader.await(() -> ScreenReader.shownAndSized(titleRow)));
        search(activity, "好看的保温杯");
        assertTrue(ScreenReader.await(() -> ScreenReader.latestDialog() != null && ScreenReader.latestDialog().contains("查询结果")));
        // behind the dialog the first goods' result is gone
        assertFalse(((View) activity.binding.rootView).isShown());
        assertTrue(ScreenReader.clickInLatestDialog("取消"));
        search(activity, "https://detail.mall.example/1001.html");
        assertTrue(ScreenReader.await(() -> "商品 detail.mall.example".contentEquals(((TextView) activity.binding.titleText).getText())));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.shownAndSized(titleRow));
    }

    /** Searching with no link asks for one; text without a link gets the service's "nothing found" dialog. */
    @Test
    public void anEmptyLinkIsRefused() throws Exception {
        PriceHistoryActivity activity = Robolectric.buildActivity(PriceHistoryActivity.class).setup().get();
        search(activity, "");
        assertEquals("请输入商品链接", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());

        search(activity, "好看的保温杯");
        assertTrue(ScreenReader.await(() -> ScreenReader.latestDialog() != null
                && ScreenReader.latestDialog().contains("非常抱歉，暂未发现相关数据")));
    }
}
