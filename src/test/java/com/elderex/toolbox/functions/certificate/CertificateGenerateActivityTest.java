package com.elderex.toolbox.functions.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import app.catalog.ToolCatalog;
import app.media.CallbackDispatcher;

import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 证书生成: a name, an award title and a text -> the server's certificate picture is shown. */
@RunWith(RobolectricTestRunner.class)
public class CertificateGenerateActivityTest {

    /** Job: the filled form is sent; a failed request is reported, the returned picture shows with its success message. */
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
        // The made-up server address never resolves: the request fails on the network thread and says so.
        for (int i = 0; i < 2000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ScreenReader.latestToast(), ScreenReader.latestToast().startsWith("网络请求失败："));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        new CallbackDispatcher(activity, 20).onResponse(new Response.Builder()
                .request(new Request.Builder().url("https://api.app.example/api9/certificate/?name=x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(png.toByteArray(), MediaType.get("image/png"))).build());
        assertEquals("证书生成成功！", ScreenReader.latestToast());
        assertEquals(View.VISIBLE, activity.binding.resultLayout.getVisibility());
        assertNotNull(((BitmapDrawable) activity.binding.resultImage.getDrawable()).getBitmap());

    }
}
