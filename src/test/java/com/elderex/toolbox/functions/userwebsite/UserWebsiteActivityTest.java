package com.elderex.toolbox.functions.userwebsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.ResponseHandler;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.WebsiteSubmission;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The users' websites: the shared list, or a word saying it holds none. */
@RunWith(RobolectricTestRunner.class)
public class UserWebsiteActivityTest {

    /**
     * The job: once the list has loaded, an empty one says so (the stand-in's list is empty until a test submits a site);
     * nothing failed, so neither the failure block's 重试 nor 切换 shows. A failed load shows 切换, which loads again.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anEmptyListSaysSo() throws Exception {
        UserWebsiteActivity activity = Robolectric.buildActivity(UserWebsiteActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.binding.progressBar.getVisibility() != View.VISIBLE));
        TextView empty = activity.findViewById(R.id.emptyText);
        assertEquals(activity.items.isEmpty(), empty.isShown());
        assertTrue(!empty.isShown() || empty.getHeight() > 0);
        // The empty word has its picture beside it.
        ImageView none = activity.findViewById(R.id.callbackHolderResourceName);
        assertEquals(empty.isShown(), none.isShown());
        assertTrue(!none.isShown() || none.getWidth() > 0 && none.getHeight() > 0 && none.getDrawable() != null);
        assertFalse(activity.findViewById(R.id.item_load_fail_LR).isShown());
        View switchButton = activity.findViewById(R.id.button_error_website_switch);
        assertFalse(switchButton.isShown());
        assertEquals("暂无网站", empty.getText().toString());

        new ResponseHandler(activity, 14, false).onFailure(new IOException("no network"));
        assertTrue(ScreenReader.await(switchButton::isShown));
        assertTrue(switchButton.getWidth() > 0 && switchButton.getHeight() > 0);
        assertTrue(switchButton.performClick());
        assertTrue(activity.binding.refreshLayout.isRefreshing());
        assertTrue(ScreenReader.await(() -> !activity.binding.refreshLayout.isRefreshing()));
    }

    /** A submitted site is listed; its row's second picture shows a placeholder. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSiteRowsSecondPictureShowsAPlaceholder() throws Exception {
        WebsiteSubmission.submit("tougao@mail.example", "投稿书站", "https://tougao.example/");
        UserWebsiteActivity activity = Robolectric.buildActivity(UserWebsiteActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> !activity.items.isEmpty()));
        // the list's first row holds the sort chip; the site follows
        View row = activity.binding.loadMoreList.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(ScreenReader.showsPicture(row.findViewById(R.id.secondImg)));
    }
}
