package com.elderex.toolbox.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.favor.ui.SortTouchCallback;

import com.elderex.toolbox.database.websiteGroup;

import ui.support.CallbackHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reorder bookmark groups: the groups in their stored order, and a drag moves one. */
@RunWith(RobolectricTestRunner.class)
public class GroupSortActivityTest {

    private static void group(String title, int sort) {
        websiteGroup group = new websiteGroup();
        group.setTitle(title);
        group.setGroupID(title);
        group.setSort(sort);
        group.save();
    }

    private static String titles(GroupSortActivity activity) {
        StringBuilder titles = new StringBuilder();
        for (websiteGroup group : activity.groups) {
            titles.append(group.getTitle()).append(' ');
        }
        return titles.toString().trim();
    }

    /** Groups are listed by sort; dragging the first below the second swaps them; no groups shows the empty page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsBySortAndDragReorders() {
        LitePal.deleteAll(websiteGroup.class);
        GroupSortActivity empty = Robolectric.buildActivity(GroupSortActivity.class).setup().get();
        assertEquals(View.GONE, ((View) empty.binding.tertiary).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        View emptyPage = (View) ((CallbackHolder) empty.binding.secondary).primary;
        assertTrue(emptyPage.isShown() && emptyPage.getHeight() > 0);
        assertEquals("暂无分组", ((TextView) ((CallbackHolder) empty.binding.secondary).secondary).getText().toString());

        group("工具", 1);
        group("常用", 0);
        group("学习", 2);
        GroupSortActivity activity = Robolectric.buildActivity(GroupSortActivity.class).setup().visible().get();
        assertEquals("常用 工具 学习", titles(activity));
        assertFalse(((View) ((CallbackHolder) activity.binding.secondary).primary).isShown());

        RecyclerView list = (RecyclerView) activity.binding.tertiary;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        new SortTouchCallback(activity, 4).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        assertEquals("工具 常用 学习", titles(activity));
    }
}
