package com.elderex.toolbox.functions.belmevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The dialect translator: members only, on the phone and at the service. */
@RunWith(RobolectricTestRunner.class)
public class BelmeVoActivityTest {

    /** Job gate: a user who is not a member is refused, and the buttons work again. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void nonMemberIsRefused() {
        BelmeVoActivity activity = Robolectric.buildActivity(BelmeVoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the result shows right under the text, with no empty space between
        TextView result = (TextView) activity.binding.resultText;
        assertTrue(result.getHeight() > 0 && activity.binding.translateButton.getHeight() > 0
                && result.getTop() == activity.binding.inputText.getBottom());
        ((EditText) activity.binding.inputText).setText("巴适得板");
        activity.binding.translateButton.performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("会员已过期，开通会员后即可使用此功能", shadowOf(dialog).getMessage().toString());
        assertEquals("", ((TextView) activity.binding.resultText).getText().toString());
        assertTrue(activity.binding.translateButton.isEnabled());
    }

    /**
     * The service decides by its own account record: a phone that claims a membership (set by the test itself; the
     * stand-in makes nobody one) without a signed-in account is refused, and the refusal is reported.
     */
    @Test
    public void theServiceRefusalIsReported() throws Exception {
        ScreenReader.forgetSnackbars();
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        BelmeVoActivity activity = Robolectric.buildActivity(BelmeVoActivity.class).setup().get();
        ((EditText) activity.binding.inputText).setText("巴适得板");
        activity.binding.translateButton.performClick();

        assertTrue(ScreenReader.await(() -> ScreenReader.snackbar(activity.binding.root) != null));
        assertEquals("该文本不支持翻译: 请先登录", ScreenReader.snackbar(activity.binding.root));
        assertEquals("", ((TextView) activity.binding.resultText).getText().toString());
    }
}
