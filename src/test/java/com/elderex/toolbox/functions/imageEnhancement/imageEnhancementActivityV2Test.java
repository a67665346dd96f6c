package com.elderex.toolbox.functions.imageEnhancement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import app.catalog.ToolCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 文档图片去底纹: opens the brush-mask enhancement screen under its name; processing a picked image is for members. */
@RunWith(RobolectricTestRunner.class)
public class imageEnhancementActivityV2Test {

    /** Gate: with a picked image, a non-member's start tap opens no brush editor and tells the membership has run out. */
    @Test
    public void aNonMemberCannotRemoveTheBackground() {
        MMKV.defaultMMKV().encode("policy", 1);
        Activity catalog = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ToolCatalog.createFunctionIntent(catalog, "文档图片去底纹");
        imageEnhancementActivityV2 screen = Robolectric.buildActivity(imageEnhancementActivityV2.class, intent).setup().get();
        assertEquals("文档图片去底纹", ((TextView) screen.binding.titleText).getText().toString());

        screen.photoUri = Uri.parse("content://media/external/images/media/71");
        ((View) screen.binding.actionButton).performClick();

        assertTrue(ScreenReader.latestDialog().contains("会员已过期，开通会员后即可使用此功能"));
        assertEquals(View.VISIBLE, ((View) screen.binding.chart).getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
