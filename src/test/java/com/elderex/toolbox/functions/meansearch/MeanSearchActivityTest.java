package com.elderex.toolbox.functions.meansearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 据意查句: a meaning gives the lines that express it, from the chosen kind of text. */
@RunWith(RobolectricTestRunner.class)
public class MeanSearchActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static void search(MeanSearchActivity activity, String meaning) {
        activity.binding.searchInput.setText(meaning);
        activity.binding.searchButton.performClick();
    }

    /** The lines found for each meaning are listed with their source. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheLinesFound() throws Exception {
        MeanSearchActivity activity = Robolectric.buildActivity(MeanSearchActivity.class).setup().get();
        // On the phone the query button shows its picture, and the list has room for what it finds.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.searchButton.getDrawable() != null && activity.binding.searchButton.getHeight() > 0
                && activity.binding.recyclerView.getHeight() > 0);
        for (String meaning : new String[]{"思念故乡", "朋友远行"}) {
            search(activity, meaning);
            assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains(meaning)));
            assertEquals(1, activity.adapter.getItemCount());
            assertTrue(ScreenReader.textOf(activity.binding.recyclerView).contains("现代文"));
        }
    }

    /** Without a meaning typed nothing is asked; a meaning too long for the service is refused. */
    @Test
    public void asksForAMeaning() throws Exception {
        MeanSearchActivity activity = Robolectric.buildActivity(MeanSearchActivity.class).setup().get();
        search(activity, "");
        assertEquals("请输入要查询的含义",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());

        search(activity, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        assertTrue(ScreenReader.await(() -> "查询失败：含义应为1到30个字".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
    }
}
