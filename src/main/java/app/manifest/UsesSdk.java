package app.manifest;

/** The uses-sdk element of the app's manifest. */
public final class UsesSdk {
    /** android:minSdkVersion. */
    public int minSdkVersion;
}
