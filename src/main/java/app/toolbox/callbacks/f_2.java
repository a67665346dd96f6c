package app.toolbox.callbacks;

/** A callback of the ComponentHolder dismiss queue; a is the object its messages are about. */
public class f_2 {
    public Object a;
}
