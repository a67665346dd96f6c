package com.elderex.toolbox.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The privacy-policy consent: the agreement's 《用户协议》 and 《隐私协议》 open the two documents; only after ticking
 * the agreement does "agree" store the consent and open the app.
 */
@RunWith(RobolectricTestRunner.class)
public class policyActivityTest {

    /** The links open the documents; agree without the tick is refused; with the tick it stores policy=1 and opens the main screen. */
    @Test
    public void consentNeedsTheTick() {
        policyActivity activity = Robolectric.buildActivity(policyActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.textView_zhuce).performClick());
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("用户协议", terms.getStringExtra("title"));
        assertTrue(activity.findViewById(R.id.textView_private).performClick());
        assertEquals("隐私政策", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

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
