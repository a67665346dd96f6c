package com.elderex.toolbox.functions.harmonyinstallation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 鸿蒙装机量: the toolbar's 说明 tells what the screen's figures are. */
@RunWith(RobolectricTestRunner.class)
public class HarmonyInstallationActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theInfoSheetTellsWhatTheFiguresAre() {
        HarmonyInstallationActivity activity = Robolectric.buildActivity(HarmonyInstallationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenReader.shownItems((Toolbar) activity.binding.toolbar).get("说明").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View button = ShadowDialog.getLatestDialog().findViewById(R.id.tertiary);
        // the text above 我知道了
        View text = ((ViewGroup) button.getParent()).getChildAt(0);
        assertTrue(ScreenReader.shownAndSized(text) && ScreenReader.shownAndSized(button));
        String said = ((TextView) text).getText().toString();
        assertTrue(said, said.contains("日均增量：最近7天") && said.contains("今日增量：") && said.contains("更新时间："));
    }
}
