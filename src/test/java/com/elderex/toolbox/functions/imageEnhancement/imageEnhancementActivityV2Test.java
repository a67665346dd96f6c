package com.elderex.toolbox.functions.imageEnhancement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.catalog.ToolCatalog;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 图像智能涂抹 (smart inpainting): a members' tool; a user who is not a member is not let through to the brush. */
@RunWith(RobolectricTestRunner.class)
public class imageEnhancementActivityV2Test {

    /** The catalog opens the tool; its action button tells a non-member the membership is needed. */
    @Test
    public void aNonMemberIsRefused() {
        MMKV.defaultMMKV().encode("policy", 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ToolCatalog.createFunctionIntent(host, "图像智能涂抹");
        assertEquals(true, intent.getBooleanExtra("isV2", false));

        imageEnhancementActivityV2 activity = Robolectric.buildActivity(imageEnhancementActivityV2.class, intent).setup().get();
        ((View) activity.binding.actionButton).performClick();
        assertEquals("会员已过期，开通会员后即可使用此功能",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
