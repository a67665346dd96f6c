package com.elderex.toolbox.functions.obvonex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.setting.complain.postComplaintActivity;

import app.obvonex.PoemResponseCallback;

import com.elderex.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;

import http.HttpClient;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertTrue;
import com.elderex.toolbox.testing.ScreenReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import android.content.ClipboardManager;
import android.content.Context;

/** 藏头诗生成: the typed words become the heads of a generated poem, shown with its pinyin. */
@RunWith(RobolectricTestRunner.class)
public class ObvoNexActivityTest {

    /** The poem for the typed words and its lines are shown under the head words; a head that is not Chinese is refused. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsThePoemForTheWords() throws Exception {
        ObvoNexActivity activity = Robolectric.buildActivity(ObvoNexActivity.class).setup().get();
        ((TextInputEditText) activity.binding.chart).setText("春风");
        ((View) activity.binding.previewView).performClick();
        assertTrue(ScreenReader.await(() -> "藏头文字：春风".equals(((TextView) activity.binding.titleText).getText().toString())));
        String[] lines = ((TextView) activity.binding.subtitleText).getText().toString().split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0], lines[0].startsWith("春") && lines[0].length() == 7);
        assertTrue(lines[1], lines[1].startsWith("风"));
        assertEquals(View.VISIBLE, ((View) activity.binding.toolbar).getVisibility());
        // The result card holds the poem and its copy button, so on the phone they have a height; a tap copies the poem.
        shadowOf(Looper.getMainLooper()).idle();
        View copy = (View) activity.binding.collapsingToolbar;
        assertTrue(((View) activity.binding.toolbar).getHeight() > 0 && copy.getHeight() > 0);
        copy.performClick();
        String copied = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("藏头文字：春风\n\n" + lines[0]));

        ((TextInputEditText) activity.binding.chart).setText("明月清风");
        ((View) activity.binding.previewView).performClick();
        assertTrue(ScreenReader.await(() -> "藏头文字：明月清风".equals(((TextView) activity.binding.titleText).getText().toString())));
        assertEquals(4, ((TextView) activity.binding.subtitleText).getText().toString().split("\n").length);

        ((TextInputEditText) activity.binding.chart).setText("abc");
        ((View) activity.binding.previewView).performClick();
        assertTrue(ScreenReader.await(() -> "藏头文字：明月清风".equals(((TextView) activity.binding.titleText).getText().toString())
                && ScreenReader.latestToast() != null && ScreenReader.latestToast().contains("该文字不支持生成")));
    }

    /** Without words nothing is asked and the user is told to type some. */
    @Test
    public void asksForWords() {
        ObvoNexActivity activity = Robolectric.buildActivity(ObvoNexActivity.class).setup().get();
        ((View) activity.binding.previewView).performClick();
        assertEquals("请输入要生成的藏头文字",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }

    /** 投诉 in the toolbar's overflow opens the complaint screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void complaintOpensTheComplaintScreen() {
        ObvoNexActivity activity = Robolectric.buildActivity(ObvoNexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenReader.clickInOverflow(ScreenReader.shownItems((Toolbar) activity.binding.dateText), "投诉");
        assertEquals(postComplaintActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
