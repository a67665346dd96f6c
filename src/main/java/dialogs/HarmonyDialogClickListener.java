package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * One click listener for closing things, picked by kind: 0 dismisses the dialog it holds (the
 * close button of the HarmonyOS installation sheet); 16 and 17 finish the activity they hold (the
 * toolbar back arrows of the Baidu hot list and the rank list screens).
 */
public final class HarmonyDialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public HarmonyDialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            default:
                ((Activity) this.target).finish();
                return;
        }
    }
}
