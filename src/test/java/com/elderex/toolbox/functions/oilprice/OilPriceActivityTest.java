package com.elderex.toolbox.functions.oilprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.tencent.mmkv.MMKV;


import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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

    /** The fuel price service's prices of the province fill the price lines and show the card, which copies and shares them. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theProvincesPricesAreShown() throws Exception {
        OilPriceActivity activity = start();
        activity.binding.provinceInput.setText("浙江");
        activity.binding.queryButton.performClick();
        assertTrue(ScreenReader.await(() -> "省份：浙江".contentEquals(activity.binding.provinceText.getText())));
        assertTrue(activity.binding.gasoline92Text.getText().toString().matches("92号汽油：\\d\\.\\d\\d元/升"));
        assertEquals("更新时间：" + java.time.LocalDate.now(), ((TextView) activity.binding.updateTimeText).getText().toString());
        assertEquals(View.VISIBLE, ((View) activity.binding.resultCard).getVisibility());
        assertEquals("浙江", activity.province);
        // 复制 and 分享 take the lines as shown
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.copyButton.isShown() && activity.binding.copyButton.getHeight() > 0);
        activity.binding.copyButton.performClick();
        String copied = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("省份：浙江\n" + activity.binding.diesel0Text.getText() + "\n" + activity.binding.gasoline89Text.getText() + "\n"
                + activity.binding.gasoline92Text.getText() + "\n" + activity.binding.gasoline95Text.getText() + "\n"
                + ((TextView) activity.binding.gasoline98Text).getText() + "\n" + ((TextView) activity.binding.updateTimeText).getText(), copied);
        activity.binding.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(copied, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        activity.binding.provinceInput.setText("广东省");
        activity.binding.queryButton.performClick();
        assertTrue(ScreenReader.await(() -> "广东".equals(activity.province)));
    }

    /** No province asks for one; a province the service doesn't know shows its message. */
    @Test
    public void errorPaths() throws Exception {
        OilPriceActivity activity = start();
        assertEquals("请选择省份", toastText());
        activity.binding.provinceInput.setText("火星");
        activity.binding.queryButton.performClick();
        assertTrue(ScreenReader.await(() -> "数据返回为空".equals(toastText())));
    }
}
