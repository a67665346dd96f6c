/*
 * Handles two kinds of click on the activity. Action 0 closes it, and any other value opens a
 * picker dialog that allows a single item and sends the pick to a MultiTypeCallback on the same
 * activity.
 */
package app.jaltato;

import android.view.View;

import com.elderex.toolbox.functions.jaltato.JaltaToActivity;

import app.image.DialogBuilder;
import app.ui.callbacks.MultiTypeCallback;

public final class JaltaToClickListener implements View.OnClickListener {
    public final int action;
    public final JaltaToActivity activity;

    public JaltaToClickListener(JaltaToActivity jaltaToActivity, int action) {
        this.action = action;
        this.activity = jaltaToActivity;
    }

    @Override
    public final void onClick(View view) {
        JaltaToActivity jaltaToActivity = this.activity;
        switch (this.action) {
            case 0:
                jaltaToActivity.finish();
                return;
            default:
                jaltaToActivity.getClass();

                // The mode, type, maximum count and listener are all set on the builder before
                // create() builds the dialog that show() then displays.
                DialogBuilder dialogBuilder = new DialogBuilder(jaltaToActivity);
                dialogBuilder.mode = 1;
                dialogBuilder.type = 2;
                dialogBuilder.setMaxCount(1);

                // The callback gets the activity and the code 9, and it receives whatever the
                // dialog returns.
                MultiTypeCallback callback = new MultiTypeCallback(jaltaToActivity, 9);
                dialogBuilder.listener = callback;

                dialogBuilder.create().show();
                return;
        }
    }
}
