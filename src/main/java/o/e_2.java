package o;

import android.os.Handler;

import java.util.ArrayList;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A cascading popup: g its handler, i its open sub-menus (o.d_2), A set while one closes. */
public class e_2 {
    public Handler g;
    public final ArrayList i = new ArrayList();
    public boolean A;
}
