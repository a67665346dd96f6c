package L3;

import android.view.View;

/**
 * Shape under a shrunk name, from ActionHandler (app.adapter): an accessibility action on a view
 * (moving a bottom sheet to a state); c performs it and tells whether it was handled.
 */
public interface j {
    boolean c(View view);
}
