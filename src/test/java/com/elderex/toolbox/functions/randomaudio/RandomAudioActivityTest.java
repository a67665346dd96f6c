package com.elderex.toolbox.functions.randomaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import app.callback2.CallbackDispatcher;

import com.google.android.material.button.MaterialButton;

import http.HttpClient;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.elderex.toolbox.testing.ScreenReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 随机语音: a random voice clip of the chosen kind is fetched and played. */
@RunWith(RobolectricTestRunner.class)
public class RandomAudioActivityTest {

    /** The clip address of the reply is kept for playing and the buttons come back; each kind asks for its own clips, and 播放语音 replays the clip at hand. */
    @Test
    public void fetchesAClipOfTheChosenKind() throws Exception {
        // the player gets the clip's length (1.5 s) for the address the stand-in hands out
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1500, 0));
        RandomAudioActivity activity = Robolectric.buildActivity(RandomAudioActivity.class).setup().get();
        ((RadioButton) activity.binding.yujieRadio).setChecked(true);
        String before = activity.currentUrl;
        ((MaterialButton) activity.binding.fetchButton).performClick();
        assertTrue(ScreenReader.await(() -> activity.currentUrl != null && !activity.currentUrl.equals(before)
                && ((MaterialButton) activity.binding.nextButton).isEnabled()));
        int hz = Integer.parseInt(activity.currentUrl.replaceAll(".*tone\\.wav\\?hz=(\\d+).*", "$1"));
        // 御姐's clips are the low ones
        assertTrue(activity.currentUrl, hz >= 262 && hz < 330);
        assertEquals(View.GONE, ((View) activity.binding.progressBar).getVisibility());

        // after 绿茶 is picked, 播放语音 plays the clip at hand and 获取语音 fetches a 绿茶 one
        String yujie = activity.currentUrl;
        ((RadioButton) activity.binding.greenTeaRadio).performClick();
        assertTrue(ScreenReader.await(() -> ((MaterialButton) activity.binding.playButton).isEnabled()));
        ((MaterialButton) activity.binding.playButton).performClick();
        assertEquals(View.GONE, ((View) activity.binding.progressBar).getVisibility());
        assertEquals(yujie, activity.currentUrl);
        ((MaterialButton) activity.binding.fetchButton).performClick();
        assertTrue(ScreenReader.await(() -> !yujie.equals(activity.currentUrl)
                && ((MaterialButton) activity.binding.fetchButton).isEnabled()));
        hz = Integer.parseInt(activity.currentUrl.replaceAll(".*tone\\.wav\\?hz=(\\d+).*", "$1"));
        assertTrue(activity.currentUrl, hz >= 523);
    }

    /** A clip that plays to its end enables 重播语音 and 获取语音 again, as a fetch still pending had left them off. */
    @Test
    public void theEndOfAClipEnablesReplayAndFetch() {
        RandomAudioActivity activity = Robolectric.buildActivity(RandomAudioActivity.class).setup().get();
        ((MaterialButton) activity.binding.playButton).setEnabled(false);
        ((MaterialButton) activity.binding.fetchButton).setEnabled(false);
        new app.voice.PlaybackCompletionListener(new app.dispatch6.CallbackDispatcher2(activity, 15), 4).onCompletion(activity.mediaPlayer);
        assertTrue(((MaterialButton) activity.binding.playButton).isEnabled() && ((MaterialButton) activity.binding.fetchButton).isEnabled());
    }
}
