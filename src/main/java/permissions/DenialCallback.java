package permissions;

/** Told that a permission was refused; never is true when the system will not ask again (shape: only the member implemented). */
public interface DenialCallback {
    void onPermissionDenied(boolean never);
}
