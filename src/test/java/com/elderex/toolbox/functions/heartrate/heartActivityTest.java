package com.elderex.toolbox.functions.heartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.browse.urlBrowseActivity;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

/** Heart rate: the brightness of the finger-covered camera frames -> beats per minute, three readings -> a saved record. */
@RunWith(RobolectricTestRunner.class)
public class heartActivityTest {

    /** 128 frames at 25 fps whose brightness swings 5 times: a pulse of 59 per minute. */
    private static void feedOneWindow(heartActivity activity, Camera camera) {
        byte[] frame = new byte[8 * 8];
        for (int n = 0; n < 128; n++) {
            Arrays.fill(frame, (byte) (128 + 40 * Math.sin(2 * Math.PI * 5 * n / 128)));
            activity.measureCallback.onPreviewFrame(frame, camera);
            ShadowSystemClock.advanceBy(Duration.ofMillis(40));
        }
    }

    /** The job: three measured windows give the pulse shown, a saved record and the result screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void threeReadingsGiveTheSavedPulse() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MMKV.defaultMMKV().encode("heart_rate_tip_showed", true);
        heartActivity activity = Robolectric.buildActivity(heartActivity.class).setup().get();
        activity.findViewById(R.id.heartMaterialButton).performClick();
        assertTrue(activity.measuring);

        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(8, 8);
        camera.setParameters(parameters);
        for (int window = 0; window < 3; window++) {
            feedOneWindow(activity, camera);
            if (window == 0) {
                // Each reading shows in the result panel on the phone.
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(((View) activity.binding.rootView).getHeight() > 0 && ((View) activity.binding.titleText).getHeight() > 0);
            }
        }

        assertEquals("59次/分", ((TextView) activity.binding.titleText).getText().toString());
        assertEquals(59, LitePal.findAll(HeartRateRecord.class).get(0).getHeartRate());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(HeartResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(59, result.getIntExtra("heartRate", 0));
        assertEquals(false, activity.measuring);
        // the result screen's marker on the bar shows its picture on the phone
        HeartResultActivity resultScreen = Robolectric.buildActivity(HeartResultActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ImageView marker = (android.widget.ImageView) resultScreen.binding.switchToggle;
        assertTrue(ScreenReader.showsPicture(marker));
    }

    /** Before the first measurement a dialog tells how to measure: finger over the rear camera and flash, three readings. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theFirstMeasurementExplainsHowToMeasure() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MMKV.defaultMMKV().encode("heart_rate_tip_showed", false);
        heartActivity activity = Robolectric.buildActivity(heartActivity.class).setup().get();
        activity.findViewById(R.id.heartMaterialButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tip = ScreenReader.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "测量时会打开后置摄像头和闪光灯：请用指尖同时盖住摄像头和闪光灯，保持不动。连续读取3次心率完成一次测量。");
        assertTrue(ScreenReader.shownAndSized(tip));
    }

    @Test
    public void aFlatSignalIsNotAPulse() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MMKV.defaultMMKV().encode("heart_rate_tip_showed", true);
        heartActivity activity = Robolectric.buildActivity(heartActivity.class).setup().get();
        activity.findViewById(R.id.heartMaterialButton).performClick();
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(8, 8);
        camera.setParameters(parameters);
        byte[] frame = new byte[8 * 8];
        for (int n = 0; n < 128; n++) {
            // One slow swing per window: 11 per minute, below the 40 accepted.
            Arrays.fill(frame, (byte) (128 + 40 * Math.sin(2 * Math.PI * n / 128)));
            activity.measureCallback.onPreviewFrame(frame, camera);
            ShadowSystemClock.advanceBy(Duration.ofMillis(40));
        }
        assertEquals(0, activity.measureCallback.bpmHistory.size());
        assertEquals(View.VISIBLE, ((View) activity.binding.toolbar).getVisibility());
    }

    /** 说明 on the toolbar opens the page about the heart rate in the in-app browser. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void helpOpensThePageAboutHeartRate() {
        heartActivity activity = Robolectric.buildActivity(heartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = ScreenReader.press(activity, (Toolbar) activity.binding.statusText, "说明");
        assertEquals(urlBrowseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://baike.baidu.com/item/%E5%BF%83%E7%8E%87/9517637", opened.getStringExtra("url"));
    }
}
