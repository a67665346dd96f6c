package com.elderex.toolbox.functions.phonefortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.binding.TrackSelectionHelper;
import app.pdfconvert.ActionTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone-number fortune: an 11-digit number is looked up and its fortune shown. The lookup is a
 * blocking request on a worker; its parsed result is handed to the screen's own display step here.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneFortuneActivityTest {

    /** The parsed fortune fills the result panel, number first and the verdict line. */
    @Test
    public void theFortuneIsShown() {
        PhoneFortuneActivity activity = Robolectric.buildActivity(PhoneFortuneActivity.class).setup().get();
        TrackSelectionHelper info = new TrackSelectionHelper();
        info.primaryIds = "13800000000";
        info.items = "水";
        info.listeners = "吉";
        info.fallbackTrack = "智慧";
        info.trackItems = "大吉";
        info.alternateTrack = "贵人相助";
        new ActionTask(8, activity, info).run();
        assertEquals(View.VISIBLE, ((View) activity.binding.leftEdge).getVisibility());
        assertEquals("13800000000", ((TextView) activity.binding.bottomLeftSize).getText().toString());
        assertEquals("大吉", ((TextView) activity.binding.centerFill).getText().toString());
        assertEquals("贵人相助", ((TextView) activity.binding.topLeftSize).getText().toString());
    }

    /** An empty number is asked for and a short one refused; neither starts a lookup. */
    @Test
    public void onlyElevenDigitsAreLookedUp() {
        PhoneFortuneActivity activity = Robolectric.buildActivity(PhoneFortuneActivity.class).setup().get();
        ((View) activity.binding.bottomRightCorner).performClick();
        assertEquals("请输入手机号码", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
        ((TextView) activity.binding.bottomLeftCorner).setText("1380000000");
        ((View) activity.binding.bottomRightCorner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No "正在查询..." progress dialog: the lookup did not start.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
