package F6;

/**
 * Data callback of a request body part, from CallbackDispatcher (app.cache2): the file share server
 * hands each chunk to onData, which hands on to onEvent.
 */
public interface ResultCallback extends BodyDataCallback {
    void onEvent(E6.BodySource request, E6.BodyChunks data);

    @Override
    default void onData(E6.BodySource emitter, E6.BodyChunks data) {
        onEvent(emitter, data);
    }
}
