package com.elderex.toolbox.functions.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.catalog.ToolCatalog;

import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 证书生成: a name, an award title and a text -> the server's certificate picture is shown. */
@RunWith(RobolectricTestRunner.class)
public class CertificateGenerateActivityTest {

    /** Job: the filled form is sent; the returned picture shows with its success message. */
    @Test
    public void theReturnedCertificateIsShown() throws Exception {
        MMKV.defaultMMKV().encode("policy", 1);
        Activity catalog = Robolectric.buildActivity(Activity.class).setup().get();
        Intent open = ToolCatalog.createFunctionIntent(catalog, "证书生成");
        CertificateGenerateActivity activity = Robolectric.buildActivity(CertificateGenerateActivity.class, open).setup().get();
        activity.binding.nameInput.setText("张三");
        activity.binding.titleInput.setText("优秀员工");
        activity.binding.contentInput.setText("在2024年度表现突出");
        activity.binding.generateButton.performClick();
        assertTrue(ScreenReader.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("证书生成成功！", ScreenReader.latestToast());
        assertEquals(View.VISIBLE, activity.binding.resultLayout.getVisibility());
        assertNotNull(((BitmapDrawable) activity.binding.resultImage.getDrawable()).getBitmap());

    }
}
