package c5;

import java.lang.ref.WeakReference;

/** One entry of the ComponentHolder dismiss queue (role 26). */
public final class SnackbarRecord {
    /** The entry's callback, held weakly. */
    public WeakReference callback;
    /** The duration: positive milliseconds, -1 short, -2 until dismissed, else long. */
    public int duration;
    /** Whether the timeout is paused. */
    public boolean paused;
}
