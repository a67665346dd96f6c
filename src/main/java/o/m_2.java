package o;

import android.view.MenuItem;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. An item of a menu. */
public interface m_2 extends MenuItem {
}
