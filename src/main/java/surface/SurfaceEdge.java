package surface;

import android.util.Size;

/**
 * One edge of a surface node: its stream spec (the resolution), whether it carries a camera
 * transform, its settable surface, and whether a consumer was linked to it (once only). Closed
 * edges may not be linked.
 */
public class SurfaceEdge {
    public StreamSpec spec;
    public boolean hasCameraTransform;
    public boolean consumerLinked;
    public SettableSurface settableSurface;
    public boolean closed;

    public void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }

    /** The resolution the edge's stream has. */
    public static class StreamSpec {
        public Size resolution;
    }
}
