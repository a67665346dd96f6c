package app.target;

import app.async.ConfigKey;

import java.util.concurrent.Executor;

/** Option key for the executor a use case does its file and stream work on. */
public final class IoOptions {
    public static final ConfigKey IO_EXECUTOR = ConfigKey.create("camerax.core.io.ioExecutor", Executor.class);

    private IoOptions() {
    }
}
