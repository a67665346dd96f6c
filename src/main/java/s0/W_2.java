package s0;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import java.util.WeakHashMap;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. i(view): the view's root insets, unknown here (null); m(view, insets): the insets the view passes on. */
public final class W_2 {

    /** The library's view-to-animator map (private there); app.navigation.BottomNavigationMenuView only reads it. */
    public static final WeakHashMap a = new WeakHashMap();

    public static WindowInsetsCompat i(View view) {
        return null;
    }

    public static WindowInsetsCompat m(View view, WindowInsetsCompat insets) {
        return insets;
    }
}
