package com.elderex.toolbox.functions.imageEnhancement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import app.catalog.ToolCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Document AI image tools (correct, remove handwriting, table recognition): each opens the enhancement screen under its name; processing is for members. */
@RunWith(RobolectricTestRunner.class)
public class imageEnhancementActivityTest {

    private static Intent fromCatalog(String title) {
        MMKV.defaultMMKV().encode("policy", 1);
        Activity catalog = Robolectric.buildActivity(Activity.class).setup().get();
        return ToolCatalog.createFunctionIntent(catalog, title);
    }

    /** Job entry: 文档矫正增强, 文档去手写 and 表格文字识别 open the screen with their server function names. */
    @Test
    public void eachDocumentToolOpensUnderItsFunctionName() {
        String[][] tools = {{"文档矫正增强", "文档纠正"}, {"文档去手写", "文档去手写"}, {"表格文字识别", "表格识别"}};
        for (String[] tool : tools) {
            Intent intent = fromCatalog(tool[0]);
            imageEnhancementActivity screen = Robolectric.buildActivity(imageEnhancementActivity.class, intent).setup().get();
            assertEquals(tool[0], tool[1], screen.functionName);
            assertEquals(tool[1], ((TextView) screen.binding.titleText).getText().toString());
        }
    }

    /** Gate: a non-member's tap on the action button opens no picker and asks for membership. */
    @Test
    public void aNonMemberCannotProcess() {
        imageEnhancementActivity screen = Robolectric.buildActivity(imageEnhancementActivity.class, fromCatalog("文档去手写")).setup().get();
        ((View) screen.binding.actionButton).performClick();

        assertTrue(ScreenReader.latestDialog().contains("此功能需要开通会员后使用"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
