package com.elderex.toolbox.functions.movieboxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.uitask.BoxOfficeViewHolder;

import com.elderex.toolbox.testing.ScreenReader;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 电影票房排行: the live box-office table, one row per film. */
@RunWith(RobolectricTestRunner.class)
public class MovieBoxOfficeActivityTest {

    /** Each film of the box-office service's table is drawn as a row with its rank and box-office figures. */
    @Test
    public void listsTheFilmsOfTheTable() throws Exception {
        MovieBoxOfficeActivity activity = Robolectric.buildActivity(MovieBoxOfficeActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.adapter.getItemCount() == 10));

        activity.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.binding.recyclerView.layout(0, 0, 1080, 1920);
        BoxOfficeViewHolder row = (BoxOfficeViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("1", row.rankText.getText().toString());
        assertEquals("maoyan1 第1名（" + LocalDate.now() + "）", row.nameText.getText().toString());
        assertEquals("上映1天", row.profileText.getText().toString());
        assertTrue(row.sumBoxText.getText().toString().endsWith("万"));
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }
}
