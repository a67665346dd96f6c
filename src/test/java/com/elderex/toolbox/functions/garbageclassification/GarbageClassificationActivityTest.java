package com.elderex.toolbox.functions.garbageclassification;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.garbage.GarbageItem;
import app.tasks.UiTask;

import com.elderex.toolbox.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 垃圾分类: an item gives its waste category, an explanation and disposal tips. */
@RunWith(RobolectricTestRunner.class)
public class GarbageClassificationActivityTest {

    /** The items found are listed with their category. */
    @Test
    public void listsTheItemsFound() {
        GarbageClassificationActivity activity = Robolectric.buildActivity(GarbageClassificationActivity.class).setup().get();
        ArrayList<GarbageItem> found = new ArrayList<>();
        GarbageItem battery = new GarbageItem();
        battery.name = "电池";
        battery.category = "有害垃圾";
        battery.description = "含重金属";
        battery.disposal = "投放到有害垃圾桶";
        found.add(battery);

        new UiTask(8, activity, found).run();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("有害垃圾", ((GarbageItem) ((java.util.List<?>) activity.adapter.items).get(0)).category);
    }

    /** Without an item typed nothing is asked and the user is told to type one. */
    @Test
    public void asksForAnItem() {
        GarbageClassificationActivity activity = Robolectric.buildActivity(GarbageClassificationActivity.class).setup().get();
        activity.searchItem();
        assertEquals("请输入要查询的物品名称",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }
}
