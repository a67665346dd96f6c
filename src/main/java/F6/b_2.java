package F6;

/**
 * Told each chunk of a request body's data as it comes in.
 */
public interface b_2 {

    void f(E6.p_2 emitter, E6.n_2 data);
}
