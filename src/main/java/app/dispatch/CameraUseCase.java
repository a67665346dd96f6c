package app.dispatch;

import app.async.BuiltConfig;

/**
 * A camera use case built from its finished config. option is what the use case starts with;
 * DEFAULT_OPTION until set otherwise.
 */
public final class CameraUseCase {
    public static final Object DEFAULT_OPTION = new Object();

    public final BuiltConfig config;
    public Object option;

    public CameraUseCase(BuiltConfig config) {
        this.config = config;
    }
}
