package com.elderex.toolbox.functions.stockquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.stock.StockItem;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 股票查询: a stock code gives its latest trading days with their prices. */
@RunWith(RobolectricTestRunner.class)
public class StockQueryActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static void search(StockQueryActivity activity, String code) {
        activity.binding.searchInput.setText(code);
        activity.binding.secondButton.performClick();
    }

    /** Without input nothing is asked; a code that isn't one is refused by the service. */
    @Test
    public void asksForInputAndShowsARefusal() throws Exception {
        StockQueryActivity activity = Robolectric.buildActivity(StockQueryActivity.class).setup().get();
        search(activity, "");
        assertEquals("请输入要查询的股票代码", toast());

        search(activity, "MOUTAI");
        assertTrue(ScreenReader.await(() -> "查询失败：股票代码格式错误".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
    }

    /** The trading days found are listed with their prices, newest first, for each code asked; each value beside its word. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheTradingDays() throws Exception {
        StockQueryActivity activity = Robolectric.buildActivity(StockQueryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the 查询 button shows its picture and, like the result list, has a size on the phone
        assertTrue(activity.binding.secondButton.getHeight() > 0 && activity.binding.secondButton.getDrawable() != null
                && "查询".contentEquals(activity.binding.secondButton.getContentDescription()) && activity.binding.recyclerView.getHeight() > 0);
        for (String code : new String[]{"1.600519", "000001"}) {
            Object before = activity.adapter.items;
            search(activity, code);
            assertTrue(ScreenReader.await(() -> activity.adapter.items != before && activity.adapter.getItemCount() > 0
                    && ScreenReader.textOf(activity.binding.recyclerView).contains(((StockItem) ((java.util.List<?>) activity.adapter.items).get(0)).close)));
            java.util.List<?> days = (java.util.List<?>) activity.adapter.items;
            assertTrue(((StockItem) days.get(0)).date.compareTo(((StockItem) days.get(days.size() - 1)).date) > 0);
        }
        // each value of a row reads beside its word, the value the row's 详细信息 dialog gives for that word
        android.view.View row = activity.binding.recyclerView.getChildAt(0);
        assertTrue(ScreenReader.shownAndSized(row) && row.performClick());
        String details = ScreenReader.latestDialog();
        int[] ids = {R.id.multiTypeTextView6, R.id.multiTypeTextView7, R.id.multiTypeTextView8, R.id.multiTypeTextView9, R.id.multiTypeTextView10,
                R.id.multiTypeTextView11, R.id.multiTypeTextView12, R.id.multiTypeTextView13, R.id.multiTypeTextView14_2, R.id.multiTypeView6};
        String[] words = {"换手率", "最高价", "日期", "涨跌幅", "收盘价", "开盘价", "最低价", "振幅", "成交额", "成交量"};
        for (int i = 0; i < ids.length; i++) {
            TextView value = row.findViewById(ids[i]);
            ScreenReader.assertCaptioned(words[i], value);
            assertTrue(words[i] + " " + value.getText(), details.contains(words[i] + "：" + value.getText() + "\n"));
        }
    }
}
