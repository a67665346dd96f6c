package app.widget;

import android.view.View;

/**
 * An action run on a view, answering whether it was handled (an accessibility action of a side
 * sheet moves it to a state).
 */
public interface Clock {
    boolean perform(View view);
}
