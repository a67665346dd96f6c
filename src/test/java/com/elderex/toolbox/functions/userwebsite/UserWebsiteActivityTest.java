package com.elderex.toolbox.functions.userwebsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The users' websites: the shared list, or a word saying it holds none. */
@RunWith(RobolectricTestRunner.class)
public class UserWebsiteActivityTest {

    /** The job: once the list has loaded, an empty one says so (the stand-in's list is empty until a test submits a site). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anEmptyListSaysSo() throws Exception {
        UserWebsiteActivity activity = Robolectric.buildActivity(UserWebsiteActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.binding.progressBar.getVisibility() != View.VISIBLE));
        TextView empty = activity.findViewById(R.id.emptyText);
        assertEquals(activity.items.isEmpty(), empty.isShown());
        assertTrue(!empty.isShown() || empty.getHeight() > 0);
        // The empty word and the failed-load 重试 each have their picture beside them.
        ImageView none = activity.findViewById(R.id.callbackHolderResourceName);
        assertEquals(empty.isShown(), none.isShown());
        assertTrue(!none.isShown() || none.getWidth() > 0 && none.getHeight() > 0 && none.getDrawable() != null);
        ImageView failed = activity.findViewById(R.id.iv_cover);
        assertTrue(ScreenReader.showsPicture(failed));
        assertEquals("暂无网站", empty.getText().toString());
    }
}
