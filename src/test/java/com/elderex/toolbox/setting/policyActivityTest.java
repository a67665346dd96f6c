package com.elderex.toolbox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The privacy-policy consent: only after ticking the agreement does "agree" store the consent and open the app. */
@RunWith(RobolectricTestRunner.class)
public class policyActivityTest {

    /** Agree without the tick is refused; with the tick it stores policy=1 and opens the main screen. */
    @Test
    public void consentNeedsTheTick() {
        policyActivity activity = Robolectric.buildActivity(policyActivity.class).setup().get();
        ((View) activity.binding.primary).performClick();
        assertEquals("请先阅读并同意《用户协议》和《隐私协议》",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
        assertEquals(0, MMKV.defaultMMKV().decodeInt("policy", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((View) activity.binding.secondary).performClick();
        ((View) activity.binding.primary).performClick();
        assertEquals(1, MMKV.defaultMMKV().decodeInt("policy", 0));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("agree", false));
        assertTrue(activity.isFinishing());
    }
}
