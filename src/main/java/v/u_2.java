package v;

/**
 * The camera itself: w tells whether its use is enabled, z_3 its state, and I reopens it.
 */
public abstract class u_2 {

    public boolean w;

    public int z_3;

    public abstract void I(boolean fromScheduledReopen);
}
