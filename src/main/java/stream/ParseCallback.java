package stream;

/**
 * Receives a byte array read by a DataParser step.
 */
public interface ParseCallback {
    void onHeaderBytes(Object bytes);
}
