package app.accessibility;

import android.view.View;

/** An accessibility action on a view; returns whether it was handled. */
public interface ViewCommand {
    boolean moveToPreviousPage(View view);
}
