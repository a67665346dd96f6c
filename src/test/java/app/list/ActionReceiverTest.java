package app.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elderex.toolbox.functions.fenbebex.FenbeBexService;
import com.elderex.toolbox.setting.settingActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The shared internal receiver, as two of its hosts register it. */
@RunWith(RobolectricTestRunner.class)
public class ActionReceiverTest {

    /** Anti-motion-sickness service: screen off removes the overlay and stops the sensors; screen on brings both back. */
    @Test
    public void screenOffAndOnPauseAndResumeTheOverlay() {
        ServiceController<FenbeBexService> controller = Robolectric.buildService(FenbeBexService.class).create();
        FenbeBexService service = controller.get();
        assertTrue(service.floatingOverlay.attached);
        assertTrue(service.motionSensor.running);

        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.floatingOverlay.attached);
        assertFalse(service.motionSensor.running);

        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.floatingOverlay.attached);
        assertTrue(service.motionSensor.running);
        controller.destroy();
    }

    /** Settings: a libraryFragment broadcast with action 0 redraws the screen from the stored settings. */
    @Test
    public void settingsRedrawOnRequest() {
        settingActivity activity = Robolectric.buildActivity(settingActivity.class).setup().get();
        MMKV.defaultMMKV().encode("dark_mode", "深色模式");
        activity.sendBroadcast(new Intent("libraryFragment").putExtra("action", 0).setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("深色模式", activity.binding.textDarkMode.getText().toString());
    }
}
