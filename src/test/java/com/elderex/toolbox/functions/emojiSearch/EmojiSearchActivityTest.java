package com.elderex.toolbox.functions.emojiSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import app.imagesearch2.ImageSearchFragment;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 表情搜索: a keyword searches stickers in two sources, one tab each. */
@RunWith(RobolectricTestRunner.class)
public class EmojiSearchActivityTest {

    /** The two source tabs are shown; a keyword fills the shown one with the sticker service's first page of 60, and once its request ended the next search goes out. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsOneTabPerSource() throws Exception {
        EmojiSearchActivity activity = Robolectric.buildActivity(EmojiSearchActivity.class).setup().get();
        // On the phone the sticker pager takes the screen below the search box and tabs.
        shadowOf(Looper.getMainLooper()).idle();
        View pager = (View) activity.session.view;
        assertTrue(pager.getHeight() > ((View) pager.getParent()).getHeight() / 2);

        assertEquals(2, activity.fragments.size());
        assertEquals(2, ((ViewPager) activity.session.view).getAdapter().getCount());
        assertEquals(2, ((TabLayout) activity.session.list).getTabCount());

        ((EditText) activity.session.state).setText("猫猫");
        ((EditText) activity.session.state).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ImageSearchFragment baidu = (ImageSearchFragment) activity.fragments.get(0);
        assertTrue(ScreenReader.await(() -> baidu.items.size() == 60));
        assertTrue(String.valueOf(baidu.items.get(0)).startsWith("https://cn.apihz.cn/standin/img/"));
        // on the phone the results take the page's height, not half of it
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(baidu.binding.recyclerView.getHeight() > baidu.getView().getHeight() / 2);
        // nothing of the unused second block shows under them
        assertFalse(baidu.getView().findViewById(R.id.progress_bar).isShown());
        assertEquals(0, baidu.getView().findViewById(R.id.tv_null).getHeight());
        assertTrue(ScreenReader.await(() -> !baidu.loading));

        // the request ended, so the next search goes out
        ((EditText) activity.session.state).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(baidu.loading);
        assertTrue(ScreenReader.await(() -> !baidu.loading));
    }

    /** Recreated (turned, or restored after the process ended), the screen comes back and a keyword still searches. */
    @Test
    public void aRecreatedScreenStillSearches() throws Exception {
        org.robolectric.android.controller.ActivityController<EmojiSearchActivity> controller =
                Robolectric.buildActivity(EmojiSearchActivity.class).setup();
        EmojiSearchActivity activity = controller.recreate().get();
        ((EditText) activity.session.state).setText("猫猫");
        ((EditText) activity.session.state).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ImageSearchFragment baidu = (ImageSearchFragment) activity.fragments.get(1);
        assertTrue(baidu.useBaidu && ScreenReader.await(() -> baidu.items.size() == 60 && baidu.isAdded()));
    }
}
