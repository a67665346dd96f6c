package v;

/**
 * A task posted to a camera control's executor; kind 0 applies the session options.
 */
public final class i_2 implements Runnable {

    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((n_2) target).l();
                return;
        }
    }
}
