package com.elderex.toolbox.functions.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.news.CategoryEditTouchCallback;
import app.news.NewsCategoryViewHolder;
import app.ui3.DialogManager;

import com.elderex.toolbox.entity.NewsCategory;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The news category editor: categories reordered by drag and removed by swipe are kept on leaving. */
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
}
