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

    /** Takes every image the reader still holds and closes it at once. */
    public void drain() {
        synchronized (lock) {
            androidx.camera.core.ImageProxy image;
            while ((image = reader.acquireNextImage()) != null) {
                image.close();
            }
        }
    }
}
