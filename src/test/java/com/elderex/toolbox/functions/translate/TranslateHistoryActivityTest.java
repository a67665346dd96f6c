package com.elderex.toolbox.functions.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.TranslateRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The translation history: saved translations listed newest first; the toolbar's clear item deletes them all. */
@RunWith(RobolectricTestRunner.class)
public class TranslateHistoryActivityTest {

    @Test
    public void listsNewestFirstAndClears() {
        save("hello", 1000L);
        save("world", 2000L);
        TranslateHistoryActivity activity = Robolectric.buildActivity(TranslateHistoryActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.binding.secondary;
        Toolbar toolbar = (Toolbar) activity.binding.tertiary;

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("world", ((TranslateRecord) activity.items.get(0)).getSourceText());
        assertTrue(toolbar.getMenu().findItem(R.id.action_clear).isVisible());

        toolbar.getMenu().performIdentifierAction(R.id.action_clear, 0);
        assertEquals(0, LitePal.findAll(TranslateRecord.class).size());
        assertEquals(View.GONE, list.getVisibility());
    }

    private static void save(String text, long timestamp) {
        TranslateRecord record = new TranslateRecord();
        record.setSourceText(text);
        record.setTranslatedText(text);
        record.setTimestamp(timestamp);
        record.save();
    }
}
