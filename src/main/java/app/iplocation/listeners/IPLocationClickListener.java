/*
 * One click listener class serves several controls of IPLocationActivity, with the mode given at
 * construction choosing the action. Modes 0 to 4 copy the text of one result label to the
 * clipboard under a matching label name; 5 closes the activity; 6 hides the keyboard and then
 * calls queryLocation with an empty string; 7 clears the input and focuses it again; and any other
 * mode calls searchIp.
 */
package app.iplocation.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elderex.toolbox.functions.iplocation.IPLocationActivity;
import android.content.Context;

/**
 * IP位置点击监听器
 */
public final class IPLocationClickListener implements View.OnClickListener {
    public final int mode;
    public final IPLocationActivity activity;

    public IPLocationClickListener(IPLocationActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Copies the label's current text, whatever it shows at click time, even if it is
            // empty.
            case 0 -> this.activity.copyToClipboard("IP类型", this.activity.binding.label1.getText().toString());
            case 1 -> this.activity.copyToClipboard("IP地址", this.activity.binding.label2.getText().toString());
            case 2 -> this.activity.copyToClipboard("省份", this.activity.binding.label3.getText().toString());
            case 3 -> this.activity.copyToClipboard("城市", this.activity.binding.label4.getText().toString());
            case 4 -> this.activity.copyToClipboard("运营商", this.activity.binding.label5.getText().toString());
            case 5 -> {
                IPLocationActivity activity = this.activity;
                activity.finish();
            }
            case 6 -> {
                // Focus is cleared first, and the keyboard is hidden only if the input method
                // service is available.
                this.activity.binding.input.clearFocus();
                IPLocationActivity activity2 = this.activity;
                InputMethodManager inputMethodManager = (InputMethodManager) activity2.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.activity.binding.input.getWindowToken(), 0);
                }
                this.activity.queryLocation("");
            }
            case 7 -> {
                // Clearing and refocusing the field makes it ready for a new address.
                this.activity.binding.input.setText("");
                this.activity.binding.input.requestFocus();
            }
            // Handles every mode above 7 as well as any negative mode.
            default -> {
                IPLocationActivity activity3 = this.activity;
                activity3.searchIp();
            }
        }
    }
}
