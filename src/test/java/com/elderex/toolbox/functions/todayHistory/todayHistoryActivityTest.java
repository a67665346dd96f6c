package com.elderex.toolbox.functions.todayHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.toolbox.entity.JsonBean;
import com.elderex.toolbox.testing.ScreenReader;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 历史今日: the day's entries from the server's tagged text are listed under the day's heading. */
@RunWith(RobolectricTestRunner.class)
public class todayHistoryActivityTest {

    /** The screen asks the fixed address (the stand-in): today's heading and the day's entry are listed. */
    @Test
    public void listsTheEntriesOfTheDay() throws Exception {
        todayHistoryActivity activity = Robolectric.buildActivity(todayHistoryActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.binding.recyclerView.getAdapter() != null));

        Calendar today = Calendar.getInstance();
        String heading = (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日";
        assertEquals(2, activity.items.size());
        assertEquals(heading, ((JsonBean) activity.items.get(0)).getTitle());
        assertEquals("事件", ((JsonBean) activity.items.get(1)).type_str);
        String list = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(list, list.contains(heading) && list.contains("年的第" + today.get(Calendar.DAY_OF_YEAR) + "天"));
    }

    /** An event row shows its type (事件) and, after its year, how long ago it was. */
    @Test
    public void anEventRowShowsItsTypeAndItsYearsAgo() throws Exception {
        todayHistoryActivity activity = Robolectric.buildActivity(todayHistoryActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains("年的第")));
        String list = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(list, list.contains("事件") && list.contains("年 距今0年"));
    }
}
