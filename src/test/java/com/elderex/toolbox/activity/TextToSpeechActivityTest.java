package com.elderex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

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
    public void theVoicePickedInTheListIsShownAndTheTextIsCounted() {
        TextToSpeechActivity activity = Robolectric.buildActivity(TextToSpeechActivity.class).setup().get();
        ((TextInputEditText) activity.binding.topRightSize).setText("你好世界");
        assertEquals("4/5000", ((TextView) activity.binding.bottomRightEdge).getText().toString());

        ((android.view.View) activity.binding.topLeftCorner).performClick();
        ShadowActivity.IntentForResult list = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VoiceListActivity.class.getName(), list.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(list.intent, Activity.RESULT_OK,
                new Intent().putExtra("voice_name", "晓晓").putExtra("voice_code", "zh-CN-XiaoxiaoNeural"));
        assertEquals("晓晓", ((TextView) activity.binding.topRightEdge).getText().toString());
        assertEquals("zh-CN-XiaoxiaoNeural", activity.voiceCode);
    }
}
