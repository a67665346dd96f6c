package com.elderex.toolbox.functions.brirerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.brirerio.BrireRioItem;
import app.util.ActivityBrowserBinding;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 芯片查询: a chip model gives its summary and specifications. */
@RunWith(RobolectricTestRunner.class)
public class BrireRioActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static void search(BrireRioActivity activity, String keyword) {
        activity.binding.searchInput.setText(keyword);
        activity.binding.secondButton.performClick();
    }

    /** Without input nothing is asked; a model the service doesn't know shows its refusal. */
    @Test
    public void asksForInputAndShowsARefusal() throws Exception {
        BrireRioActivity activity = Robolectric.buildActivity(BrireRioActivity.class).setup().get();
        search(activity, "");
        assertEquals("请输入要查询的芯片型号", toast());

        search(activity, "骁龙");
        assertTrue(ScreenReader.await(() -> "查询失败：未找到该芯片".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
    }

    /** The chip's summary comes first, then one row per specification, for each model asked. */
    @Test
    public void listsTheSummaryThenTheSpecifications() throws Exception {
        BrireRioActivity activity = Robolectric.buildActivity(BrireRioActivity.class).setup().get();
        for (String model : new String[]{"sm8650", "A17 Pro"}) {
            search(activity, model);
            String name = model.toUpperCase();
            assertTrue(ScreenReader.await(() -> activity.adapter.getItemCount() == 2
                    && name.equals(((ActivityBrowserBinding) ((java.util.List<?>) activity.adapter.items).get(0)).name)));
            assertEquals(name, ((BrireRioItem) ((java.util.List<?>) activity.adapter.items).get(1)).value);
            assertTrue(ScreenReader.textOf(activity.binding.recyclerView).contains(name));
        }
    }
}
