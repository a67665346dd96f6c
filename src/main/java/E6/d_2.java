package E6;

/**
 * Shape under a shrunk name, from ResponseHandler (app.adapter), whose branch for it stands for
 * an HTTP library's connection internals that the app's file share server never reaches: the
 * socket a response is written to. i and m are its data and end callbacks, h the writer in front
 * of it, d the server loop it runs on; close closes it.
 */
public class d_2 extends m_2 {
    public Object i;
    public Object m;
    public Object h;
    public Loop d;
    public boolean closed;

    public void close() {
        closed = true;
    }

    /** The server loop; c runs a task on it. */
    public static class Loop {
        public void c(Runnable task) {
            task.run();
        }
    }
}
