package com.elderex.toolbox.functions.oilprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.tencent.mmkv.MMKV;


import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** National fuel prices: a province's prices from the service's reply, shown on the result card. */
@RunWith(RobolectricTestRunner.class)
public class OilPriceActivityTest {

    /** Starts with no province chosen, so no request leaves the test. */
    private static OilPriceActivity start() {
        MMKV.defaultMMKV().encode("last_selected_province", "");
        return Robolectric.buildActivity(OilPriceActivity.class).setup().get();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** The fuel price service's prices of the province fill the price lines and show the card. */
    @Test
    public void theProvincesPricesAreShown() throws Exception {
        OilPriceActivity activity = start();
        activity.binding.provinceInput.setText("浙江");
        activity.binding.queryButton.performClick();
        assertTrue(ScreenReader.await(() -> "省份：浙江".contentEquals(activity.binding.provinceText.getText())));
        assertTrue(activity.binding.gasoline92Text.getText().toString().matches("92号汽油：\\d\\.\\d\\d元/升"));
        assertEquals("更新时间：" + java.time.LocalDate.now(), ((TextView) activity.binding.updateTimeText).getText().toString());
        assertEquals(View.VISIBLE, ((View) activity.binding.resultCard).getVisibility());
        assertEquals("浙江", activity.province);

        activity.binding.provinceInput.setText("广东省");
        activity.binding.queryButton.performClick();
        assertTrue(ScreenReader.await(() -> "广东".equals(activity.province)));
    }

    /** No province asks for one; copying before any prices arrive is refused; a province the service doesn't know shows its message. */
    @Test
    public void errorPaths() throws Exception {
        OilPriceActivity activity = start();
        assertEquals("请选择省份", toastText());
        activity.binding.copyButton.performClick();
        assertEquals("没有内容可复制", toastText());
        activity.binding.provinceInput.setText("火星");
        activity.binding.queryButton.performClick();
        assertTrue(ScreenReader.await(() -> "数据返回为空".equals(toastText())));
    }
}
