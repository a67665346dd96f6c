package app.view;

import android.view.View;

/**
 * Told the window insets of a view; returns the insets to pass on.
 */
public interface InsetsListener {

    WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState windowInsets);
}
