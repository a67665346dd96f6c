package app.target;

import app.async.ConfigKey;

/** Option keys naming the use case a config is for. */
public final class TargetOptions {
    public static final ConfigKey TARGET_CLASS = ConfigKey.create("camerax.core.target.class", Class.class);
    public static final ConfigKey TARGET_NAME = ConfigKey.create("camerax.core.target.name", String.class);

    private TargetOptions() {
    }
}
