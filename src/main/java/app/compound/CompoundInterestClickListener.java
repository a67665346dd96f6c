/*
 * Handles clicks on the compound interest screen by a type fixed at construction: 0 closes the
 * activity, 1 reads three text inputs, checks them and passes the parsed numbers to calculate, and
 * any other type opens a popup menu whose item clicks go to MenuClickListener with type 3.
 */
package app.compound;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.finance.CompoundInterestCalculatorActivity;

import app.habit.MenuClickListener;
import app.util.AppUtils;

public final class CompoundInterestClickListener implements View.OnClickListener {
    public final int type;
    public final CompoundInterestCalculatorActivity activity;

    public CompoundInterestClickListener(CompoundInterestCalculatorActivity compoundInterestCalculatorActivity, int type) {
        this.type = type;
        this.activity = compoundInterestCalculatorActivity;
    }

    @Override
    public final void onClick(View view) {
        CompoundInterestCalculatorActivity compoundInterestCalculatorActivity = this.activity;
        switch (this.type) {
            case 0: {
                compoundInterestCalculatorActivity.finish();
                return;
            }
            case 1: {
                String principalText = ((TextInputEditText) compoundInterestCalculatorActivity.binding.toolbar).getText().toString();
                String rateText = ((TextInputEditText) compoundInterestCalculatorActivity.binding.heartRateText).getText().toString();
                String yearsText = ((TextInputEditText) compoundInterestCalculatorActivity.binding.chart).getText().toString();
                // All three fields must be non-empty before parsing; if any is empty, a toast is
                // shown and calculate is not called.
                if (TextUtils.isEmpty(principalText) || TextUtils.isEmpty(rateText) || TextUtils.isEmpty(yearsText)) {
                    AppUtils.showFadingToast(compoundInterestCalculatorActivity.context, "请填写完整信息");
                    return;
                }
                // Principal and rate go through parseDouble and years through parseInt, so a rate
                // of "5" reaches calculate as 0.05, while years such as "2.5" throw and end in the
                // invalid-number toast.
                try {
                    // the rate is entered as a percentage
                    compoundInterestCalculatorActivity.calculate(Double.parseDouble(principalText), Double.parseDouble(rateText) / 100.0d, Integer.parseInt(yearsText));
                    return;
                } catch (NumberFormatException e) {
                    AppUtils.showFadingToast(compoundInterestCalculatorActivity.context, "请输入有效的数字");
                    return;
                }
            }
            default: {
                // The popup is anchored to the clicked view and is inflated from simple_popup_menu
                // each time it opens.
                PopupMenu popupMenu = new PopupMenu(compoundInterestCalculatorActivity, view);
                popupMenu.getMenuInflater().inflate(R.menu.simple_popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new MenuClickListener(compoundInterestCalculatorActivity, 3));
                popupMenu.show();
                return;
            }
        }
    }
}
