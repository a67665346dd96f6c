package o;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. An open sub-menu of a cascading popup: b its menu. */
public class d_2 {
    public Menu b;

    /** c(allMenusAreClosing): closes the menu. */
    public abstract static class Menu extends MenuBuilder {

        public Menu(Context context) {
            super(context);
        }

        public abstract void c(boolean allMenusAreClosing);
    }
}
