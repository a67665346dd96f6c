package com.elderex.toolbox.functions.postcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.postcode.PostCodeResult;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import android.os.Looper;
import org.robolectric.annotation.Config;

/** 邮编查询: a region name or a postcode gives the regions with postcode and area code. */
@RunWith(RobolectricTestRunner.class)
public class PostCodeActivityTest {

    private static void search(PostCodeActivity activity, String query) {
        activity.binding.searchInput.setText(query);
        activity.binding.secondButton.performClick();
    }

    /** The regions found are listed with name, postcode and area code, for a name and for a postcode. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheRegionsFound() throws Exception {
        PostCodeActivity activity = Robolectric.buildActivity(PostCodeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the 查询 button shows its picture and, like the result list, has a size on the phone
        assertTrue(activity.binding.secondButton.getHeight() > 0 && activity.binding.secondButton.getDrawable() != null
                && "查询".contentEquals(activity.binding.secondButton.getContentDescription()) && activity.binding.recyclerView.getHeight() > 0);
        search(activity, "茂名市");
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains("茂名市")));
        PostCodeResult first = (PostCodeResult) activity.adapter.items.get(0);
        assertTrue(first.province.matches("\\d{6}"));
        assertTrue(ScreenReader.textOf(activity.binding.recyclerView).contains("区号：" + first.address));

        search(activity, "525000");
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains("525000")));
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("0525", ((PostCodeResult) activity.adapter.items.get(0)).address);
    }

    /** An empty query is refused; a query the service finds nothing for tells the user to simplify it. */
    @Test
    public void aRefusedReplyGivesNothingAndAnEmptyQueryIsRefused() throws Exception {
        PostCodeActivity activity = Robolectric.buildActivity(PostCodeActivity.class).setup().get();
        search(activity, "");
        assertEquals("请输入地区或者邮编",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());

        search(activity, "hello");
        assertTrue(ScreenReader.await(() -> ScreenReader.latestDialog() != null && ScreenReader.latestDialog().contains("找不到该邮编信息")));
        assertEquals(0, activity.adapter.getItemCount());
    }
}
