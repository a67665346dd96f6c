package s0;

import java.util.WeakHashMap;

/** Shape under a shrunk name for ViewCompat's internals; only the member app.navigation.BottomNavigationMenuView reads. */
public final class W_2 {

    /** The library's view-to-animator map (private there); app.navigation.BottomNavigationMenuView only reads it. */
    public static final WeakHashMap a = new WeakHashMap();
}
