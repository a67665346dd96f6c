package com.elderex.toolbox.functions.highereducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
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

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static void search(HigherEducationActivity activity, String keyword) {
        activity.binding.searchInput.setText(keyword);
        activity.binding.secondButton.performClick();
    }

    private static void openRow(HigherEducationActivity activity, String name) {
        ScreenReader.textOf(activity.binding.recyclerView);
        View row = ScreenReader.find(activity.binding.recyclerView, name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        HigherEducationActivity activity = Robolectric.buildActivity(HigherEducationActivity.class).setup().get();
        search(activity, "");
        assertEquals("请输入要查询的高校名称", toast());
    }

    /**
     * The universities found are listed for each name asked; a row's dialog searches the university in the browser or
     * copies it; a name the service finds nothing for empties the list.
     */
    @Test
    public void listsTheUniversitiesFound() throws Exception {
        HigherEducationActivity activity = Robolectric.buildActivity(HigherEducationActivity.class).setup().get();
        assertTrue(activity.binding.secondButton.getDrawable() != null);
        search(activity, "北京");
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains("北京大学")));
        search(activity, "广东药科学院");
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains("广东药科学院\n")));
        assertEquals(1, activity.adapter.getItemCount());
        openRow(activity, "广东药科学院");
        assertTrue(ScreenReader.clickInLatestDialog("搜索"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("广东药科学院", browser.getStringExtra("title"));
        openRow(activity, "广东药科学院");
        assertTrue(ScreenReader.clickInLatestDialog("复制"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("广东药科学院\n"));

        search(activity, "MIT");
        assertTrue(ScreenReader.await(() -> "未找到相关高校的信息".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
        assertEquals(0, activity.adapter.getItemCount());
    }
}
