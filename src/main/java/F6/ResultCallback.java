package F6;

/**
 * Data callback of a request body part, from CallbackDispatcher (app.cache2): the file share server
 * hands each chunk to f, which hands on to onEvent.
 */
public interface ResultCallback extends b_2 {
    void onEvent(E6.p_2 request, E6.n_2 data);

    @Override
    default void f(E6.p_2 emitter, E6.n_2 data) {
        onEvent(emitter, data);
    }
}
