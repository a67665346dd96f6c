package app.holder;

/** Holds a callback and its owner until a posted task lets go of both (shape: only the members used). */
public final class CallbackHolder {
    public Object callback;
    public Object owner;
}
