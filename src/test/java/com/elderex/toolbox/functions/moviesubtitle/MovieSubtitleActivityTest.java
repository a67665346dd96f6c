package com.elderex.toolbox.functions.moviesubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adapter.HarmonyAdapter;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 字幕搜索: a keyword lists the subtitle service's files, one row each. */
@RunWith(RobolectricTestRunner.class)
public class MovieSubtitleActivityTest {

    /** The job: the search button sends the keyword and the list shows each file found with its address. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aKeywordListsItsSubtitles() throws Exception {
        MovieSubtitleActivity activity = Robolectric.buildActivity(MovieSubtitleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the layout's 60秒早报 header (its day's picture and date, which only that screen loads) stays hidden here
        assertTrue(!activity.findViewById(com.elderex.toolbox.R.id.news60sImageView).isShown());
        activity.binding.searchEditText.setText("流浪地球");
        activity.binding.searchButton.performClick();
        assertTrue(ScreenReader.await(() -> activity.resultAdapter.items.size() == 3));
        shadowOf(Looper.getMainLooper()).idle();

        HarmonyAdapter.ItemHolder row = (HarmonyAdapter.ItemHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertTrue(row.itemView.getHeight() > 0);
        assertEquals("流浪地球 中文字幕 1", row.label.getText().toString());
        assertTrue(row.value.getText().toString().endsWith(".srt"));
    }
}
