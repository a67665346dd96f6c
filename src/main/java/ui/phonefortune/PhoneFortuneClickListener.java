/*
 * Shared click handler for PhoneFortuneActivity buttons, selected by the action number from the
 * constructor.
 */
package ui.phonefortune;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.phonefortune.PhoneFortuneActivity;

public final class PhoneFortuneClickListener implements View.OnClickListener {
    /**
     * 0 closes the activity, 1 runs the fortune query, and any other value resets the form.
     */
    public final int action;
    public final PhoneFortuneActivity activity;

    public PhoneFortuneClickListener(PhoneFortuneActivity phoneFortuneActivity,
                                     int i) {
        this.action = i;
        this.activity = phoneFortuneActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhoneFortuneActivity phoneFortuneActivity = this.activity;
        switch (this.action) {
            case 0:
                phoneFortuneActivity.finish();
                return;
            case 1:
                phoneFortuneActivity.queryFortune();
                return;
            // Reset empties the bottomLeftCorner text field and hides the leftEdge layout, leaving
            // the activity open.
            default:
                ((TextInputEditText) phoneFortuneActivity.binding.bottomLeftCorner).setText("");
                ((LinearLayout) phoneFortuneActivity.binding.leftEdge).setVisibility(View.GONE);
                return;
        }
    }
}
