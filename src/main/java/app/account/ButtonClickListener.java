package app.account;

import android.view.View;

import com.elderex.toolbox.user.rechargeActivity;

/**
 * One listener class serves the recharge page's buttons, and mode selects the action.
 * Kind 3 is the toolbar's navigation (back) button and closes the page. Kinds 0 to 2
 * (the toggle button, the action button and the header's open/renew button) start the
 * purchase, which the code does not show; they do nothing here and no payment is made.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final rechargeActivity activity;

    public ButtonClickListener(rechargeActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 3:
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
