package settings;

/**
 * Where a settings store writes; the default backend of SettingsHolder's stores.
 */
public final class SettingsBackend {

    public SettingsBackend() {
    }
}
