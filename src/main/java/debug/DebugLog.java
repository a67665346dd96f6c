package debug;

/**
 * Maps camera dynamic range profiles. The only factory, OverlayPermissionCallback.createMapper,
 * never returns one.
 */
public final class DebugLog {
}
