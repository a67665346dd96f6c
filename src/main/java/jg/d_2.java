package jg;

import android.app.Activity;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The guide builder for an activity. */
public class d_2 extends kg.b_2 {
    public final Activity activity;

    public d_2(Activity activity) {
        this.activity = activity;
    }
}
