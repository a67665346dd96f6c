package com.elderex.toolbox.functions.spycamdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.jallanor.JallaNorClickListener;

import com.elderex.toolbox.testing.ScreenReader;
import org.robolectric.annotation.Config;
import android.widget.ImageView;

/**
 * The hidden-camera detector. The camera preview needs a device; the permission step, the first-run
 * tutorial and the red/yellow filter it lays over the preview are tested here.
 */
@RunWith(RobolectricTestRunner.class)
public class JallaNorDetectorActivityTest {

    private static String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Without the camera permission the detector explains why it needs it. */
    @Test
    public void asksForTheCameraFirst() {
        Robolectric.buildActivity(JallaNorDetectorActivity.class).setup();
        assertEquals("偷拍检测功能需要使用相机来检测可疑的反光物体，请允许使用相机权限以继续使用该功能。", dialogMessage());
    }

    /**
     * With the camera allowed, a first run shows the tutorial; after it the preview binds once CameraX's provider is
     * ready (no camera here, so the binding failure shows); the filter button switches red and yellow tints.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void tutorialAndFilterSwitch() throws InterruptedException {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JallaNorDetectorActivity activity = Robolectric.buildActivity(JallaNorDetectorActivity.class).setup().get();
        assertTrue(dialogMessage().startsWith("1. 关闭房间所有光源"));
        assertTrue(ScreenReader.clickInLatestDialog("我知道了"));
        for (int i = 0; i < 200 && activity.cameraProvider == null; i++) {
            Thread.sleep(50); // CameraX readies its provider on its own threads
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ScreenReader.latestToast().startsWith("相机初始化失败: "));

        // The filter lies over the camera preview, in the same area.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView camera = activity.findViewById(com.elderex.toolbox.R.id.mirrorImageView);
        assertTrue(ScreenReader.showsPicture(camera));
        View overlay = (View) activity.binding.rootView;
        View preview = (View) activity.binding.toolbar;
        assertTrue(overlay.isShown() && overlay.getHeight() > 0);
        ViewGroup area = (ViewGroup) overlay.getParent();
        assertEquals(area, preview.getParent());
        assertTrue(area.indexOfChild(overlay) > area.indexOfChild(preview)); // drawn on top
        assertEquals(preview.getHeight(), overlay.getHeight());
        assertEquals(preview.getTop(), overlay.getTop());

        // The red filter is the first; the button's listener switches to yellow and back.
        JallaNorClickListener filterButton = new JallaNorClickListener(activity, 2);
        filterButton.onClick((View) activity.binding.switchToggle);
        assertEquals(Color.parseColor("#B3CC8800"), ((ColorDrawable) ((View) activity.binding.rootView).getBackground()).getColor());
        assertEquals("黄色滤镜", ((TextView) activity.binding.switchToggle).getText().toString());
        filterButton.onClick((View) activity.binding.switchToggle);
        assertEquals(Color.parseColor("#B3CC0000"), ((ColorDrawable) ((View) activity.binding.rootView).getBackground()).getColor());
        assertEquals("红色滤镜", ((TextView) activity.binding.switchToggle).getText().toString());

        // The tutorial button shows its picture on the phone and opens the tutorial again.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView help = (ImageView) activity.binding.avatarImage;
        assertTrue(help.getHeight() > 0 && help.getDrawable() != null);
        help.performClick();
        assertTrue(dialogMessage().startsWith("1. 关闭房间所有光源"));
    }
}
