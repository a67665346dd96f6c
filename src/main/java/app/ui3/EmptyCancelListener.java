/*
 * A cancel listener with an empty body, so cancelling a dialog starts no action here.
 */
package app.ui3;

import android.content.DialogInterface;

public final class EmptyCancelListener implements DialogInterface.OnCancelListener {
    public EmptyCancelListener() {
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
