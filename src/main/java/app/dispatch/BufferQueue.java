package app.dispatch;

import androidx.camera.core.impl.ImageReaderProxy;

/**
 * An image reader that counts the images it has handed out and not yet had back; the count and
 * the reader are read under lock.
 */
public class BufferQueue implements app.async.StateEvent {
    public final Object lock = new Object();
    public ImageReaderProxy reader;
    public int acquiredCount;
}
