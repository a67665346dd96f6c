package com.elderex.toolbox.functions.voicetotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.elderex.toolbox.user.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Speech to text: an audio file picked from storage is uploaded only for a signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class VoiceToTextActivityTest {

    /** Job gate: a user who is not signed in is sent to sign in, and nothing is taken for upload. */
    @Test
    public void signedOutUserIsSentToSignIn() {
        VoiceToTextActivity activity = Robolectric.buildActivity(VoiceToTextActivity.class).setup().get();
        ((View) activity.binding.imageStorage).performClick();

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/audio/media/7")));

        assertEquals(fastLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(activity.audioUri);
    }

    /**
     * A signed-in user whose phone claims a membership (set by this test; the stand-in makes nobody one) picks a
     * recording in the file browser: it is uploaded, and the service, which keeps its own account record, refuses a
     * non-member.
     */
    @Test
    public void theServiceRefusesANonMembersRecording() throws Exception {
        assertTrue(SignIn.withEmail("yuyin@mail.example", "secret1"));
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        VoiceToTextActivity activity = Robolectric.buildActivity(VoiceToTextActivity.class).setup().get();
        File recording = new File(activity.getCacheDir(), "memo.wav");
        // a WAV header (16 kHz mono 16-bit) and a second of silence
        ByteBuffer wav = ByteBuffer.allocate(44 + 32000).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 32000).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(32000);
        Files.write(recording.toPath(), wav.array());

        ((View) activity.binding.imageBrowser).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<File> chosen = new ArrayList<>();
        chosen.add(recording);
        shadowOf(activity).receiveResult(browser, Activity.RESULT_OK, new Intent().putExtra("selected_files", chosen));

        assertTrue(ScreenReader.await(() -> "会员已过期，开通会员后即可使用此功能".equals(ScreenReader.latestToast())));
    }

    /** The accepted audio names: the listed extensions in any case, and names without one. */
    @Test
    public void audioFileNames() {
        assertEquals(true, VoiceToTextActivity.isAudioFile("Talk.M4A"));
        assertEquals(true, VoiceToTextActivity.isAudioFile("recording"));
        assertEquals(false, VoiceToTextActivity.isAudioFile("notes.txt"));
        assertEquals(false, VoiceToTextActivity.isAudioFile(null));
    }
}
