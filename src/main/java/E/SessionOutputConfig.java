package E;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.List;

/**
 * One output of a camera session: its surface, the surfaces that share it, its surface group
 * and its dynamic range.
 */
public final class SessionOutputConfig extends app.async.CaptureStream {
    public final DeferrableSurface surface;
    public final List sharedSurfaces;
    public final Integer surfaceGroupId;
    public final DynamicRange dynamicRange;

    public SessionOutputConfig(DeferrableSurface surface, List sharedSurfaces, Integer surfaceGroupId, DynamicRange dynamicRange) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.surfaceGroupId = surfaceGroupId;
        this.dynamicRange = dynamicRange;
    }
}
