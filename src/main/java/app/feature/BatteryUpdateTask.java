/*
 * Copies one snapshot of battery readings into the battery screen's views when run. The
 * constructor captures the level, the charging flag, the battery intent, the voltage and the
 * temperature. run() colors the progress ring and level text by level band and fills the status
 * and label texts. It also computes power from the live current and the intent's voltage extra on
 * API 28 and up, and reads the design capacity through reflection. Because it writes to views, it
 * has to run on the main thread.
 */
package app.feature;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.TextView;

import com.elderex.toolbox.functions.deviceinfo.BatteryInfoActivity;
import com.elderex.toolbox.functions.deviceinfo.ProgressRing;

import java.lang.reflect.Method;

public final class BatteryUpdateTask implements Runnable {
    /**
     * Screen whose view binding receives every value written in run().
     */
    public final BatteryInfoActivity activity;
    /**
     * Battery percentage; it drives the ring progress, the color band and both percent labels.
     */
    public final int level;
    public final boolean charging;
    public final Intent batteryIntent;
    public final float voltage;
    public final float temperature;

    public BatteryUpdateTask(BatteryInfoActivity activity, int level, boolean charging, Intent batteryIntent, float voltage, float temperature) {
        this.activity = activity;
        this.level = level;
        this.charging = charging;
        this.batteryIntent = batteryIntent;
        this.voltage = voltage;
        this.temperature = temperature;
    }

    @Override
    public void run() {
        BatteryInfoActivity activity = this.activity;

        activity.binding.progressRing.setProgress(level);
        // Color bands: 0–20 uses the first color, 21–50 the second, and anything above 50 the
        // third. For example, level 35 fails the first test and lands in the second branch.
        if (level <= 20) {
            activity.binding.progressRing.setProgressStartColor(activity.getResources().getColor(2131099742));
            activity.binding.progressRing.setProgressEndColor(activity.getResources().getColor(2131099742));
            activity.binding.levelText.setTextColor(activity.getResources().getColor(2131099742));
        } else if (level <= 50) {
            activity.binding.progressRing.setProgressStartColor(activity.getResources().getColor(2131099741));
            activity.binding.progressRing.setProgressEndColor(activity.getResources().getColor(2131099741));
            activity.binding.levelText.setTextColor(activity.getResources().getColor(2131099741));
        } else {
            activity.binding.progressRing.setProgressStartColor(activity.getResources().getColor(2131099740));
            activity.binding.progressRing.setProgressEndColor(activity.getResources().getColor(2131099740));
            activity.binding.levelText.setTextColor(activity.getResources().getColor(2131099740));
        }

        activity.binding.levelText.setText(level + "%");
        // Depending on the flag, the two texts read "charging" / "charging power" or "discharging"
        // / "discharging power".
        activity.binding.chargeStatusText.setText(charging ? "充电中" : "放电中");
        activity.binding.powerLabel.setText(charging ? "充电功率" : "放电功率");

        // Below API 28 this stays as the "unknown" placeholder, so the view shows it followed by
        // W.
        String powerValue = "未知";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            BatteryManager batteryManager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
            // Current comes in microamperes and the voltage extra in millivolts. So 4000 mV with
            // -500000 µA gives 4.0 V × -0.5 A = -2.0, and abs makes it 2.00W whether charging or
            // discharging.
            int current = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
            float currentAmps = (float) current / 1000000;
            float voltageVolts = (float) batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) / 1000;
            float powerWatts = Math.abs(voltageVolts * currentAmps);
            powerValue = String.format("%.2f", powerWatts);
        }
        activity.binding.powerText.setText(powerValue + "W");

        // Shown exactly as passed in, with the float's own string form deciding the digits; for
        // example, 4.2 prints as 4.2V.
        activity.binding.voltageText.setText(voltage + "V");
        activity.binding.temperatureText.setText(temperature + "°C");

        activity.binding.levelDetailText.setText(level + "%");
        // Stays 0 if any step of the reflective lookup throws, so the label then reads 0mAh.
        double batteryCapacity = 0;
        // PowerProfile is a hidden framework class, so it is reached via reflection
        try {
            Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            Object powerProfile = powerProfileClass.getConstructor(Context.class).newInstance(activity);
            Method batteryCapacityMethod = powerProfileClass.getMethod("getBatteryCapacity");
            batteryCapacity = (Double) batteryCapacityMethod.invoke(powerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The int cast truncates rather than rounds; for example, 4500.9 becomes 4500mAh.
        activity.binding.capacityText.setText(String.valueOf((int) batteryCapacity) + "mAh");
    }
}
