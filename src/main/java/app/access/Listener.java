package app.access;

import java.util.ArrayList;

/**
 * Told how a permission request ended when not everything was granted: the refused permissions
 * with whether the system will ask again, or only whether the refusal is for good.
 */
public interface Listener {
    void onPermissionsResult(ArrayList permissions, boolean never);

    void onPermissionDenied(boolean never);
}
