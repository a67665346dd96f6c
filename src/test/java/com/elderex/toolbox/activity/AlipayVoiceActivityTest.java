package com.elderex.toolbox.activity;

import static com.elderex.toolbox.testing.ScreenReader.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The payment-voice tool: a typed amount becomes one audio file joined from spoken clips. */
@RunWith(RobolectricTestRunner.class)
public class AlipayVoiceActivityTest {

    private static List<String> clipsOf(String amount) {
        List<String> names = new ArrayList<>();
        for (Object id : AlipayVoiceActivity.buildAmountWords(amount)) {
            names.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName((Integer) id));
        }
        return names;
    }

    /** Job: amount -> a file of its clips (each clip after the first without its 128-byte header), played and paused. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void generatesThePlayableClipFile() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        AlipayVoiceActivity activity = Robolectric.buildActivity(AlipayVoiceActivity.class).setup().get();
        ((TextInputEditText) activity.binding.listing).setText("12.05");
        ((MaterialButton) activity.binding.primary).performClick();
        activity.executor.shutdown();
        activity.executor.awaitTermination(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        File file = new File(activity.audioPath);
        // 8 clips of 844 bytes: 收款 到账 十 二 点 零 五 元
        assertEquals(844 + 7 * (844 - 128), file.length());
        assertEquals(View.VISIBLE, ((View) activity.binding.loader).getVisibility());
        // the playback card holds the length and the play button
        assertTrue(((View) activity.binding.loader).getHeight() > 0 && ((View) activity.binding.tertiary).getHeight() > 0
                && ((View) activity.binding.secondary).getHeight() > 0);
        assertEquals("01:05", ((TextView) activity.binding.tertiary).getText().toString());
        assertTrue(((MaterialButton) activity.binding.primary).isEnabled());

        ((MaterialButton) activity.binding.secondary).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals("暂停", ((MaterialButton) activity.binding.secondary).getText().toString());
        ((MaterialButton) activity.binding.secondary).performClick();
        assertEquals("播放", ((MaterialButton) activity.binding.secondary).getText().toString());
    }

    /** The spoken order: 十 without 一, 零 inside groups and before a lone cents digit, 万 groups, whole-zero amounts. */
    @Test
    public void clipOrder() {
        assertEquals(Arrays.asList("alipay_arrival", "tts_received", "tts_ten", "tts_2", "tts_dot", "tts_0", "tts_5", "tts_yuan"),
                clipsOf("12.05"));
        assertEquals(Arrays.asList("alipay_arrival", "tts_received", "tts_1", "tts_ten_thousand", "tts_0", "tts_ten", "tts_yuan"),
                clipsOf("10010"));
        assertEquals(Arrays.asList("alipay_arrival", "tts_received", "tts_0", "tts_dot", "tts_5", "tts_yuan"),
                clipsOf("0.5"));
    }

    /** Zero, too large and malformed amounts are refused before anything is generated. */
    @Test
    public void invalidAmountsAreRefused() {
        AlipayVoiceActivity activity = Robolectric.buildActivity(AlipayVoiceActivity.class).setup().get();
        for (String amount : new String[]{"0", "100000000", "."}) {
            ((TextInputEditText) activity.binding.listing).setText(amount);
            ((MaterialButton) activity.binding.primary).performClick();
            assertTrue(((MaterialButton) activity.binding.primary).isEnabled());
        }
        assertNull(activity.audioPath);
    }

    /** A second dot typed into the amount stays in the field, and 生成语音 refuses it as malformed. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSecondDotIsRefusedAsMalformed() {
        AlipayVoiceActivity activity = Robolectric.buildActivity(AlipayVoiceActivity.class).setup().get();
        TextInputEditText amount = (TextInputEditText) activity.binding.listing;
        for (char typed : "1.2.3".toCharArray()) {
            amount.append(String.valueOf(typed));
        }
        assertTrue(amount.isShown() && amount.getWidth() > 0 && amount.getHeight() > 0);
        assertEquals("1.2.3", amount.getText().toString());
        ((MaterialButton) activity.binding.primary).performClick();
        assertEquals("金额格式不正确", latestToast());
        assertNull(activity.audioPath);
    }
}
