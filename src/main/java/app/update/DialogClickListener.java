package app.update;

import android.content.DialogInterface;

/**
 * A dialog button that does nothing beyond closing the dialog, which the dialog does by itself:
 * the slider or field it shows has already applied its value, or the button's real listener is
 * set after the dialog is shown.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind) {
        this.kind = kind;
        this.target = null;
    }

    public DialogClickListener(Object target) {
        this.kind = 0;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
