/*
 * One click listener class serves three buttons on the lookup screen, with mode choosing the
 * action: close the screen, run a search, or clear the query.
 */
package app.telrilor;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.telrilor.TelriLorActivity;

public final class TelriLorClickListener implements View.OnClickListener {
    public final TelriLorActivity activity;
    public final int mode;

    public TelriLorClickListener(TelriLorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TelriLorActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Hands off to the activity, which reads the query and starts loading.
                activity.onSearch();
                return;
            default:
                ((TextInputEditText) activity.binding.searchInput).setText("");
                return;
        }
    }
}
