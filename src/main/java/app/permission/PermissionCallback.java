package app.permission;

/**
 * Told the outcome of a permission request; the hubs that serve a tool's permission requests
 * implement it and are handed to DialogManager.request.
 */
public interface PermissionCallback extends BaseCallback {

    /** Told that the request was refused. */
    default void onPermissionDenied() {
    }

    /** A refusal reaches onPermissionDenied; hubs that act on a grant override this. */
    @Override
    default void onPermissionResult(boolean granted) {
        if (!granted) {
            onPermissionDenied();
        }
    }
}
