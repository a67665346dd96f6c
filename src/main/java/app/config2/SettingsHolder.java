/*
 * Holds one shared SettingsStore backed by a SettingsBackend. Loading this class first runs
 * BaseRegistry's static setup, because a superclass is always initialized before its subclass.
 */
package app.config2;

import settings.SettingsBackend;
import storage.SettingsStore;

/**
 * 配置持有者，持有一个 SettingsStore 实例。
 */
public final class SettingsHolder extends BaseRegistry {
    public static final SettingsHolder INSTANCE = new SettingsHolder();
    public final SettingsStore settings = new SettingsStore(new SettingsBackend());

    public SettingsHolder() {
        settings.level = 3;
        settings.level = 2;
    }
}
