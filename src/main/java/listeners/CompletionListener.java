package listeners;

/** Told that a request body has been written out (shape: only the member called). */
public interface CompletionListener {
    void onComplete();
}
