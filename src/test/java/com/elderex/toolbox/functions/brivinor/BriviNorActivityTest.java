package com.elderex.toolbox.functions.brivinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 历史人物: a name gives the historical figures found. */
@RunWith(RobolectricTestRunner.class)
public class BriviNorActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static void search(BriviNorActivity activity, String name) {
        activity.binding.searchInput.setText(name);
        activity.binding.secondButton.performClick();
    }

    /** Without input nothing is asked; a name that isn't Chinese is refused by the service. */
    @Test
    public void asksForInputAndShowsARefusal() throws Exception {
        BriviNorActivity activity = Robolectric.buildActivity(BriviNorActivity.class).setup().get();
        search(activity, "");
        assertEquals("请输入要查询的历史人物姓名", toast());

        search(activity, "Li Bai");
        assertTrue(ScreenReader.await(() -> "查询失败：请输入2到4个汉字的人物姓名".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
    }

    /** The figures found are listed, for each name asked. */
    @Test
    public void listsTheFiguresFound() throws Exception {
        BriviNorActivity activity = Robolectric.buildActivity(BriviNorActivity.class).setup().get();
        for (String name : new String[]{"李白", "诸葛亮"}) {
            search(activity, name);
            assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains(name)));
            assertEquals(1, activity.adapter.getItemCount());
        }
    }
}
