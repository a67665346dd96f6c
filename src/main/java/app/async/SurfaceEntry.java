package app.async;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An observer's entry in a camera state observable: released is cleared when the entry is
 * removed, so it passes no more values on.
 */
public class SurfaceEntry {
    public final AtomicBoolean released = new AtomicBoolean(true);
}
