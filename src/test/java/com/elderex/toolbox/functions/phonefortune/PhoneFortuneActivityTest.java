package com.elderex.toolbox.functions.phonefortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone-number fortune: an 11-digit number is looked up and its fortune shown. The lookup is a
 * blocking request on a worker; its parsed result is handed to the screen's own display step here.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneFortuneActivityTest {

    /** The number's fortune from the fortune service fills the result panel, number first and the verdict line. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theFortuneIsShown() throws Exception {
        PhoneFortuneActivity activity = Robolectric.buildActivity(PhoneFortuneActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageButton query = (ImageButton) activity.binding.bottomRightCorner;
        // the 查询 button shows its picture and has a size on the phone
        assertTrue(query.getHeight() > 0 && query.getDrawable() != null && "查询".contentEquals(query.getContentDescription()));
        ((TextView) activity.binding.bottomLeftCorner).setText("13800000001");
        query.performClick();

        assertTrue(ScreenReader.await(() -> "13800000001".contentEquals(((TextView) activity.binding.bottomLeftSize).getText())));
        assertEquals(View.VISIBLE, ((View) activity.binding.leftEdge).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // the result panel holds the result lines: it, the number and the verdict have a size on the phone
        assertTrue(((View) activity.binding.leftEdge).getHeight() > 0 && ((View) activity.binding.bottomLeftSize).getHeight() > 0
                && ((View) activity.binding.centerFill).getHeight() > 0);
        assertEquals("吉", ((TextView) activity.binding.centerFill).getText().toString());
        assertEquals("数理1的解读（示例）", ((TextView) activity.binding.topLeftSize).getText().toString());

        ScreenReader.forgetSnackbars();
        ((TextView) activity.binding.bottomLeftCorner).setText("23800000000");
        ((View) activity.binding.bottomRightCorner).performClick();
        assertTrue(ScreenReader.await(() -> "查询失败，请稍后重试".equals(ScreenReader.snackbar((View) activity.binding.topRightCorner))));
    }

    /** An empty number is asked for and a short one refused; neither starts a lookup. */
    @Test
    public void onlyElevenDigitsAreLookedUp() {
        PhoneFortuneActivity activity = Robolectric.buildActivity(PhoneFortuneActivity.class).setup().get();
        ((View) activity.binding.bottomRightCorner).performClick();
        assertEquals("请输入手机号码", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
        ((TextView) activity.binding.bottomLeftCorner).setText("1380000000");
        ((View) activity.binding.bottomRightCorner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No "正在查询..." progress dialog: the lookup did not start.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
