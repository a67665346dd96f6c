package v;

/**
 * The camera itself: w tells whether its use is enabled, z_3 its state, and I reopens it.
 */
public abstract class u_2 {

    public boolean w;

    public int z_3;

    public abstract void I(boolean fromScheduledReopen);
    /** Its use cases by id. */
    public E.UseCaseAttachState a;
    /** The repeating session kept for metering, or null. */
    public o6.a_2 q;
    /** Writes a debug line. */
    public abstract void s(String message, Throwable error);
    /** Updates the capture session to the attached use cases. */
    public abstract void K();

    /** The use case id of a metering session. */
    public static String v(o6.a_2 session) {
        return "MeteringRepeating" + session.hashCode();
    }
}
