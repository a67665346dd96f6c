package app.permission;

/** Told once whether every permission of a request is granted. */
public interface BaseCallback {
    void onPermissionResult(boolean granted);
}
