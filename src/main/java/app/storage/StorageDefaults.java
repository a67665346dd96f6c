package app.storage;

/**
 * Default values for a StorageManager.
 */
public final class StorageDefaults {

    /** The name a storage manager goes by when none is given. */
    public static final String NAME = "default";

    private StorageDefaults() {
    }
}
