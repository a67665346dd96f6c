package com.elderex.toolbox.functions.jalroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.idiom.ResultDisplayTask;
import callbacks.TaskRunnable;
import org.robolectric.annotation.Config;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.widget.ImageButton;

/** The question answerer: an empty question is refused, the answer is shown, cleared and a refusal reported. */
@RunWith(RobolectricTestRunner.class)
public class JalroRoActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    @Test
    public void anEmptyQuestionIsRefused() {
        JalroRoActivity activity = Robolectric.buildActivity(JalroRoActivity.class).setup().get();

        activity.findViewById(R.id.jalroRoButton).performClick();

        assertEquals("请输入你想问的问题", ScreenReader.latestToast());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theAnswerIsShownAndCleared() throws Exception {
        JalroRoActivity activity = Robolectric.buildActivity(JalroRoActivity.class).setup().get();
        View answer = activity.findViewById(R.id.sslCertificateCollapsingToolbar);
        assertEquals(View.GONE, answer.getVisibility());
        ((TextInputEditText) activity.findViewById(R.id.jalroRoContent)).setText("为什么天是蓝的");
        // The ask and clear buttons show their pictures on the phone.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.jalroRoButton, R.id.firstButton}) {
            ImageButton button = activity.findViewById(id);
            assertTrue(button.getHeight() > 0 && button.getDrawable() != null);
        }

        activity.findViewById(R.id.jalroRoButton).performClick();
        assertTrue(ScreenReader.await(() -> answer.getVisibility() == View.VISIBLE));
        assertEquals("为什么天是蓝的", ((TextView) activity.findViewById(R.id.jalroRoTextView1)).getText().toString());
        String title = ((TextView) activity.findViewById(R.id.jalroRoTextView2)).getText().toString();
        assertTrue(title, title.equals("是的") || title.equals("再等等"));

        activity.findViewById(R.id.firstButton).performClick();
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals("", ((TextInputEditText) activity.findViewById(R.id.jalroRoContent)).getText().toString());
    }

    /** The server refuses only what the screen already refuses (an empty question): the refusal is handed on. */
    @Test
    public void aRefusalIsReported() throws Exception {
        JalroRoActivity activity = Robolectric.buildActivity(JalroRoActivity.class).setup().get();

        new TaskRunnable(20, activity, new JSONObject("{\"code\":429,\"msg\":\"请求过于频繁\"}")).run();

        String shown = ScreenReader.snackbar(activity.findViewById(R.id.appBar));
        assertTrue(shown, shown.contains("请求过于频繁"));
    }
}
