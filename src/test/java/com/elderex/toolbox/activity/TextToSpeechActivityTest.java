package com.elderex.toolbox.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.callback4.MultiCallback;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Text to speech with cloud voices: a chosen voice and the text; generating is for members. */
@RunWith(RobolectricTestRunner.class)
public class TextToSpeechActivityTest {

    /** The gate: a non-member's generate press gets the expiry prompt and the button stays usable. */
    @Test
    public void aNonMemberCannotGenerate() {
        TextToSpeechActivity activity = Robolectric.buildActivity(TextToSpeechActivity.class).setup().get();
        ((TextInputEditText) activity.binding.topRightSize).setText("你好");
        ((MaterialButton) activity.binding.topRightCorner).performClick();
        assertEquals("会员已过期，开通会员后即可使用此功能",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(((MaterialButton) activity.binding.topRightCorner).isEnabled());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theVoicePickedInTheListIsShownAndTheTextIsCounted() throws Exception {
        TextToSpeechActivity activity = Robolectric.buildActivity(TextToSpeechActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((android.view.View) activity.binding.topLeftCorner).getHeight() > 0);
        ((TextInputEditText) activity.binding.topRightSize).setText("你好世界");
        assertEquals("4/5000", ((TextView) activity.binding.bottomRightEdge).getText().toString());

        ((android.view.View) activity.binding.topLeftCorner).performClick();
        ShadowActivity.IntentForResult list = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VoiceListActivity.class.getName(), list.intent.getComponent().getClassName());
        // The voice list asks the server for the voices; the current one is marked, a tapped one is handed back.
        VoiceListActivity voices = Robolectric.buildActivity(VoiceListActivity.class, list.intent).setup().get();
        assertTrue(ScreenReader.await(() -> voices.voices.size() == 6 && voices.progressBar.getVisibility() == android.view.View.GONE));
        // the rows are laid out in the list's next frame
        assertTrue(ScreenReader.settle(10, () -> voices.recyclerView.getChildCount() > 1));
        assertTrue(ScreenReader.showsPicture(voices.recyclerView.getChildAt(0).findViewById(com.elderex.toolbox.R.id.mixedListCheckView)));
        assertTrue(ScreenReader.textOf(voices.recyclerView).startsWith("晓晓\n"));
        voices.recyclerView.getChildAt(1).performClick();
        assertTrue(voices.isFinishing());
        shadowOf(activity).receiveResult(list.intent, shadowOf(voices).getResultCode(), shadowOf(voices).getResultIntent());
        assertEquals("云希", ((TextView) activity.binding.topRightEdge).getText().toString());
        assertEquals("zh-CN-YunxiNeural", activity.voiceCode);
    }

    /**
     * The reply: the speech of the typed text (a WAV from the stand-in, at the speed bar's starting rate 0%) is kept in
     * the cache, loaded into the player and its length shown with the play and save buttons, which show only then; play
     * starts it. The membership end is set on the device by the test itself (the gate reads it there); the request
     * carries no Token.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theGeneratedAudioIsLoadedWithItsLength() throws Exception {
        com.tencent.mmkv.MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 3_600_000L);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(125400, 0));
        TextToSpeechActivity activity = Robolectric.buildActivity(TextToSpeechActivity.class).setup().get();
        MaterialButton play = (MaterialButton) activity.binding.bottomRightCorner;
        assertFalse(play.isShown() || ((android.view.View) activity.binding.bottomLeftCorner).isShown());
        ((TextInputEditText) activity.binding.topRightSize).setText("你好世界");
        ((MaterialButton) activity.binding.topRightCorner).performClick();
        assertTrue(ScreenReader.await(() -> ((MaterialButton) activity.binding.topRightCorner).isEnabled() && activity.cachedText != null
                && new File(activity.cachedText).exists()));
        com.tencent.mmkv.MMKV.defaultMMKV().encode("vipTime", 0L);

        byte[] audio = Files.readAllBytes(new File(activity.cachedText).toPath());
        assertEquals("RIFF", new String(audio, 0, 4, java.nio.charset.StandardCharsets.US_ASCII));
        // four characters at 250 ms each at the unmoved speed bar's rate; 16 kHz mono 16-bit after a 44-byte header
        assertEquals(44 + 4 * 250 * 16 * 2, audio.length);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.isShown() && play.getHeight() > 0);
        assertEquals("02:05", ((TextView) activity.binding.bottomLeftSize).getText().toString());
        play.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals("暂停", play.getText().toString());
    }

    /** A 639-character passage (23 lines on a phone): the voice, the speed bar, the label and the count can be scrolled to. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aLongPassageLeavesTheSettingsReachable() {
        TextToSpeechActivity activity = Robolectric.buildActivity(TextToSpeechActivity.class).setup().get();
        StringBuilder passage = new StringBuilder();
        while (passage.length() < 639) {
            passage.append(passage.length() % 28 == 27 ? '\n' : '字'); // the line breaks a phone wraps at
        }
        ((TextInputEditText) activity.binding.topRightSize).setText(passage);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("639/5000", ((TextView) activity.binding.bottomRightEdge).getText().toString());
        for (Object each : new Object[] {activity.binding.topLeftCorner, activity.binding.bottomLeftEdge,
                activity.binding.topLeftEdge, activity.binding.bottomRightEdge}) {
            View view = (View) each;
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true); // scroll to it
            shadowOf(Looper.getMainLooper()).idle();
            Rect seen = new Rect();
            assertTrue(ScreenReader.shownAndSized(view) && view.getGlobalVisibleRect(seen));
            assertEquals(view.getHeight(), seen.height());
        }
    }

    @Test
    public void aFailedRequestIsReported() {
        TextToSpeechActivity activity = Robolectric.buildActivity(TextToSpeechActivity.class).setup().get();
        new MultiCallback(activity, 14).onFailure(new IOException("timeout"));
        assertTrue(ScreenReader.latestToast(), ScreenReader.latestToast().startsWith("生成语音失败："));
    }
}
