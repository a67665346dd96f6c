package app.permission;

/** One uses-permission element of the app's manifest, as the permission checks read it. */
public final class ManifestPermission {
    /** The neverForLocation bit of android:usesPermissionFlags. */
    public static final int NEVER_FOR_LOCATION = 0x10000;

    /** android:name. */
    public String name;
    /** android:maxSdkVersion, or Integer.MAX_VALUE when the element has none. */
    public int maxSdkVersion = Integer.MAX_VALUE;
    /** android:usesPermissionFlags. */
    public int flags;
}
