package com.elderex.toolbox.functions.highereducation;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.ui.TaskRunnable;
import highereducation.HigherEducationEntry;
import java.util.ArrayList;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 高校查询: a name gives the matching universities with city, level and type. */
@RunWith(RobolectricTestRunner.class)
public class HigherEducationActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        HigherEducationActivity activity = Robolectric.buildActivity(HigherEducationActivity.class).setup().get();
        activity.searchSchool();
        assertEquals("请输入要查询的高校名称", toast());
    }

    /** The universities found are listed with city, level and type. */
    @Test
    public void listsTheUniversitiesFound() {
        HigherEducationActivity activity = Robolectric.buildActivity(HigherEducationActivity.class).setup().get();
        ArrayList<HigherEducationEntry> found = new ArrayList<>();
        HigherEducationEntry entry = new HigherEducationEntry();
        entry.name = "北京大学";
        entry.city = "北京市";
        entry.level = "本科";
        entry.type = "综合类";
        found.add(entry);

        new TaskRunnable(15, activity, found).run();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("北京市", ((HigherEducationEntry) ((java.util.List<?>) activity.adapter.items).get(0)).city);
    }
}
