package com.elderex.toolbox.functions.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.catalog.ToolCatalog;

import com.elderex.toolbox.R;
import com.elderex.toolbox.myViews.WheelView;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.button.MaterialButton;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The decision wheel: a spin stops on one of the wheel's options, and that option is the answer shown. */
@RunWith(RobolectricTestRunner.class)
public class WheelActivityTest {

    /** The job: on a first start the food wheel is shown; a spin ends on the option under the pointer; picking another list shows it; the menu opens the wheel lists. */
    @Test
    public void aSpinAnswersWithTheOptionUnderThePointer() {
        MMKV.defaultMMKV().encode("policy", 1);
        Intent start = ToolCatalog.createFunctionIntent(Robolectric.buildActivity(Activity.class).setup().get(), "做个决定");
        WheelActivity activity = Robolectric.buildActivity(WheelActivity.class, start).setup().get();
        assertEquals("🍕 今天吃什么", ((MaterialButton) activity.binding.titleButton).getText().toString());
        WheelView wheel = (WheelView) activity.binding.wheelView;
        assertEquals(8, wheel.items.size());

        ((View) activity.binding.clickArea).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertFalse(wheel.isSpinning);
        float pointer = (360f - (wheel.angle % 360f)) % 360f;
        TextView result = (TextView) activity.binding.resultText;
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(wheel.items.get((int) (pointer / 45f)), result.getText().toString());

        ((MaterialButton) activity.binding.titleButton).performClick();
        assertTrue(ScreenReader.clickInLatestDialog("🎲 摇个骰子"));
        assertEquals("🎲 摇个骰子", ((MaterialButton) activity.binding.titleButton).getText().toString());
        assertEquals(6, wheel.items.size());
        assertEquals(View.INVISIBLE, result.getVisibility());

        Menu menu = ((Toolbar) activity.binding.toolbar).getMenu();
        assertEquals("转盘列表", menu.findItem(R.id.action_wheel_list).getTitle().toString());
        menu.performIdentifierAction(R.id.action_wheel_list, 0);
        assertEquals(WheelListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
