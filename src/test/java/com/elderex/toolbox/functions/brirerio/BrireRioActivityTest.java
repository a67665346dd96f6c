package com.elderex.toolbox.functions.brirerio;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.brirerio.BrireRioItem;
import app.ui.TaskRunnable;
import app.util.ActivityBrowserBinding;

import java.util.ArrayList;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 芯片查询: a chip model gives its specifications. */
@RunWith(RobolectricTestRunner.class)
public class BrireRioActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        BrireRioActivity activity = Robolectric.buildActivity(BrireRioActivity.class).setup().get();
        activity.queryChip();
        assertEquals("请输入要查询的芯片型号", toast());
    }

    /** The chip's summary comes first, then one row per specification. */
    @Test
    public void listsTheSummaryThenTheSpecifications() {
        BrireRioActivity activity = Robolectric.buildActivity(BrireRioActivity.class).setup().get();
        ActivityBrowserBinding chip = new ActivityBrowserBinding();
        chip.name = "骁龙8 Gen 3";
        chip.brandName = "高通";
        ArrayList<BrireRioItem> specs = new ArrayList<>();
        BrireRioItem process = new BrireRioItem();
        process.label = "4nm";
        process.value = "制程";
        specs.add(process);
        chip.params = specs;

        new TaskRunnable(19, activity, chip).run();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(chip, ((java.util.List<?>) activity.adapter.items).get(0));
        assertEquals(process, ((java.util.List<?>) activity.adapter.items).get(1));
    }
}
