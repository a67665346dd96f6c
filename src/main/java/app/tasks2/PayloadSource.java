package app.tasks2;

/** Holds the receiver that a kind-0 UiTask hands its int and payload to. */
public class PayloadSource {
    public Object receiver;
}
