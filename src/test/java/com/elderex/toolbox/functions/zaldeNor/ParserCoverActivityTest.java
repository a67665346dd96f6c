package com.elderex.toolbox.functions.zaldeNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.elderex.toolbox.entity.ParseResponse;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.textfield.TextInputEditText;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The cover extractor: members only; the service's covers for a link open the result list. */
@RunWith(RobolectricTestRunner.class)
public class ParserCoverActivityTest {

    /** A snackbar an earlier test left would hold back this screen's. */
    @org.junit.Before
    public void forgetSnackbars() throws Exception {
        ScreenReader.forgetSnackbars();
    }

    /** Job gate: a user who is not a member is refused, and no parse starts. */
    @Test
    public void nonMemberIsRefused() {
        ParserCoverActivity activity = Robolectric.buildActivity(ParserCoverActivity.class).setup().get();
        ((TextInputEditText) activity.binding.input).setText("https://v.example/video/123");
        ((View) activity.binding.leadingButton).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("会员已过期，开通会员后即可使用此功能", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.parsing);
        assertEquals(View.GONE, ((View) activity.binding.progressBar).getVisibility());
    }

    private static ParserCoverActivity memberParses(String link) {
        // The membership is the test's own setting: the stand-in makes nobody a member.
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        ParserCoverActivity activity = Robolectric.buildActivity(ParserCoverActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageButton parse = (ImageButton) activity.binding.leadingButton;
        // the 解析 button shows its picture and has a size on the phone
        assertTrue(parse.getHeight() > 0 && parse.getDrawable() != null && "解析".contentEquals(parse.getContentDescription()));
        ((TextInputEditText) activity.binding.input).setText(link);
        parse.performClick();
        return activity;
    }

    /** The service's covers for the link open the result list; a text that is no link is refused by the service. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theCoversOpenOrTheRefusalIsReported() throws Exception {
        ParserCoverActivity activity = memberParses("https://v.example/video/123");
        assertTrue(ScreenReader.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParserResourceListActiviy.class.getName(), result.getComponent().getClassName());
        ParseResponse covers = (ParseResponse) result.getSerializableExtra("parseResponse");
        assertEquals(1, covers.getData().getImages().size());
        assertTrue(covers.getData().getImages().get(0).endsWith(".png"));

        ParserCoverActivity refused = memberParses("v.example/video/123");
        assertTrue(ScreenReader.await(() -> ScreenReader.snackbar(refused.getWindow().getDecorView()) != null));
        assertEquals("解析失败：链接无效", ScreenReader.snackbar(refused.getWindow().getDecorView()));
        assertNull(shadowOf(refused).getNextStartedActivity());
    }
}
