package app.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import com.elderex.toolbox.functions.quavetro.QuaveTroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feature receiver as the eye-protection screen registers it: the service's mode and stop reports. */
@RunWith(RobolectricTestRunner.class)
public class FeatureBroadcastReceiverTest {

    /** A mode change from the service selects that filter and intensity; a stop report clears the running state. */
    @Test
    public void eyeProtectionFollowsTheService() {
        QuaveTroActivity activity = Robolectric.buildActivity(QuaveTroActivity.class).setup().get();
        activity.sendBroadcast(new Intent("com.elderex.toolbox.BROADCAST_MODE_CHANGED")
                .putExtra("mode", 2).putExtra("intensity", 30).setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.filterMode);
        assertEquals(30, activity.intensity);
        assertEquals(30, ((SeekBar) activity.binding.intensitySeekBar).getProgress());
        assertTrue(activity.running);

        activity.sendBroadcast(new Intent("com.elderex.toolbox.BROADCAST_SERVICE_STOPPED").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.running);
    }
}
