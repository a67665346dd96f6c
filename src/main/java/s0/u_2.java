package s0;

import android.view.View;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Told the window insets a view receives; returns the insets to pass on. */
public interface u_2 {

    D0_2 r(View view, D0_2 insets);
}
