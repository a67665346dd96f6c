package errorview;

import android.view.View;

/** The included error view of a list page: its root and the retry button in it. */
public final class LayoutErrorBinding {
    public final Object container;
    public final Object retryButton;

    public LayoutErrorBinding(Object container, Object retryButton) {
        this.container = container;
        this.retryButton = retryButton;
    }

    /** Binds the included layout: its root, and the button with id retry_button. */
    public static LayoutErrorBinding bind(View view) {
        int id = com.elderex.toolbox.R.id.retry_button;
        View retryButton = view.findViewById(id);
        if (retryButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new LayoutErrorBinding(view, retryButton);
    }
}
