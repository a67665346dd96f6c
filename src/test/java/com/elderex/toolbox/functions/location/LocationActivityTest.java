package com.elderex.toolbox.functions.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import app.catalog.ToolCatalog;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 经纬度查询: a "longitude,latitude" pair gives its address; other input is refused. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    /**
     * The job: a typed pair is looked up behind "正在查询..."; the dialog closes with the lookup's answer, the address
     * listed under the pair; a pair out of range is refused by the service.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aCoordinatePairIsLookedUp() throws Exception {
        ScreenReader.forgetSnackbars();
        MMKV.defaultMMKV().encode("policy", 1);
        Intent start = ToolCatalog.createFunctionIntent(Robolectric.buildActivity(Activity.class).setup().get(), "经纬度查询");
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, start).setup().get();
        activity.binding.searchInput.setText("116.4074,39.9042");
        // On the phone the query button shows its picture, and the list has room for what it finds.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.secondButton.getDrawable() != null && activity.binding.secondButton.getHeight() > 0
                && activity.binding.recyclerView.getHeight() > 0);
        activity.binding.secondButton.performClick();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(ScreenReader.await(() -> !loading.isShowing()));
        String shown = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(shown, shown.contains("经度：116.4074, 纬度：39.9042\n") && shown.contains("东经116.4074°，北纬39.9042°"));

        // West and south keep their minus signs.
        activity.binding.searchInput.setText("-74.006,-33.45");
        activity.binding.secondButton.performClick();
        ProgressDialog west = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(ScreenReader.await(() -> !west.isShowing()));
        String westShown = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(westShown, westShown.contains("西经74.006°，南纬33.45°"));

        activity.binding.searchInput.setText("200.5,39.9");
        activity.binding.secondButton.performClick();
        ProgressDialog again = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(ScreenReader.await(() -> !again.isShowing()));
        assertTrue(ScreenReader.snackbar(activity.binding.rootLayout).startsWith("查询失败："));
        // That snackbar would stay current in Material's process-wide SnackbarManager.
        ScreenReader.forgetSnackbars();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** No input asks for coordinates; input without a coordinate pair asks for the right format. */
    @Test
    public void refusesInputThatIsNotACoordinatePair() {
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        activity.searchLocation();
        assertEquals("请输入经纬度坐标", toast());

        activity.binding.searchInput.setText("北京天安门");
        activity.searchLocation();
        assertEquals("请输入有效的经纬度格式（如：116.4074,39.9042）", toast());
    }
}
