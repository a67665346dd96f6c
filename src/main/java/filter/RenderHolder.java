package filter;

/**
 * A filter preview's render side, from DispatchRunnable (futures): holder is the FilterHolder of
 * the screen it renders for.
 */
public class RenderHolder {
    public Object holder;
}
