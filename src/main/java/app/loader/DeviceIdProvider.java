/*
 * Lazily created singleton that hands out the device's UTDevice identifier and a loader; both use
 * the context field, which must be set before either call.
 */
package app.loader;

import model.CameraPermissionUtil;
import model.Clock;
import app.ui3.DialogManager;
import model.SwitchStateHolder;

import logging.PatternUtils;

import android.content.Context;

import com.ta.utdid2.device.UTDevice;

public final class DeviceIdProvider implements Clock {
    public static DeviceIdProvider instance;
    public Context context;

    public static DeviceIdProvider getInstance() {
        if (instance == null) {
            instance = new DeviceIdProvider();
        }
        return instance;
    }

    @Override // model.Clock
    public SwitchStateHolder createLoader(DialogManager dialogManager) {
        return new CameraPermissionUtil(this.context, 2);
    }

    public String getUtdid() {
        String utdid = "";
        // Any Throwable from the library is logged and turned into an empty string, so callers
        // never see an exception.
        try {
            return UTDevice.getUtdid(this.context);
        } catch (Throwable t) {
            PatternUtils.logError("third", "GetUtdidEx", t);
            return utdid;
        }
    }
}
