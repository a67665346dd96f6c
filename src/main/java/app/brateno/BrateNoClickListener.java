/*
 * Routes clicks on the BrateNoActivity screen by a mode fixed at construction. Modes 0 and 1, and
 * any mode the switch does not list, copy the current text of a result label under a label name.
 * Mode 2 closes the screen, mode 3 empties the phone input, and mode 4 starts a query and
 * dismisses the keyboard.
 */
package app.brateno;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.brateno.BrateNoActivity;

public final class BrateNoClickListener implements View.OnClickListener {
    public final int mode;
    public final BrateNoActivity activity;

    public BrateNoClickListener(BrateNoActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BrateNoActivity activity = this.activity;
        // Any mode outside 0–4, for example 5, falls past the switch and copies the province text.
        switch (mode) {
            case 0:
                this.activity.copyToClipboard("城市", this.activity.binding.cityText.getText().toString());

                return;
            case 1:
                this.activity.copyToClipboard("运营商", this.activity.binding.carrierText.getText().toString());

                return;
            case 2:
                activity.finish();

                return;
            case 3:
                // Clearing the field and then requesting focus leaves the cursor in the empty
                // phone input, ready for a new number.
                this.activity.binding.phoneInput.setText("");
                this.activity.binding.phoneInput.requestFocus();

                return;
            case 4:
                // The query starts before focus is dropped. Hiding the keyboard needs the field's
                // window token, and the null check skips that step when no input service is
                // available.
                activity.queryHarassment();
                activity.binding.phoneInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏输入法
                if (imm != null) {
                    imm.hideSoftInputFromWindow(activity.binding.phoneInput.getWindowToken(), 0);
                }
                return;
        }

        this.activity.copyToClipboard("省份", this.activity.binding.provinceText.getText().toString());
    }
}
