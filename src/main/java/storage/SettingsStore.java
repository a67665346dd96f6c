package storage;

import settings.SettingsBackend;

/**
 * A settings store over one backend, with the detail level it records at (0 until set).
 */
public final class SettingsStore {
    public final SettingsBackend backend;
    public int level;

    public SettingsStore(SettingsBackend backend) {
        this.backend = backend;
    }
}
