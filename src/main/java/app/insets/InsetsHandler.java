package app.insets;

import app.view.WindowInsetsState;

/**
 * Applies window insets once; consumed is set when it has done so.
 */
public abstract class InsetsHandler {

    public boolean consumed;

    public abstract void applyInsets(WindowInsetsState windowInsets, SavedViewState initialPadding);
}
