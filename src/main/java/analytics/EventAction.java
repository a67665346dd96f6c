package analytics;

/** What an analytics event tells its listeners; kind picks the listener method. */
public final class EventAction {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }
}
