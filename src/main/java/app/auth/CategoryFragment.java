package app.auth;

/**
 * Shape from TaskDispatcher kind 3: the holder of a login dialog whose page the posted step loads
 * again (the dialog is an auth.AuthDialog).
 */
public final class CategoryFragment {
    public Object dialog;
}
