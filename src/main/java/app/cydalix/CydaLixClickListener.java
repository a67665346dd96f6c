/*
 * Handles clicks on a number-conversion screen, with action choosing the effect. Action 0 closes
 * the screen. Action 1 empties and refocuses the input and hides the first result row. Actions 2
 * to 6 copy the simplified lowercase, simplified uppercase, simplified amount, traditional
 * lowercase and traditional uppercase results, each under a matching clipboard label. Any other
 * value, such as 7 or a negative number, copies the traditional amount.
 */
package app.cydalix;

import android.view.View;

import com.elderex.toolbox.functions.cydalix.CydaLixActivity;

public final class CydaLixClickListener implements View.OnClickListener {
    public final int action;
    public final CydaLixActivity activity;

    public CydaLixClickListener(final CydaLixActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final CydaLixActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                final String[] digitsSimplified = CydaLixActivity.digitsSimplified;
                activity.finish();
                break;
            }
            case 1: {
                // The field is cleared first and then refocused, so the user can type again
                // straight away; row1 is set to GONE, which hides it and frees its layout space.
                activity.binding.input.setText("");
                activity.binding.input.requestFocus();
                activity.binding.row1.setVisibility(View.GONE);
                break;
            }
            case 2: {
                // The label text is read when the click happens, so whatever result is currently
                // shown is what gets copied.
                activity.copyToClipboard("简体小写", activity.binding.label1.getText().toString());
                break;
            }
            case 3: {
                activity.copyToClipboard("简体大写", activity.binding.label2.getText().toString());
                break;
            }
            case 4: {
                activity.copyToClipboard("简体金额", activity.binding.label3.getText().toString());
                break;
            }
            case 5: {
                activity.copyToClipboard("繁体小写", activity.binding.label4.getText().toString());
                break;
            }
            case 6: {
                activity.copyToClipboard("繁体大写", activity.binding.label5.getText().toString());
                break;
            }
            default: {
                activity.copyToClipboard("繁体金额", activity.binding.label6.getText().toString());
                break;
            }
        }
    }
}
