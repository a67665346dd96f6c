package com.elderex.toolbox.functions.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.TranslateRecord;

import ui.support.CallbackHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The translation history: saved translations newest first, and clearing them all. */
@RunWith(RobolectricTestRunner.class)
public class TranslateHistoryActivityTest {

    private static void record(String source, long time) {
        TranslateRecord record = new TranslateRecord();
        record.setSourceText(source);
        record.setTranslatedText("t-" + source);
        record.setTimestamp(time);
        record.save();
    }

    /** Saved translations are listed newest first; 清空 deletes them and shows the empty state. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsNewestFirstAndClears() {
        record("早上好", 1000L);
        record("晚安", 2000L);
        TranslateHistoryActivity activity = Robolectric.buildActivity(TranslateHistoryActivity.class).setup().get();
        assertEquals("晚安", ((TranslateRecord) activity.items.get(0)).getSourceText());
        assertEquals(View.VISIBLE, ((View) activity.binding.secondary).getVisibility());

        Toolbar toolbar = (Toolbar) activity.binding.tertiary;
        assertTrue(toolbar.getMenu().findItem(R.id.action_clear).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_clear, 0);
        assertTrue(LitePal.findAll(TranslateRecord.class).isEmpty());
        assertEquals(View.GONE, ((View) activity.binding.secondary).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        View empty = (View) ((CallbackHolder) activity.binding.primary).primary;
        assertTrue(empty.isShown() && empty.getHeight() > 0);
        assertEquals("暂无翻译记录", ((TextView) ((CallbackHolder) activity.binding.primary).secondary).getText().toString());
        assertEquals("已清空翻译历史", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
    }
}
