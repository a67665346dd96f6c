package com.elderex.toolbox.functions.placesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import android.os.Looper;
import org.robolectric.annotation.Config;

/** 地点查询: a place name gives the places found with address and tag. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static void search(PlaceSearchActivity activity, String keyword) {
        activity.binding.searchInput.setText(keyword);
        activity.binding.secondButton.performClick();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        PlaceSearchActivity activity = Robolectric.buildActivity(PlaceSearchActivity.class).setup().get();
        search(activity, "");
        assertEquals("请输入要查询的地名", toast());
    }

    /** The places found are listed with name, address and tag, for each place asked; a query of no words finds none. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsThePlacesFound() throws Exception {
        PlaceSearchActivity activity = Robolectric.buildActivity(PlaceSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the 查询 button shows its picture and, like the result list, has a size on the phone
        assertTrue(activity.binding.secondButton.getHeight() > 0 && activity.binding.secondButton.getDrawable() != null
                && "查询".contentEquals(activity.binding.secondButton.getContentDescription()) && activity.binding.recyclerView.getHeight() > 0);
        for (String keyword : new String[]{"故宫", "西湖"}) {
            search(activity, keyword);
            assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains(keyword + "附近")));
            assertEquals(3, activity.adapter.getItemCount());
        }

        search(activity, "123");
        assertTrue(ScreenReader.await(() -> "未找到相关地点的信息".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
        assertEquals(0, activity.adapter.getItemCount());
    }
}
