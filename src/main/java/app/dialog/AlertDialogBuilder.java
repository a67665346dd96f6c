package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Material alert dialog builder whose message, cancelable flag, dismiss listener and item list
 * may also be set through params; they are applied when the dialog is created.
 */
public class AlertDialogBuilder extends MaterialAlertDialogBuilder {
    public final AlertParams params = new AlertParams();

    public AlertDialogBuilder(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }

    @Override
    public AlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertDialogBuilder setView(View view) {
        super.setView(view);
        return this;
    }

    @Override
    public AlertDialog create() {
        AlertParams p = params;
        if (p.message != null) {
            super.setMessage(p.message);
        }
        if (!p.cancelable) {
            super.setCancelable(false);
        }
        if (p.onDismissListener != null) {
            super.setOnDismissListener(p.onDismissListener);
        }
        if (p.items != null) {
            if (p.isSingleChoice) {
                super.setSingleChoiceItems(p.items, p.checkedItem, p.onClickListener);
            } else {
                super.setItems(p.items, p.itemClickListener != null ? p.itemClickListener : p.onClickListener);
            }
        }
        return super.create();
    }
}
