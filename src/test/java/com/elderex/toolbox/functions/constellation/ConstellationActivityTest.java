package com.elderex.toolbox.functions.constellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import app.constellation.ConstellationFetchCallback;

import com.elderex.toolbox.R;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 星座运势: a zodiac sign gives today's fortune, which can be copied. */
@RunWith(RobolectricTestRunner.class)
public class ConstellationActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** The chosen sign's fortune of today fills the result card and the copy button copies it; another sign follows. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheFortuneOfTheSignAndCopiesIt() throws Exception {
        ConstellationActivity activity = Robolectric.buildActivity(ConstellationActivity.class).setup().get();
        ((AutoCompleteTextView) activity.binding.signInput).setText("白羊座");
        activity.binding.searchButton.performClick();
        assertTrue(ScreenReader.await(() -> "白羊座今日运势".equals(((TextView) activity.binding.titleText).getText().toString())));
        shadowOf(Looper.getMainLooper()).idle();
        // the result card holds the fortune, copy and share
        assertTrue(((View) activity.binding.resultCard).getHeight() > 0 && ((View) activity.binding.luckyColorText).getHeight() > 0
                && ((View) activity.binding.firstButton).getHeight() > 0);
        String today = java.time.LocalDate.now().toString();
        assertEquals("日期：" + today, ((TextView) activity.binding.dateText).getText().toString());
        assertEquals("红色", ((TextView) activity.binding.luckyColorText).getText().toString());
        ScreenReader.assertCaptioned("幸运色", (TextView) activity.binding.luckyColorText);
        assertEquals(View.VISIBLE, ((View) activity.binding.resultCard).getVisibility());

        ((View) activity.binding.firstButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("白羊座今日运势\n\n日期：" + today + "\n简评："));

        ((AutoCompleteTextView) activity.binding.signInput).setText("金牛座");
        activity.binding.searchButton.performClick();
        assertTrue(ScreenReader.await(() -> "金牛座今日运势".equals(((TextView) activity.binding.titleText).getText().toString())));
        assertEquals("黄色", ((TextView) activity.binding.luckyColorText).getText().toString());
    }

    /** With no sign chosen nothing is asked; a refused reply shows its message. */
    @Test
    public void asksForASignAndShowsARefusal() throws Exception {
        ConstellationActivity activity = Robolectric.buildActivity(ConstellationActivity.class).setup().get();
        activity.binding.searchButton.performClick();
        assertEquals("请选择星座", toast());

        ((AutoCompleteTextView) activity.binding.signInput).setText("猫猫座");
        activity.binding.searchButton.performClick();
        assertTrue(ScreenReader.await(() -> "星座名称错误".equals(toast())));
    }
}
