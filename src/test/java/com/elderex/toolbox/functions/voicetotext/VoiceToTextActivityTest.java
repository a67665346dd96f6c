package com.elderex.toolbox.functions.voicetotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elderex.toolbox.user.fastLoginActivity;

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

    /** The accepted audio names: the listed extensions in any case, and names without one. */
    @Test
    public void audioFileNames() {
        assertEquals(true, VoiceToTextActivity.isAudioFile("Talk.M4A"));
        assertEquals(true, VoiceToTextActivity.isAudioFile("recording"));
        assertEquals(false, VoiceToTextActivity.isAudioFile("notes.txt"));
        assertEquals(false, VoiceToTextActivity.isAudioFile(null));
    }
}
