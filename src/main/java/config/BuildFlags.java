package config;

/**
 * Build-time switches read by the entity classes.
 */
public final class BuildFlags {
    public static boolean enabled;

    private BuildFlags() {
    }
}
