package com.elderex.toolbox.functions.brivinor;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.brivinor.BriviNorEntry;
import app.ui.TaskRunnable;
import java.util.ArrayList;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 历史人物查询: a name gives the dynasty, life and events of a historical figure. */
@RunWith(RobolectricTestRunner.class)
public class BriviNorActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        BriviNorActivity activity = Robolectric.buildActivity(BriviNorActivity.class).setup().get();
        activity.searchFigure();
        assertEquals("请输入要查询的历史人物姓名", toast());
    }

    /** The figures found are listed with their dynasty and life. */
    @Test
    public void listsTheFiguresFound() {
        BriviNorActivity activity = Robolectric.buildActivity(BriviNorActivity.class).setup().get();
        ArrayList<BriviNorEntry> found = new ArrayList<>();
        BriviNorEntry entry = new BriviNorEntry();
        entry.title = "李白";
        entry.year = "唐";
        entry.period = "诗人";
        entry.details = new ArrayList<>();
        entry.events = new ArrayList<>();
        found.add(entry);

        new TaskRunnable(22, activity, found).run();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("唐", ((BriviNorEntry) ((java.util.List<?>) activity.adapter.items).get(0)).year);
    }
}
