package com.elderex.toolbox.functions.movieboxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.uitask.BoxOfficeViewHolder;

import com.elderex.toolbox.testing.ScreenReader;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 电影票房排行: the live box-office table, one row per film. */
@RunWith(RobolectricTestRunner.class)
public class MovieBoxOfficeActivityTest {

    /** Each film of the box-office service's table is drawn as a row with its rank, box-office figures and day, each figure captioned. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheFilmsOfTheTable() throws Exception {
        MovieBoxOfficeActivity activity = Robolectric.buildActivity(MovieBoxOfficeActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.adapter.getItemCount() == 10));
        shadowOf(Looper.getMainLooper()).idle();

        BoxOfficeViewHolder row = (BoxOfficeViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertTrue(row.realBoxText.getHeight() > 0);
        assertEquals("1", row.rankText.getText().toString());
        assertEquals("maoyan1 第1名（" + LocalDate.now() + "）", row.nameText.getText().toString());
        assertEquals("上映1天", row.profileText.getText().toString());
        assertTrue(row.sumBoxText.getText().toString().endsWith("万"));
        assertTrue(row.realBoxText.getText().toString().endsWith("万"));
        assertEquals(LocalDate.now().toString(), row.dayText.getText().toString());
        ScreenReader.assertCaptioned("实时票房", row.realBoxText);
        ScreenReader.assertCaptioned("累计票房", row.sumBoxText);
        ScreenReader.assertCaptioned("日期", row.dayText);
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }
}
