package com.elderex.toolbox.functions.searchAll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.search.web.SearchWebFragment;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.history_search_all;
import com.elderex.toolbox.functions.searchAll.preview.previewActivity;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import preview.PreviewViewHolder;

/** The multi-engine search: a keyword -> one result page per engine of the chosen group, and a recent-search entry. */
@RunWith(RobolectricTestRunner.class)
public class searchAllActivityTest {

    /**
     * The job: an empty field searches nothing; the default group's four engines get a page each, and the keyword joins
     * the history. The page buttons show only once there are pages.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aKeywordGetsAPagePerEngineAndIsRemembered() throws InterruptedException {
        searchAllActivity activity = Robolectric.buildActivity(searchAllActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the group card (规则组) holds the group's name and has a height on the phone
        assertTrue(((View) activity.binding.footerView).getHeight() > 0);
        EditText input = (EditText) activity.binding.seekBarView;
        assertFalse(((View) activity.binding.headerView).isShown());
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0, activity.pages.size());
        input.setText("天气");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertEquals("4", activity.binding.summaryView.getText().toString());
        assertEquals(4, activity.pages.size());
        assertEquals("天气", LitePal.findAll(history_search_all.class).get(0).getKeyword());
        assertTrue(((View) activity.binding.headerView).isShown());
        shadowOf(Looper.getMainLooper()).idle();
        // the page overview button holds the page count; the pages take the keyword list's area, most of the screen
        View overviewButton = (View) activity.binding.spinnerView;
        View pages = (View) activity.binding.inputView;
        assertTrue(overviewButton.getHeight() > 0 && activity.binding.summaryView.isShown()
                && pages.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
        View count = activity.binding.summaryView;
        assertTrue("页面 beside the count", ScreenReader.shownWithCaption(count, "页面"));
        ((View) activity.binding.headerView).performClick();

        // The page's menu sheet: its 复制链接 row shows on the phone and copies the shown page's address.
        ((View) activity.binding.toggleView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View copyRow = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof app.ui3.OptionsScreen) {
                copyRow = dialog.findViewById(R.id.optionsLinearLayout);
            }
        }
        assertTrue(copyRow.getHeight() > 0);
        copyRow.performClick();
        String shown = ((com.tencent.smtt.sdk.WebView) ((SearchWebFragment) activity.pages.get(0)).binding.cache).getUrl();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The page overview, right after the search: opening it has each engine's page save a picture of itself
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) activity.binding.spinnerView).performClick();
        Intent overview = shadowOf(activity).getNextStartedActivity();
        assertEquals(previewActivity.class.getName(), overview.getComponent().getClassName());
        previewActivity preview = Robolectric.buildActivity(previewActivity.class, overview).setup().get();
        // each page's tile (the card a tap picks) shows on the phone, with the no-picture placeholder, or the page's
        // picture when that was written before the tile's first layout
        RecyclerView tiles = (RecyclerView) preview.binding.secondary;
        assertTrue(ScreenReader.settle(30, () -> {
            PreviewViewHolder tile = (PreviewViewHolder) tiles.findViewHolderForAdapterPosition(0);
            return tile != null && ((View) tile.binding.second).getHeight() > 0
                    && (((View) tile.binding.third).getHeight() > 0 || ((View) tile.binding.fourth).getHeight() > 0);
        }));
        ArrayList<File> pictures = new ArrayList<>();
        for (Object page : activity.pages) {
            pictures.add(new File(((SearchWebFragment) page).getPreviewPath()));
        }
        // Each page tells the overview once its picture is written.
        for (int i = 0; i < 1000 && told().size() < pictures.size(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(pictures.size(), told().size());
        for (File picture : pictures) {
            assertTrue(picture.getPath(), told().contains(picture.getPath()) && BitmapFactory.decodeFile(picture.getPath()) != null);
        }
        // The overview's first item, listed before its picture was written, shows the picture once told.
        RecyclerView list = (RecyclerView) preview.binding.secondary;
        assertTrue(ScreenReader.await(() -> {
            ScreenReader.textOf(list);
            PreviewViewHolder first = (PreviewViewHolder) list.findViewHolderForAdapterPosition(0);
            return first != null && ((View) first.binding.fourth).getVisibility() == View.VISIBLE;
        }));
    }

    /** The pictures the pages told the overview of (action 15 with their path). */
    private static List<String> told() {
        List<String> paths = new ArrayList<>();
        try {
            for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("previewActivity".equals(intent.getAction()) && intent.getIntExtra("action", 0) == 15) {
                    paths.add(intent.getStringExtra("path"));
                }
            }
        } catch (java.util.ConcurrentModificationException e) {
            // a page told the overview meanwhile, from its own thread: read them again
            return told();
        }
        return paths;
    }

    @Test
    public void searchingAKeywordAgainKeepsOneHistoryEntry() {
        searchAllActivity activity = Robolectric.buildActivity(searchAllActivity.class).setup().get();
        EditText input = (EditText) activity.binding.seekBarView;
        input.setText("天气");
        activity.performSearch();
        activity.performSearch();
        assertEquals(1, LitePal.findAll(history_search_all.class).size());
        activity.loadHistory();
        // A heading row, then the keyword.
        assertEquals(2, activity.history.size());
    }
}
