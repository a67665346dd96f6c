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

/** 人像动漫化 (portrait to anime): a VIP tool; a user who is not a member cannot pick a photo. */
@RunWith(RobolectricTestRunner.class)
public class imageEnhancementActivityTest {

    /** The catalog opens the tool; its action button only prompts a non-member to join. */
    @Test
    public void aNonMemberIsRefused() {
        MMKV.defaultMMKV().encode("policy", 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ToolCatalog.createFunctionIntent(host, "人像动漫化");
        assertEquals("人像动漫化", intent.getStringExtra("functionName"));

        imageEnhancementActivity activity = Robolectric.buildActivity(imageEnhancementActivity.class, intent).setup().get();
        ((View) activity.binding.actionButton).performClick();
        assertEquals("此功能需要开通会员后使用",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
