package t3;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player: F is the flag a changed value is reported for, p its analytics collector, l its
 * listeners.
 */
public class e0_2 {

    public boolean F;

    public u3.b_2 p;

    public final CopyOnWriteArraySet l = new CopyOnWriteArraySet();

    /** The surface video is drawn on. */
    public Object x;

    /** The video listeners. */
    public final CopyOnWriteArraySet k = new CopyOnWriteArraySet();
}
