package com.elderex.toolbox.functions.tianti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 天梯排行: CPU and graphics ladders in three tabs (phone CPU, desktop CPU, desktop GPU). */
@RunWith(RobolectricTestRunner.class)
public class TiantiActivityTest {

    /** The tabs are shown in order, each with its page; the first page, whose ladder has no source, shows its failure picture and 重试. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheTabsInOrder() throws Exception {
        TiantiActivity activity = Robolectric.buildActivity(TiantiActivity.class).setup().get();

        TabLayout tabs = activity.binding.tabLayout;
        assertEquals(3, tabs.getTabCount());
        assertEquals("手机CPU", tabs.getTabAt(0).getText().toString());
        assertEquals("桌面显卡", tabs.getTabAt(2).getText().toString());
        assertEquals(3, activity.binding.pager.getAdapter().getItemCount());
        View failed = activity.findViewById(R.id.error_layout);
        assertTrue(ScreenReader.await(() -> failed.isShown()));
        ImageView picture = failed.findViewById(R.id.iv_cover);
        assertTrue(ScreenReader.showsPicture(picture));
        assertEquals("重试", ((TextView) failed.findViewById(R.id.btn_more_settings)).getText().toString());
    }
}
