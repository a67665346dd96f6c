package app.typeloader;

/**
 * The camera's torch control: b the completer of the pending torch change, e the torch state
 * it waits for.
 */
public class t_2 {

    public Object b;

    public boolean e;
}
