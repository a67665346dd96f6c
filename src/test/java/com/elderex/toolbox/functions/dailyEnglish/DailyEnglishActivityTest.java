package com.elderex.toolbox.functions.dailyEnglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dispatch7.MultiActionHandler;

import com.elderex.toolbox.R;



import java.io.IOException;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 每日英语: today's English sentence with its translation and author. */
@RunWith(RobolectricTestRunner.class)
public class DailyEnglishActivityTest {

    /**
     * The quote of the day from Shanbay's service, its translation and its author are shown, under the day's poster,
     * which spans the phone's width and takes the height the texts leave.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheQuoteOfTheDay() throws Exception {
        DailyEnglishActivity activity = Robolectric.buildActivity(DailyEnglishActivity.class).setup().get();

        assertTrue(ScreenReader.await(() -> ((TextView) activity.binding.tertiary).getText().toString().startsWith("Today is ")));
        assertTrue(((TextView) activity.binding.listing).getText().toString().startsWith("今天是"));
        assertEquals("Shanbay", ((TextView) activity.binding.cache).getText().toString());
        ImageView poster = (ImageView) activity.binding.primary;
        assertTrue(ScreenReader.await(() -> poster.getDrawable() instanceof BitmapDrawable));
        assertTrue(ScreenReader.showsPicture(poster) && ScreenReader.shownAndSized((View) activity.binding.cache));
        View column = (View) poster.getParent();
        assertEquals(411, poster.getWidth());
        assertEquals(column.getHeight(), ((View) activity.binding.cache).getBottom());
        assertTrue(poster.getHeight() > column.getHeight() / 2);
        assertEquals(ImageView.ScaleType.CENTER_CROP, poster.getScaleType());
    }

    /** A failed request shows the error panel and the reason. */
    @Test
    public void aFailedLoadShowsTheErrorPanel() throws Exception {
        DailyEnglishActivity activity = Robolectric.buildActivity(DailyEnglishActivity.class).setup().get();
        ScreenReader.await(() -> ((TextView) activity.binding.cache).getText().length() > 0);

        new MultiActionHandler(activity, 6).onFailure(new IOException("no network"));
        shadowOf(Looper.getMainLooper()).idle();
        String toast = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
        assertTrue(toast, toast.startsWith("网络请求失败："));
        assertEquals(View.VISIBLE, ((View) ((app.browse.MultiActionHandler) activity.binding.secondary).target).getVisibility());
    }
}
