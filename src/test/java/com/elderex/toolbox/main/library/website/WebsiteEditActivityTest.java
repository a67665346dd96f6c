package com.elderex.toolbox.main.library.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.elderex.toolbox.testing.ScreenReader;

import http.HttpClient;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Adding a website to the 网站导航 directory: the filled form is submitted and the reply closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteEditActivityTest {

    /** Lets the screen's own requests (no network here) end and their outcome reach the screen. */
    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The job: title, address and type are sent; the server's acceptance closes the spinner and the screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSubmittedWebsiteIsAccepted() throws Exception {
        WebsiteEditActivity activity = Robolectric.buildActivity(WebsiteEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebsiteEditActivity.class).putExtra("system", 1)).setup().get();
        // Before an icon is picked, its spot (a tap picks a picture) shows a picture.
        assertTrue(activity.binding.iconImage.isShown() && activity.binding.iconImage.getWidth() > 0
                && activity.binding.iconImage.getDrawable() != null);
        activity.binding.titleInput.setText("示例工具");
        activity.binding.urlInput.setText("https://tools.example.com/");
        settle();
        activity.binding.typeChip.performClick();
        assertTrue(ScreenReader.latestDialog().contains("选择网站类型"));
        View option = ScreenReader.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查询");
        while (!option.isClickable()) {
            option = (View) option.getParent();
        }
        option.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("查询", activity.websiteType);
        activity.binding.actionButton.performClick();
        assertTrue(ScreenReader.latestDialog().contains("正在提交..."));
        assertTrue(ScreenReader.await(() -> "提交成功，通过审核后即可显示".equals(ScreenReader.latestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
    }

}
