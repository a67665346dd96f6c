package o;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A sub-menu: A the menu it opened from, B the item that opened it. */
public abstract class C_2 extends MenuBuilder {
    public Parent A;
    public Item B;

    public C_2(Context context) {
        super(context);
    }

    /** k(): the root menu. */
    public interface Parent {

        Root k();
    }

    /** c(allMenusAreClosing): closes the menu. */
    public interface Root {

        void c(boolean allMenusAreClosing);
    }

    /** b: the item's id. */
    public static class Item {
        public int b;
    }
}
