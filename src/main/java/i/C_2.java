package i;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The activity's compat delegate: w the action-mode bar, B the sub-decor, D the status guard, R0/S0 reused rects, I whether the top inset is kept, l its context. */
public class C_2 {
    public Context l;
    public View w;
    public ViewGroup B;
    public View D;
    public Rect R0;
    public Rect S0;
    public boolean I;
}
