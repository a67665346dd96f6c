package functional;

/**
 * Receives one value.
 */
public interface Consumer2 {
    void accept(Object value);
}
