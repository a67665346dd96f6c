package com.elderex.toolbox.functions.Noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui3.DialogManager;

import com.elderex.toolbox.testing.ScreenReader;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

/** The sound-level meter: microphone level in dB and a description of the surroundings. */
@RunWith(RobolectricTestRunner.class)
public class AlbeNixActivityTest {

    /** Job: samples of amplitude 500 -> 10·log10(500²) = 53 dB, "正常的交流讨论环境"; the level's row says what it is and its unit. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheLevelOfTheMicrophone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 500);
                return sizeInShorts;
            }
        });
        ActivityController<AlbeNixActivity> controller = Robolectric.buildActivity(AlbeNixActivity.class).setup();
        AlbeNixActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (int i = 0; i < 500 && activity.lastLevel == 0; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("53", ((TextView) activity.binding.primary).getText().toString());
        ViewGroup row = (ViewGroup) ((View) activity.binding.primary).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            assertTrue(ScreenReader.shownAndSized(row.getChildAt(i)));
        }
        assertEquals("噪音\n53\ndB\n", ScreenReader.textOf(row));
        assertEquals("正常的交流讨论环境", ((TextView) activity.binding.tertiary).getText().toString());
        controller.pause().stop().destroy();
    }

    /** Without the microphone permission the meter explains why it needs it first. */
    @Test
    public void asksForTheMicrophone() {
        Robolectric.buildActivity(AlbeNixActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("为了测量环境噪音，需要使用麦克风权限。\n\n应用仅在测量噪音时使用麦克风，不会进行任何录音操作。",
                ((TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString());
    }
}
