package sa;

/**
 * Shape under a shrunk name, from ResponseHandler (app.adapter): the writer (kind 6) a connection
 * gets in front of it when the response body is sent chunked, writing through the given sink; the
 * app never reaches that branch.
 */
public class d_2 {
    public final E6.m_2 sink;
    public final int kind;

    public d_2(E6.m_2 sink, int kind) {
        this.sink = sink;
        this.kind = kind;
    }
}
