package app.permission;

/**
 * Told the outcome of a permission request; the hubs that serve a tool's permission requests
 * implement it and are handed to DialogManager.request.
 */
public interface PermissionCallback extends BaseCallback {
}
