package app.insets;

import androidx.core.view.WindowInsetsCompat;

/** Told the window insets on each layout of the view it watches, with a copy of the view's padding before any insets. */
public interface InsetsCallback {
    void onInsets(WindowInsetsCompat insets, SavedViewState initialPadding);
}
