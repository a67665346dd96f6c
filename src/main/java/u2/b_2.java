package u2;

/**
 * Told of each touch-down that TouchHandler passes on in its remaining modes.
 */
public interface b_2 {

    void a();
}
