package capture;

import app.async.EventBus;
import app.async.SessionDelegate;
import config.ConfigWrapper;

/**
 * The capture session's own keys in a session configuration: DEFAULT_KEY, REQUEST_OPTIONS_KEY
 * (its CaptureOptions) and CAMERA_ID_KEY (the physical camera id its outputs are opened on).
 */
public class CaptureKeys extends ConfigWrapper {
    public static final EventBus DEFAULT_KEY = new EventBus();
    public static final EventBus REQUEST_OPTIONS_KEY = new EventBus();
    public static final EventBus CAMERA_ID_KEY = new EventBus();

    public final int kind;

    public CaptureKeys(SessionDelegate config, int kind) {
        super(config);
        this.kind = kind;
    }
}
