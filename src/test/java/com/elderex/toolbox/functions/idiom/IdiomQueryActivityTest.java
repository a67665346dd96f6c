package com.elderex.toolbox.functions.idiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 成语查询: an idiom -> its pinyin, meaning, source and an example from the idiom service. */
@RunWith(RobolectricTestRunner.class)
public class IdiomQueryActivityTest {

    /** A snackbar an earlier test left would hold back this screen's. */
    @org.junit.Before
    public void forgetSnackbars() throws Exception {
        ScreenReader.forgetSnackbars();
    }

    /** The entry found is shown field by field in the result panel; a word too short for an idiom is not found. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheEntryOfTheIdiom() throws Exception {
        IdiomQueryActivity activity = Robolectric.buildActivity(IdiomQueryActivity.class).setup().get();
        activity.binding.searchInput.setText("画蛇添足");
        shadowOf(Looper.getMainLooper()).idle();
        // The query button shows its picture.
        assertTrue(activity.binding.secondButton.getHeight() > 0 && activity.binding.secondButton.getDrawable() != null);
        activity.binding.secondButton.performClick();

        assertTrue(ScreenReader.await(() -> "画蛇添足".contentEquals(activity.binding.idiomText.getText())));
        assertEquals(View.VISIBLE, activity.binding.resultLayout.getVisibility());
        assertEquals("huà shé tiān zú", activity.binding.pinyinText.getText().toString());
        // The 拼音 row holds the pinyin, so on the phone it has a height, and a tap copies it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.copyPinyinButton.getHeight() > 0);
        activity.binding.copyPinyinButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("huà shé tiān zú", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.binding.searchInput.setText("画");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> "查询失败：数据返回为空".equals(ScreenReader.snackbar(activity.binding.root))));
        assertEquals(View.GONE, activity.binding.resultLayout.getVisibility());
    }

    /** Without an idiom typed nothing is asked and the user is told to type one. */
    @Test
    public void asksForAnIdiom() {
        IdiomQueryActivity activity = Robolectric.buildActivity(IdiomQueryActivity.class).setup().get();
        activity.query();
        assertEquals("请输入成语",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }
}
