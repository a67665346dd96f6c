package dynamicrange;

import screenorientation.OverlayPermissionCallback;

/**
 * The dynamic ranges used when the camera reports no profiles (below API 33, or none given).
 */
public final class DefaultDynamicRanges {
    public static final OverlayPermissionCallback INSTANCE = new OverlayPermissionCallback(new DefaultDynamicRanges());
}
