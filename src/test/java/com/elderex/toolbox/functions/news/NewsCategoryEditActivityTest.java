package com.elderex.toolbox.functions.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.news.CategoryEditTouchCallback;
import app.news.NewsCategoryViewHolder;
import app.ui3.DialogManager;

import com.elderex.toolbox.entity.NewsCategory;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The news category editor: categories reordered by drag, removed by swipe and added through 添加 are kept on leaving. */
@RunWith(RobolectricTestRunner.class)
public class NewsCategoryEditActivityTest {

    /** Moving 互联网 to the top and deleting 财经 is saved as the new category list. */
    @Test
    public void reorderAndDeleteAreKept() {
        NewsCategoryEditActivity activity = Robolectric.buildActivity(NewsCategoryEditActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.binding.payload;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // each row shows its drag handle
        ImageView handle = ((NewsCategoryViewHolder) list.findViewHolderForAdapterPosition(0)).binding.iconView;
        assertTrue(handle.getHeight() > 0 && handle.getDrawable() != null);
        CategoryEditTouchCallback callback = new CategoryEditTouchCallback(activity);
        callback.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));

        callback.onSwiped(list.findViewHolderForAdapterPosition(2), 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogManager.mainDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();
        List<NewsCategory> saved = NewsCategory.fromJsonString(MMKV.defaultMMKV().decodeString("news_categories2", ""));
        assertEquals(7, saved.size());
        assertEquals("互联网", saved.get(0).getName());
        assertEquals("综合", saved.get(1).getName());
        assertEquals("国际", saved.get(2).getName());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    /** On the phone the toolbar shows its back arrow, and pressing it leaves the editor with its result set. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theToolbarArrowLeavesTheEditor() {
        NewsCategoryEditActivity activity = Robolectric.buildActivity(NewsCategoryEditActivity.class).setup().get();
        Toolbar toolbar = (Toolbar) activity.binding.target;
        View arrow = com.elderex.toolbox.testing.ScreenReader.navigationButton(toolbar);
        assertTrue(arrow != null && arrow.isShown() && arrow.getWidth() > 0 && arrow.getHeight() > 0);

        arrow.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    /**
     * 添加 offers the categories not chosen (互联网资讯 is 互联网, chosen): 综合, swiped away, is added back at the end
     * of the list and, after back, is the news screen's last tab.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aRemovedCategoryIsAddedBackAsTheLastTab() {
        NewsCategoryEditActivity activity = Robolectric.buildActivity(NewsCategoryEditActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) activity.binding.payload;
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(ScreenReader.shownAndSized(first));
        assertEquals("综合", ScreenReader.textOf(first).trim());
        NewsActivityTest.swipeAway(rows, first);
        assertTrue(ScreenReader.latestDialog().startsWith("删除分类"));
        ScreenReader.clickInLatestDialog("删除");

        Toolbar toolbar = (Toolbar) activity.binding.target;
        View add = ScreenReader.shownItems(toolbar).get("添加");
        assertTrue("添加 shown in the toolbar", ScreenReader.shownAndSized(add));
        add.performClick();
        String offered = ScreenReader.latestDialog();
        assertTrue(offered, offered.startsWith("添加分类\n综合\n社会新闻\n") && !offered.contains("互联网资讯"));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View pick = choices.getChildAt(0);
        assertTrue(ScreenReader.shownAndSized(pick));
        assertEquals("综合", ScreenReader.textOf(pick).trim());
        choices.performItemClick(pick, 0, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View last = rows.findViewHolderForAdapterPosition(7).itemView;
        assertTrue(ScreenReader.shownAndSized(last));
        assertEquals("综合", ScreenReader.textOf(last).trim());

        View arrow = ScreenReader.navigationButton(toolbar);
        assertTrue(ScreenReader.shownAndSized(arrow));
        arrow.performClick();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, news.binding.tabLayout.getTabCount());
        assertTrue(ScreenReader.shownAndSized(news.binding.tabLayout.getTabAt(7).view));
        assertEquals("综合", news.binding.tabLayout.getTabAt(7).getText().toString());
    }
}
