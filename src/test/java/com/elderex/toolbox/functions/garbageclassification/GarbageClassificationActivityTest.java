package com.elderex.toolbox.functions.garbageclassification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.garbage.GarbageItem;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 垃圾分类: an item -> its category and how to dispose of it, from the sorting service. */
@RunWith(RobolectricTestRunner.class)
public class GarbageClassificationActivityTest {

    /** A snackbar an earlier test left would hold back this screen's. */
    @org.junit.Before
    public void forgetSnackbars() throws Exception {
        ScreenReader.forgetSnackbars();
    }

    /** The items found are listed with their category; a name of no Chinese is refused by the service. */
    @Test
    public void listsTheItemsFound() throws Exception {
        GarbageClassificationActivity activity = Robolectric.buildActivity(GarbageClassificationActivity.class).setup().get();
        activity.binding.searchInput.setText("电池");
        assertTrue(activity.binding.secondButton.getDrawable() != null);
        activity.binding.secondButton.performClick();

        assertTrue(ScreenReader.await(() -> activity.adapter.getItemCount() == 1));
        GarbageItem item = (GarbageItem) ((java.util.List<?>) activity.adapter.items).get(0);
        assertEquals("电池", item.name);
        assertTrue(item.disposal, item.disposal.contains(item.category));

        activity.binding.searchInput.setText("battery");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> "查询失败：数据返回为空".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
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
