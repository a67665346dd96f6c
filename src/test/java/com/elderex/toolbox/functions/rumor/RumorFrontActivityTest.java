package com.elderex.toolbox.functions.rumor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ui.handlers2.EntryInfo;

import com.elderex.toolbox.testing.ScreenReader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 辟谣前线: refutations listed page by page. */
@RunWith(RobolectricTestRunner.class)
public class RumorFrontActivityTest {

    /** The refutations of the first page are listed with their tags stripped, and the next page is appended. */
    @Test
    public void listsTheRefutationsPageByPage() throws Exception {
        RumorFrontActivity activity = Robolectric.buildActivity(RumorFrontActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> ((List<?>) activity.dataHolder.items).size() == 10 && !activity.loading));
        List<?> items = (List<?>) activity.dataHolder.items;
        EntryInfo first = (EntryInfo) items.get(0);
        assertTrue(first.title, first.title.startsWith("辟谣第1期"));
        assertFalse(first.summary, first.summary.contains("<"));
        assertEquals(View.GONE, ((View) activity.binding.progressBar).getVisibility());

        activity.loadData(true);
        assertTrue(ScreenReader.await(() -> items.size() == 20 && !activity.loading));
        assertTrue(((EntryInfo) items.get(10)).title.startsWith("辟谣第11期"));
    }
}
