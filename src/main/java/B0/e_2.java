package B0;

/**
 * Shape under a shrunk name, from ResponseHandler (app.adapter): the task (kind 14) posted to the
 * server loop once a response's head is written and the response is not ended yet; it tells the
 * writable callback handed to the response's sink that the body may be written. The app never
 * reaches that branch.
 */
public class e_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public e_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        K6.FileShareResponse response = (K6.FileShareResponse) ((app.adapter.ResponseHandler) owner).target;
        Object callback = response.g == null ? null : response.g.writableCallback;
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
