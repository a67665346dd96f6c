package com.elderex.toolbox.functions.ixroNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.entity.IxroNixResponse;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.View;

/** The ONE item detail screen: one item of the daily feed, its date, text, author and credits. */
@RunWith(RobolectricTestRunner.class)
public class IxroNixDetailActivityTest {

    /** The item's date, text, author line, photo credit and likes are shown; the picture card opens the picture, the text card the page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheItem() {
        IxroNixResponse.ContentBean content = new Gson().fromJson("{\"post_date\":\"2024-03-05 06:00:00\","
                + "\"forward\":\"生活不止眼前。\",\"img_url\":\"https://image.example/1.jpg\",\"share_url\":\"https://page.example/1\","
                + "\"pic_info\":\"小林\",\"like_count\":7,"
                + "\"text_author_info\":{\"text_author_name\":\"某人\",\"text_author_work\":\"《书》\"}}",
                IxroNixResponse.ContentBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IxroNixDetailActivity.class).putExtra("content", content);
        IxroNixDetailActivity activity = Robolectric.buildActivity(IxroNixDetailActivity.class, intent).setup().get();
        assertEquals("2024年03月05日", ((TextView) activity.binding.subtitleText).getText().toString());
        assertEquals("生活不止眼前。", ((TextView) activity.binding.heartRateText).getText().toString());
        assertEquals("——某人 《书》", ((TextView) activity.binding.titleText).getText().toString());
        assertEquals("某人", ((TextView) activity.binding.toolbar).getText().toString());
        assertEquals("摄影：小林", ((TextView) activity.binding.dateText).getText().toString());
        assertEquals("7", ((TextView) activity.binding.statusText).getText().toString());

        // Each card holds what its tap opens, so on the phone it has a height.
        shadowOf(Looper.getMainLooper()).idle();
        View likes = (View) activity.binding.statusText;
        assertTrue("点赞 beside the likes", ScreenReader.shownWithCaption(likes, "点赞"));
        View pictureCard = (View) activity.binding.collapsingToolbar;
        View textCard = (View) activity.binding.appBar;
        assertTrue(pictureCard.getHeight() > 0 && textCard.getHeight() > 0);
        pictureCard.performClick();
        assertEquals("https://image.example/1.jpg", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        textCard.performClick();
        assertEquals("https://page.example/1", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // The toolbar's 分享 hands the quote and its author to a share chooser; its back arrow closes the screen.
        Toolbar toolbar = (Toolbar) activity.binding.chart;
        View share = ScreenReader.find(toolbar, "分享");
        assertTrue(share.isShown() && share.getWidth() > 0 && share.getHeight() > 0);
        share.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("【每日一言】\n生活不止眼前。\n——某人 《书》\n"));
        View back = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                back = toolbar.getChildAt(i);
            }
        }
        assertTrue(back.isShown() && back.getWidth() > 0 && back.getHeight() > 0);
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    /** Without an item the screen closes. */
    @Test
    public void missingItemClosesTheScreen() {
        assertTrue(Robolectric.buildActivity(IxroNixDetailActivity.class).setup().get().isFinishing());
    }
}
