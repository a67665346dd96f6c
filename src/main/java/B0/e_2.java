package B0;

/**
 * Shape under a shrunk name, from ResponseHandler (app.adapter): the task (kind 14) posted to the
 * server loop to end a response once its head is written; the app never reaches that branch.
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
    }
}
