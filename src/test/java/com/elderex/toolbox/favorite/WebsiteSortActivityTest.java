package com.elderex.toolbox.favorite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.websiteGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reorder bookmarks in a group: the group's website bookmarks in their stored order under its title. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteSortActivityTest {

    private static void bookmark(String name, String group, String type, int sort) {
        MyFavor favor = new MyFavor();
        favor.setName(name);
        favor.setGroupID(group);
        favor.setType(type);
        favor.setSort(sort);
        favor.save();
    }

    /** Only the group's websites are listed, by sort, under the group's title. */
    @Test
    public void listsTheGroupsWebsitesBySort() {
        LitePal.deleteAll(MyFavor.class);
        LitePal.deleteAll(websiteGroup.class);
        websiteGroup group = new websiteGroup();
        group.setGroupID("g1");
        group.setTitle("学习");
        group.save();
        bookmark("慕课", "g1", "website", 1);
        bookmark("词典", "g1", "website", 0);
        bookmark("新闻", "g2", "website", 0);
        bookmark("计算器", "g1", "app", 0);

        WebsiteSortActivity activity = Robolectric.buildActivity(WebsiteSortActivity.class,
                new Intent().putExtra("groupID", "g1")).setup().get();
        assertEquals("学习", ((Toolbar) activity.binding.quaternary).getTitle().toString());
        assertEquals(2, activity.items.size());
        assertEquals("词典", activity.items.get(0).getName());
        assertEquals("慕课", activity.items.get(1).getName());
    }

    /** The default group (-1) is titled 默认分组. */
    @Test
    public void theDefaultGroupHasItsOwnTitle() {
        WebsiteSortActivity activity = Robolectric.buildActivity(WebsiteSortActivity.class,
                new Intent().putExtra("groupID", "-1")).setup().get();
        assertEquals("默认分组", ((Toolbar) activity.binding.quaternary).getTitle().toString());
    }
}
