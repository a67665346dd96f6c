package app.permission;

/** One service element of the app's manifest, as the permission checks read it. */
public final class ManifestService {
    /** android:name. */
    public String name;
    /** android:permission. */
    public String permission;
}
