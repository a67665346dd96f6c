package com.elderex.toolbox.functions.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The site weight lookup: the engines' weights are listed; a failed reply shows the service's message. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteWeightActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    /** Job: domain -> weight per search engine listed, from the weight service (one row per engine and platform). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheWeightPerEngine() throws Exception {
        WebsiteWeightActivity activity = Robolectric.buildActivity(WebsiteWeightActivity.class).setup().get();
        activity.binding.searchInput.setText("toolbox.example.org");
        shadowOf(Looper.getMainLooper()).idle();
        View search = activity.binding.secondButton; // the button that says 查询
        assertTrue(search.getHeight() > 0 && "查询".equals(String.valueOf(search.getContentDescription())));
        search.performClick();

        assertTrue(ScreenReader.await(() -> activity.adapter.getItemCount() == 9));
        String list = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(list, list.contains("百度") && list.contains("必应"));
    }

    /** An empty domain is refused here; a malformed one by the service ("查询失败：" and its message). */
    @Test
    public void refusesAnEmptyAndAMalformedDomain() throws Exception {
        WebsiteWeightActivity activity = Robolectric.buildActivity(WebsiteWeightActivity.class).setup().get();
        activity.binding.secondButton.performClick();
        assertEquals("请输入域名", ScreenReader.latestToast());

        activity.binding.searchInput.setText("no domain");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> "查询失败：域名格式错误".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
        assertEquals(0, activity.adapter.getItemCount());
    }
}
