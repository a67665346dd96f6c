/*
 * Click handler for the device info screen whose type picks the action. Type 0 opens the battery
 * info screen, and any other value closes the device info screen itself.
 */
package app.feature;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.functions.deviceinfo.BatteryInfoActivity;
import com.elderex.toolbox.functions.deviceinfo.DeviceInfoActivity;

public final class DeviceInfoClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 has a distinct meaning, and every other value finishes
     * the activity.
     */
    public final int type;
    public final DeviceInfoActivity activity;

    public DeviceInfoClickListener(DeviceInfoActivity deviceInfoActivity, int type) {
        this.type = type;
        this.activity = deviceInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        DeviceInfoActivity deviceInfoActivity = this.activity;
        switch (i) {
            case 0:
                deviceInfoActivity.getClass();
                deviceInfoActivity.startActivity(new Intent(deviceInfoActivity, BatteryInfoActivity.class));
                return;
            default:
                deviceInfoActivity.finish();
                return;
        }
    }
}
