package com.elderex.toolbox.functions.floatingmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The floating system monitor: one overlay per metric, its reading refreshed each second. */
@RunWith(RobolectricTestRunner.class)
public class FloatingMonitorServiceTest {

    /** The battery overlay shows the battery level and its close (an X); a stop request removes that overlay. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void batteryOverlayShowsTheLevel() {
        FloatingMonitorService service = Robolectric.setupService(FloatingMonitorService.class);
        shadowOf((BatteryManager) service.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        service.onStartCommand(new Intent().putExtra("monitorType", "电池"), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView reading = service.monitorViews.get("电池").findViewById(R.id.content_text);
        assertEquals("电池: 76%", reading.getText().toString());
        assertEquals(250, service.monitorParams.get("电池").y);
        assertTrue(ScreenReader.showsPicture((ImageView) service.monitorViews.get("电池").findViewById(R.id.close_icon)));

        service.onStartCommand(new Intent().putExtra("action", "stop").putExtra("monitorType", "电池"), 0, 2);
        assertFalse(service.monitorViews.containsKey("电池"));
    }

    /** Byte counts are shown in whole B, KB, MB or GB. */
    @Test
    public void bytesAreFormattedInWholeUnits() {
        assertEquals("512B", FloatingMonitorService.formatBytes(512));
        assertEquals("1KB", FloatingMonitorService.formatBytes(1536));
        assertEquals("3MB", FloatingMonitorService.formatBytes(3L * 1024 * 1024 + 5));
        assertEquals("2GB", FloatingMonitorService.formatBytes(2L * 1024 * 1024 * 1024));
    }
}
