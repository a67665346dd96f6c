package bridge;

/**
 * Script bridge of a QQ sign-in dialog, from DispatchRunnable (futures); kind picks its role.
 */
public final class ListenerAdapter {
    public final int kind;

    public ListenerAdapter(int kind) {
        this.kind = kind;
    }
}
