package F6;

/**
 * Told each chunk of a request body's data as it comes in.
 */
public interface BodyDataCallback {

    void onData(E6.BodySource emitter, E6.BodyChunks data);
}
