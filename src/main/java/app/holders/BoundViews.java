package app.holders;

import android.view.View;
import android.view.ViewGroup;

/**
 * Views of a screen kept under neutral names; kind tells which screen filled them. Callers cast
 * each view to the type their layout gives it. Kind 21 is the text recognition result screen: four
 * action buttons, the image view (loader), the content layout and the toolbar.
 */
public final class BoundViews {
    public final int kind;
    public final ViewGroup root;
    public final Object tertiary;
    public final Object primary;
    public final Object holder;
    public final Object secondary;
    public final Object loader;
    public final Object content;
    public final Object toolbar;

    public BoundViews(ViewGroup root, View tertiary, View primary, View holder, View secondary, View loader, View content, View toolbar, int kind) {
        this.kind = kind;
        this.root = root;
        this.tertiary = tertiary;
        this.primary = primary;
        this.holder = holder;
        this.secondary = secondary;
        this.loader = loader;
        this.content = content;
        this.toolbar = toolbar;
    }
}
