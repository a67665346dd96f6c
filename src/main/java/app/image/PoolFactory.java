package app.image;

/**
 * Makes a new object for a pool each time one is asked for.
 */
public interface PoolFactory {

    Object create();
}
