package com.elderex.toolbox.functions.emojiSearch;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 表情搜索: a keyword searches stickers in two sources, one tab each. */
@RunWith(RobolectricTestRunner.class)
public class EmojiSearchActivityTest {

    /** The two source tabs are shown, each with its result page. */
    @Test
    public void showsOneTabPerSource() {
        EmojiSearchActivity activity = Robolectric.buildActivity(EmojiSearchActivity.class).setup().get();

        assertEquals(2, activity.fragments.size());
        assertEquals(2, ((ViewPager) activity.session.view).getAdapter().getCount());
        assertEquals(2, ((TabLayout) activity.session.list).getTabCount());
    }
}
