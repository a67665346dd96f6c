package t3;

/** Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A message to a target: a the target, d its type, e its payload; b marks it processed. */
public abstract class Y_2 {

    public Target a;
    public int d;
    public Object e;

    public abstract void b(boolean isDelivered);

    /** Handles a message. */
    public interface Target {

        void d(int messageType, Object payload) throws k_2;
    }
}
