package com.elderex.toolbox.functions.calraTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Web image search: the keyword is searched on Bing, Baidu, Sogou and 360 images, one tab each; an empty keyword is refused. */
@RunWith(RobolectricTestRunner.class)
public class CalraTixActivityTest {

    /** Job: keyword -> each engine's image-search page opened in its tab with the encoded keyword. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void searchesTheKeywordInEveryTab() {
        CalraTixActivity activity = Robolectric.buildActivity(CalraTixActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the pages of results take the rest of the screen
        assertTrue(((View) activity.binding.avatarImage).getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
        EditText input = (EditText) activity.binding.rootView;
        input.setText("小 猫");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("https://cn.bing.com/images/search?q=%E5%B0%8F+%E7%8C%AB", shadowOf(activity.fragments.get(0).webView).getLastLoadedUrl());
        assertEquals("https://m.image.so.com/i?q=%E5%B0%8F+%E7%8C%AB", shadowOf(activity.fragments.get(3).webView).getLastLoadedUrl());
    }

    /** Recreated (turned, or restored after the process ended), the screen comes back and a keyword still searches. */
    @Test
    public void aRecreatedScreenStillSearches() {
        CalraTixActivity activity = Robolectric.buildActivity(CalraTixActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.binding.rootView).setText("小 猫");
        ((EditText) activity.binding.rootView).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(activity.fragments.get(0).isAdded());
        assertEquals("https://cn.bing.com/images/search?q=%E5%B0%8F+%E7%8C%AB", shadowOf(activity.fragments.get(0).webView).getLastLoadedUrl());
    }

    /** An empty keyword starts no search. */
    @Test
    public void refusesAnEmptyKeyword() {
        CalraTixActivity activity = Robolectric.buildActivity(CalraTixActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.binding.rootView).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键词", ScreenReader.latestToast());
    }
}
