package app.permission;

import java.util.ArrayList;

/** Told once whether every permission of a request is granted. */
public interface BaseCallback {
    void onPermissionResult(boolean granted);

    /** The permissions refused; never is true when the system will not ask again. */
    default void onDenied(ArrayList<String> permissions, boolean never) {
    }

    /** Told the updated list of a request's permissions; hubs that keep no list leave it out. */
    default void onListUpdated(ArrayList list, boolean never) {
    }

    /** Told the granted list of a request's permissions; hubs that keep no list leave it out. */
    default void onCaptureResults(ArrayList list, boolean granted) {
    }
}
