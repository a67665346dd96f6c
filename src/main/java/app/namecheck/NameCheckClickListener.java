/*
 * Handles every button on the name-lookup screen through one listener class, choosing the action
 * from the mode given to the constructor. Modes 0 to 2 copy a result field to the clipboard with a
 * label, 3 closes the screen, 4 clears the name input and focuses it, 5 runs the lookup, and any
 * other value copies the name. The binding field names do not match what the labels say they hold,
 * so the mode-to-view mapping below is what decides behaviour.
 */
package app.namecheck;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.namecheck.NameCheckActivity;

public final class NameCheckClickListener implements View.OnClickListener {
    public final int mode;
    public final NameCheckActivity activity;

    public NameCheckClickListener(NameCheckActivity nameCheckActivity, int mode) {
        this.mode = mode;
        this.activity = nameCheckActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NameCheckActivity activity = this.activity;
        // The labels passed to copyToClipboard are the same-name count nationwide, the male share
        // and the female share. The view each one reads from is fixed by the binding field named
        // on that line.
        switch (this.mode) {
            case 0:
                activity.copyToClipboard("全国同名人数", activity.binding.rowLightness.getText().toString());
                return;
            case 1:
                activity.copyToClipboard("男性占比", ((TextView) activity.binding.previewImage).getText().toString());
                return;
            case 2:
                activity.copyToClipboard("女性占比", activity.binding.rowSaturation.getText().toString());
                return;
            case 3:
                activity.finish();
                return;
            case 4:
                ((TextInputEditText) activity.binding.rowAlpha).setText("");
                ((TextInputEditText) activity.binding.rowAlpha).requestFocus();
                return;
            case 5:
                activity.checkName();
                return;
            // Any mode outside 0 to 5 lands here rather than being rejected.
            default:
                activity.copyToClipboard("姓名", ((TextView) activity.binding.rowRgb).getText().toString());
                return;
        }
    }
}
