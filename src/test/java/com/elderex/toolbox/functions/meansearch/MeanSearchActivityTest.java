package com.elderex.toolbox.functions.meansearch;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.task.TaskRunnable;
import app.tasks.MeanSearchEntry;

import com.elderex.toolbox.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 据意查句: a meaning gives classical lines that express it, each with its source. */
@RunWith(RobolectricTestRunner.class)
public class MeanSearchActivityTest {

    /** The lines found for the meaning are listed. */
    @Test
    public void listsTheLinesFound() {
        MeanSearchActivity activity = Robolectric.buildActivity(MeanSearchActivity.class).setup().get();
        ArrayList<MeanSearchEntry> found = new ArrayList<>();
        MeanSearchEntry entry = new MeanSearchEntry();
        entry.word = "海内存知己，天涯若比邻。";
        entry.meaning = "王勃《送杜少府之任蜀州》";
        found.add(entry);

        new TaskRunnable(29, activity, found).run();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("海内存知己，天涯若比邻。", ((MeanSearchEntry) ((List<?>) activity.adapter.items).get(0)).word);
    }

    /** Without a meaning typed nothing is asked and the user is told to type one. */
    @Test
    public void asksForAMeaning() {
        MeanSearchActivity activity = Robolectric.buildActivity(MeanSearchActivity.class).setup().get();
        activity.binding.searchButton.performClick();
        assertEquals("请输入要查询的含义",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }
}
