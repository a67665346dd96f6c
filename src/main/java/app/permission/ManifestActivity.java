package app.permission;

/** One activity element of the app's manifest, as the permission checks read it. */
public final class ManifestActivity {
    /** android:name. */
    public String name;
    /** android:supportsPictureInPicture. */
    public boolean supportsPictureInPicture;
}
