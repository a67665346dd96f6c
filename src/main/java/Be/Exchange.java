package Be;

/**
 * An HTTP/1 exchange as the http.stream sources and sinks use it: its connection, the buffered
 * source and sink of that connection, and its state (3 once a request body is written, 5 while a
 * response body is open, 6 once it is done). Only the members those classes read and write.
 */
public final class Exchange {
    public Object connection;
    public Object source;
    public Object sink;
    public int state;
}
