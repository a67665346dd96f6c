package com.elderex.toolbox.functions.telrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.telrilor.TelriLor;


import com.elderex.toolbox.R;

import static org.junit.Assert.assertTrue;
import com.elderex.toolbox.testing.ScreenReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 电影台词搜索: a line of dialogue gives the films it comes from, page by page. */
@RunWith(RobolectricTestRunner.class)
public class TelriLorActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        TelriLorActivity activity = Robolectric.buildActivity(TelriLorActivity.class).setup().get();
        // The keyboard's search key on the empty box.
        ((com.google.android.material.textfield.TextInputEditText) activity.binding.searchInput)
                .onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要查询的电影台词", toast());
    }

    /** The films with the typed line are listed (the loading dialog closed), and the next page is added after them. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheFilmsPageByPage() throws Exception {
        TelriLorActivity activity = Robolectric.buildActivity(TelriLorActivity.class).setup().get();
        ((com.google.android.material.textfield.TextInputEditText) activity.binding.searchInput).setText("我爱你");
        shadowOf(Looper.getMainLooper()).idle();
        View searchButton = (View) activity.binding.backButton; // the button that says 查询
        assertTrue(searchButton.getHeight() > 0 && "查询".equals(String.valueOf(searchButton.getContentDescription())));
        searchButton.performClick();
        assertTrue(ScreenReader.await(() -> activity.dataSource.getItemCount() == 5 && !activity.loading));
        assertEquals("含「我爱你」的影片 1", ((TelriLor) activity.dataSource.items.get(0)).title);
        assertEquals(3, activity.nextPage);
        // the 「正在查询...」 dialog closes once the films are listed
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(ScreenReader.textOf(loading.getWindow().getDecorView()).contains("正在查询..."));
        assertFalse(loading.isShowing());
        // A row opens the film's lines; 搜索 there looks the film up in the browser.
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.homeRecyclerView2);
        list.getChildAt(0).performClick();
        assertTrue(ScreenReader.clickInLatestDialog("搜索"));
        android.content.Intent search = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("含「我爱你」的影片 1", search.getStringExtra("title"));

        activity.queryMovies(++activity.page, activity.keyword, true);
        assertTrue(ScreenReader.await(() -> activity.dataSource.getItemCount() == 10 && !activity.loading));
        assertEquals("含「我爱你」的影片 6", ((TelriLor) activity.dataSource.items.get(5)).title);
    }
}
