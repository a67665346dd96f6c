/*
 * Holds one camera configuration registry per instance: mode 1 seeds it with CaptureSession as the
 * target class and an instance id, while any other mode leaves it empty. create builds an empty
 * holder and registers a kind 0 ActionDispatcher on the delegate, carrying the holder and the
 * delegate.
 */
package app.camera;

import app.dispatch.CaptureSession;
import app.dispatch.ConfigProvider;

import app.async.ConfigKey;
import app.async.ConfigRegistry;
import app.async.ConfigSnapshot;
import app.async.SessionDelegate;

import app.zoom.ConfigKeys;

import java.util.UUID;

/**
 * Each holder makes its own ConfigRegistry, so values set by one holder are not seen by another.
 */
public final class CameraConfigHolder implements ConfigProvider {
    public final ConfigRegistry options;

    public CameraConfigHolder(int i) {
        switch (i) {
            case 1:
                ConfigRegistry registry = ConfigRegistry.create();
                this.options = registry;
                ConfigKey configKey = ConfigKeys.CONFIG_TARGET_CLASS;
                Object storedClass = null;
                try {
                    // A lookup that throws IllegalArgumentException is treated as an absent value.
                    storedClass = registry.getValue(configKey);
                } catch (IllegalArgumentException ignored) {
                }
                Class targetClass = (Class) storedClass;
                // A stored class other than CaptureSession is rejected; null or CaptureSession
                // leads to the class being written and an id ensured.
                if (targetClass == null || targetClass.equals(CaptureSession.class)) {
                    registry.setValue(ConfigKeys.CONFIG_TARGET_CLASS, CaptureSession.class);
                    ConfigKey configKey2 = ConfigKeys.CONFIG_INSTANCE_ID;
                    Object instanceId = null;
                    try {
                        instanceId = registry.getValue(configKey2);
                    } catch (IllegalArgumentException ignored) {
                    }
                    // An existing id is kept. A new registry has none, so each holder gets the
                    // canonical name plus a random UUID.
                    if (instanceId == null) {
                        String newInstanceId = CaptureSession.class.getCanonicalName() + "-" + UUID.randomUUID();
                        registry.setValue(ConfigKeys.CONFIG_INSTANCE_ID, newInstanceId);
                        return;
                    }
                    return;
                }
                throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
            default:
                this.options = ConfigRegistry.create();
                return;
        }
    }

    public static CameraConfigHolder create(SessionDelegate sessionDelegate) {
        // Mode 0 leaves the options empty; the listener is registered before the holder is
        // returned.
        CameraConfigHolder cameraConfigHolder = new CameraConfigHolder(0);
        sessionDelegate.addListener(new ActionDispatcher(0, cameraConfigHolder, sessionDelegate));
        return cameraConfigHolder;
    }

    @Override
    public ConfigSnapshot build() {
        throw null;
    }
}
