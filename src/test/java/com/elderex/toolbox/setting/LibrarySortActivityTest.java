package com.elderex.toolbox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch4.ListenerDispatcher;
import app.favor.ui.SortTouchCallback;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;

import androidx.appcompat.widget.Toolbar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** Library tab order: the three tabs in their stored order, dragged into a new one and saved. */
@RunWith(RobolectricTestRunner.class)
public class LibrarySortActivityTest {

    /** The stored order is listed, each row with its drag mark; dragging the first tab to the end and saving stores the new order. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void dragAndSaveStoresTheNewOrder() {
        MMKV.defaultMMKV().encode("library_fragment_order", "1,0,2");
        LibrarySortActivity activity = Robolectric.buildActivity(LibrarySortActivity.class).setup().visible().get();
        assertEquals(Arrays.asList("网站导航", "在线功能", "排行榜"), activity.libraryNames);

        RecyclerView list = (RecyclerView) activity.sortBinding.tertiary;
        for (int i = 0; i < 3; i++) {
            ImageView mark = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.icon);
            assertTrue(ScreenReader.showsPicture(mark));
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // The drag the screen's touch helper reports: row 0 dropped on row 2.
        new SortTouchCallback(activity, 3).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        assertEquals(Arrays.asList("在线功能", "排行榜", "网站导航"), activity.libraryNames);

        RoboMenuItem save = new RoboMenuItem(R.id.action_save);
        new ListenerDispatcher(activity, 5).onMenuItemClick(save);
        assertEquals("0,2,1", MMKV.defaultMMKV().decodeString("library_fragment_order", ""));
        assertTrue(activity.isFinishing());
    }

    /** The toolbar carries the save item, which stores the order. */
    @Test
    public void theToolbarSaveItemSaves() {
        MMKV.defaultMMKV().encode("library_fragment_order", "1,0,2");
        LibrarySortActivity activity = Robolectric.buildActivity(LibrarySortActivity.class).setup().visible().get();
        ((Toolbar) activity.sortBinding.quaternary).getMenu().performIdentifierAction(R.id.action_save, 0);
        assertEquals("1,0,2", MMKV.defaultMMKV().decodeString("library_fragment_order", ""));
        assertTrue(activity.isFinishing());
    }
}
