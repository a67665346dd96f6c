package com.elderex.toolbox.functions.galtazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 网络流行语缩写: an abbreviation gives its meanings; a row copies "word: meaning". */
@RunWith(RobolectricTestRunner.class)
public class GaltaZoActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static void search(GaltaZoActivity activity, String word) {
        activity.binding.searchInput.setText(word);
        activity.binding.secondButton.performClick();
    }

    /** Job: the meanings of the reply are listed as rows, for each word asked; tapping a row copies "word: meaning". */
    @Test
    public void listsTheMeaningsAndCopiesOne() throws Exception {
        GaltaZoActivity activity = Robolectric.buildActivity(GaltaZoActivity.class).setup().get();
        assertTrue(activity.binding.secondButton.getDrawable() != null);
        search(activity, "nb");
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains("N-B")));
        search(activity, "yyds");
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains("Y-Y-D-S")));
        assertEquals(2, activity.binding.recyclerView.getAdapter().getItemCount());

        View row = activity.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("yyds: Yankee Yankee Delta Sierra", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A word with no meanings, a word the service refuses and a failed request each tell the user. */
    @Test
    public void emptyAndFailedLookupsAreShown() throws Exception {
        GaltaZoActivity activity = Robolectric.buildActivity(GaltaZoActivity.class).setup().get();
        search(activity, "y");
        assertTrue(ScreenReader.await(() -> "未找到相关缩写的解释".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
        search(activity, "永远的神");
        assertTrue(ScreenReader.await(() -> "查询失败：请输入字母或数字缩写".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
        new app.adapter.ActionRunnable(activity, 14).run();
        assertEquals("查询失败，请稍后重试", ScreenReader.snackbar(activity.binding.rootLayout));
    }

    /** Empty input is refused before any request. */
    @Test
    public void emptyInputIsRefused() {
        GaltaZoActivity activity = Robolectric.buildActivity(GaltaZoActivity.class).setup().get();
        search(activity, "");
        assertEquals("请输入要查询的网络流行语",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
    }
}
