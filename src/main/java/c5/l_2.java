package c5;

import java.lang.ref.WeakReference;

/** One entry of the ComponentHolder dismiss queue (role 26). */
public final class l_2 {
    /** The entry's callback, held weakly. */
    public WeakReference a;
    /** The duration: positive milliseconds, -1 short, -2 until dismissed, else long. */
    public int b;
    /** Whether the timeout is paused. */
    public boolean c;
}
