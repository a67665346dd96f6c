package surface;

import android.graphics.Rect;
import android.util.Size;

import app.async.CameraHandle;

import com.google.common.util.concurrent.ListenableFuture;

import futures.FutureUtils;
import futures.Transformer;

/**
 * Once an output edge's surface is there, describes it as a surface output for the processor: the
 * surface with the edge, format, resolution, crop, rotation, mirroring and camera it was linked
 * with.
 */
public final class SurfaceOutputFunction implements Transformer {
    public final SurfaceEdge edge;
    public final SettableSurface settableSurface;
    public final int format;
    public final Size resolution;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean mirroring;
    public final CameraHandle camera;

    public SurfaceOutputFunction(SurfaceEdge edge, SettableSurface settableSurface, int format, Size resolution, Rect cropRect, int rotationDegrees, boolean mirroring, CameraHandle camera) {
        this.edge = edge;
        this.settableSurface = settableSurface;
        this.format = format;
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
        this.camera = camera;
    }

    @Override
    public ListenableFuture apply(Object surface) {
        return FutureUtils.immediateFuture(new SurfaceOutput(surface, this));
    }

    /** A linked output surface and how it was linked. */
    public static final class SurfaceOutput {
        public final Object surface;
        public final SurfaceOutputFunction config;

        public SurfaceOutput(Object surface, SurfaceOutputFunction config) {
            this.surface = surface;
            this.config = config;
        }
    }
}
