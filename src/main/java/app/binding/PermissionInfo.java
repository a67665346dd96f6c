package app.binding;

import app.cache2.ApplicationEntry;
import app.manifest.UsesSdk;
import app.permission.ManifestActivity;
import app.permission.ManifestPermission;
import app.permission.ManifestService;

import java.util.ArrayList;

/** What the permission checks read from the app's manifest. */
public final class PermissionInfo {
    public final ArrayList<ManifestPermission> permissions = new ArrayList<>();
    public final ArrayList<ManifestActivity> activities = new ArrayList<>();
    public final ArrayList<ManifestService> services = new ArrayList<>();
    /** The application element, or null when the manifest has none. */
    public ApplicationEntry application;
    /** The uses-sdk element, or null when the manifest has none. */
    public UsesSdk usesSdk;
}
