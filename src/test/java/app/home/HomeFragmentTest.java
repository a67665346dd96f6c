package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.ToolCatalog;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.entity.group;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The all-tools page: catalogue categories with their tools, filtered by the home menu; a tap opens a tool. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static HomeFragment page(MainActivity activity) {
        for (Fragment fragment : activity.fragments.get(0).getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no HomeFragment");
    }

    private static void filter(MainActivity activity, int mode) {
        activity.sendBroadcast(new Intent("recommendFragment").putExtra("action", "filterFunctions").putExtra("filterMode", mode));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first category heads the list with its tools below (newest first); tapping a tool opens it. */
    @Test
    public void listsCategoriesAndOpensATool() {
        MainActivity activity = HomepageFragmentTest.main();
        HomeFragment page = page(activity);
        assertEquals(ToolCatalog.categoryNames[0], ((function) page.functions.get(0)).getTitle());
        assertTrue(page.functions.get(0) instanceof group);
        function firstTool = (function) page.functions.get(1);
        // Each category's tools are listed last-registered first, as a group expanded by a tap lists them.
        List<?> hotTools = ToolCatalog.getCategoryTools(ToolCatalog.categoryNames[0]);
        assertEquals(hotTools.get(hotTools.size() - 1), firstTool.getTitle());

        RecyclerView list = (RecyclerView) page.callback.target;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        function secondTool = (function) page.functions.get(2);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ToolCatalog.createFunctionIntent(activity, secondTool.getTitle()).getComponent(), opened.getComponent());
    }

    /** The 系统应用 filter keeps only membership features; an empty 已置顶 filter says the favourites are empty. */
    @Test
    public void filtersByMenuChoice() {
        MainActivity activity = HomepageFragmentTest.main();
        filter(activity, 1);
        List<String> features = Arrays.asList(ToolCatalog.featureNames);
        for (Object item : page(activity).functions) {
            if (!(item instanceof group)) {
                assertTrue(((function) item).getTitle(), features.contains(((function) item).getTitle()));
            }
        }
        filter(activity, 3);
        assertTrue(page(activity).functions.isEmpty());
        assertEquals("您的收藏列表为空", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
    }

    /** The 转换 filter shows every tool the conversions list names. */
    @Test
    public void theConversionsFilterShowsEveryConversionTool() {
        MainActivity activity = HomepageFragmentTest.main();
        filter(activity, 2);
        List<String> shown = new java.util.ArrayList<>();
        for (Object item : page(activity).functions) {
            shown.add(((function) item).getTitle());
        }
        for (String name : ToolCatalog.conversionNames) {
            assertTrue(name, shown.contains(name));
        }
    }
}
