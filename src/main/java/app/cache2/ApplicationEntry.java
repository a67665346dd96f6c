package app.cache2;

/** The application element of the app's manifest, as the permission checks read it. */
public final class ApplicationEntry {
    /** android:requestLegacyExternalStorage. */
    public boolean requestLegacyExternalStorage;
}
