package p3;

import android.content.Intent;
import android.view.View;

/**
 * Shape under a shrunk name, from CallbackDispatcher (app.cache2); only the members it implements:
 * performAction the swipe-to-dismiss accessibility action on a view, startForResult starting an
 * activity for a result on behalf of its target.
 */
public interface d_2 {
    boolean performAction(View view);

    void startForResult(Intent intent, int requestCode);
}
