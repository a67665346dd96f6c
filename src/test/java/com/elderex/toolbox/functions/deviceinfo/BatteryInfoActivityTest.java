package com.elderex.toolbox.functions.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Battery status: the system's battery broadcast as level, charge state, voltage and temperature. */
@RunWith(RobolectricTestRunner.class)
public class BatteryInfoActivityTest {

    /** The job: level 37 of 50 while charging at 4.2 V and 31.5 °C is shown as such. */
    @Test
    public void theBatteryBroadcastIsShown() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

        BatteryInfoActivity activity = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("74%", activity.binding.levelText.getText().toString());
        assertEquals("充电中", activity.binding.chargeStatusText.getText().toString());
        assertEquals("4.2V", ((TextView) activity.binding.voltageText).getText().toString());
        assertEquals("31.5°C", ((TextView) activity.binding.temperatureText).getText().toString());
    }
}
