package com.elderex.toolbox.functions.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.R;

import com.elderex.toolbox.testing.ScreenReader;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

/** The flashlight: the slider switches the torch; the card blinks it until pressed again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FlashlightActivityTest {

    private static CameraManager withTorch() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        return cameras;
    }

    /** Job: slider up -> torch on, down -> off. */
    @Test
    public void sliderSwitchesTheTorch() {
        CameraManager cameras = withTorch();
        FlashlightActivity activity = Robolectric.buildActivity(FlashlightActivity.class).setup().get();

        activity.seekBar.setPosition(1);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(activity.torchOn);
        activity.seekBar.setPosition(0);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    /** The card starts a blink (on, then off after 200 ms) and locks the slider; pressing again stops it. */
    @Test
    public void cardBlinksUntilPressedAgain() {
        CameraManager cameras = withTorch();
        FlashlightActivity activity = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        // The switch card has the size of a card on the phone and reads SOS.
        assertTrue(activity.switchCard.getHeight() > 0);
        assertTrue(ScreenReader.find(activity.switchCard, "SOS").getWidth() > 0);

        activity.switchCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertFalse(activity.seekBar.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        activity.switchCard.performClick();
        assertTrue(activity.seekBar.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    /** Job: SOS stopped while a blink step has the torch lit -> torch off; SOS left running on leaving -> off. */
    @Test
    public void stoppingSosOrLeavingTurnsTheLitTorchOff() {
        CameraManager cameras = withTorch();
        ActivityController<FlashlightActivity> controller = Robolectric.buildActivity(FlashlightActivity.class).setup();
        FlashlightActivity activity = controller.get();
        assertTrue(activity.switchCard.isShown() && activity.switchCard.getHeight() > 0);

        activity.switchCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        activity.switchCard.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        activity.switchCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        controller.pause();
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        controller.resume();
        activity.switchCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        View back = ScreenReader.navigationButton(activity.findViewById(R.id.toolbar));
        assertTrue(back.isShown() && back.getWidth() > 0);
        back.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    /** Job: SOS on, home, back: SOS has ended as its second press ends it: the card grey, the slider free. */
    @Test
    public void leavingDuringSosEndsIt() {
        withTorch();
        ActivityController<FlashlightActivity> controller = Robolectric.buildActivity(FlashlightActivity.class).setup();
        FlashlightActivity activity = controller.get();
        assertTrue(activity.switchCard.isShown() && activity.switchCard.getWidth() > 0 && activity.switchCard.getHeight() > 0);
        assertTrue(activity.seekBar.isShown() && activity.seekBar.getWidth() > 0 && activity.seekBar.getHeight() > 0);
        activity.switchCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        controller.pause().stop().restart().start().resume();
        assertEquals(Color.parseColor("#4E4E4E"), activity.switchCard.getCardBackgroundColor().getDefaultColor());
        assertTrue(activity.seekBar.isEnabled());
        assertEquals(1.0f, activity.seekBar.getAlpha(), 0f);
    }

    /** Without a flash the screen says so. */
    @Test
    public void noFlash() {
        FlashlightActivity activity = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        activity.switchCard.performClick();
        assertEquals("设备没有闪光灯",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
    }
}
