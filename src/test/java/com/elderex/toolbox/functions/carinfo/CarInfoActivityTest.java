package com.elderex.toolbox.functions.carinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import android.view.View;
import app.ui.handlers.ItemData;

import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.urlBrowseActivity;

import static org.junit.Assert.assertTrue;
import com.elderex.toolbox.testing.ScreenReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 车辆查询: a car model gives its versions, prices and tags. */
@RunWith(RobolectricTestRunner.class)
public class CarInfoActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    private static void openRow(CarInfoActivity activity, String label) {
        ScreenReader.textOf(activity.binding.recyclerView);
        View row = ScreenReader.find(activity.binding.recyclerView, label);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        CarInfoActivity activity = Robolectric.buildActivity(CarInfoActivity.class).setup().get();
        activity.queryCarInfo();
        assertEquals("请输入要查询的车型名称", toast());
    }

    /**
     * The versions of the typed model are listed under a heading; a version's dialog closes on 确定 and searches it in
     * the browser on 搜索; a model name without letters is refused.
     */
    @Test
    public void listsTheVersionsFound() throws Exception {
        ScreenReader.forgetSnackbars();
        CarInfoActivity activity = Robolectric.buildActivity(CarInfoActivity.class).setup().get();
        activity.binding.searchInput.setText("Model 3");
        activity.binding.searchButton.performClick();
        assertTrue(ScreenReader.await(() -> activity.adapter.getItemCount() == 3));
        assertEquals("找到3款 Model 3 相关车型", activity.binding.queryText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.queryText.getVisibility());
        assertEquals("Model 3 标准版", ((ItemData) ((java.util.List<?>) activity.adapter.items).get(0)).label);
        openRow(activity, "Model 3 标准版");
        assertTrue(ScreenReader.latestDialog().contains("车型名称：Model 3 标准版"));
        assertTrue(ScreenReader.clickInLatestDialog("确定"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        openRow(activity, "Model 3 标准版");
        assertTrue(ScreenReader.clickInLatestDialog("搜索"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("Model 3 标准版", browser.getStringExtra("title"));

        activity.binding.searchInput.setText("汉EV");
        activity.binding.searchButton.performClick();
        assertTrue(ScreenReader.await(() -> activity.binding.queryText.getText().toString().equals("找到3款 汉EV 相关车型")));

        activity.binding.searchInput.setText("???");
        activity.binding.searchButton.performClick();
        assertTrue(ScreenReader.await(() -> "查询失败：请输入车型名称".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
    }
}
