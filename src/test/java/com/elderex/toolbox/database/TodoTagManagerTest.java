package com.elderex.toolbox.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The to-do list's tags, kept in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class TodoTagManagerTest {

    @Before
    public void openDatabase() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstReadCreatesTheDefaultTagsAndNewTagsGoLast() {
        assertEquals(Arrays.asList("工作", "生活", "学习"), TodoTagManager.getAllTagNames());
        TodoTag reading = TodoTagManager.createTag("阅读", "#123456");
        assertEquals(3, reading.getSortOrder());
        assertEquals(Arrays.asList("工作", "生活", "学习", "阅读"), TodoTagManager.getAllTagNames());
        // An existing name gives back the stored tag, not a second one.
        assertEquals(reading.getId(), TodoTagManager.createTag("阅读").getId());
    }

    @Test
    public void countFollowsItsTasksAndAnUnknownNameCreatesTheTag() {
        TodoTagManager.updateTagCount("旅行", true);
        TodoTagManager.updateTagCount("旅行", true);
        TodoTagManager.updateTagCount("旅行", false);
        assertEquals(1, TodoTagManager.getTagByName("旅行").getCount());
        TodoTagManager.updateTagCount("", true);
        assertSame(null, TodoTagManager.getTagByName(""));
    }
}
