package E6;

/**
 * Shape under a shrunk name, from ResponseHandler (app.adapter), whose branch for it stands for
 * an HTTP library's response internals that the app's file share server never reaches: a sink
 * the response body is written to. d holds bytes not yet written, b how many may be buffered, c
 * the sink below it; a sets the callback told when it can take more, j the one told when it
 * closes.
 */
public class m_2 {
    public BodyChunks d;
    public int b;
    public m_2 c;
    public Object writableCallback;
    public Object closedCallback;

    public void a(Object callback) {
        this.writableCallback = callback;
    }

    public void j(Object callback) {
        this.closedCallback = callback;
    }
}
