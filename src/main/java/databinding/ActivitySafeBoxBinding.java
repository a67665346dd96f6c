package databinding;

/**
 * Views of the safe box screen, kept as Object; callers cast them. data is the binding of the
 * empty-state view, top the toolbar.
 */
public final class ActivitySafeBoxBinding {
    public final Object toolbar;
    public final android.view.View fab;
    public final Object root;
    public final Object data;
    public final Object add;
    public final android.view.View progressBar;
    public final android.view.View recyclerView;
    public final Object top;

    public ActivitySafeBoxBinding(Object root, Object emptyBinding, Object add, Object progressBar, Object recyclerView, Object toolbar) {
        this.root = root;
        this.data = emptyBinding;
        this.add = add;
        this.progressBar = (android.view.View) progressBar;
        this.recyclerView = (android.view.View) recyclerView;
        this.top = toolbar;
        this.toolbar = toolbar;
        this.fab = (android.view.View) add;
    }
}
