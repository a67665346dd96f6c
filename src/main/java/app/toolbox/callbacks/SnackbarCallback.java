package app.toolbox.callbacks;

/** A callback of the ComponentHolder dismiss queue; bar is the object its messages are about. */
public class SnackbarCallback {
    public Object bar;
}
