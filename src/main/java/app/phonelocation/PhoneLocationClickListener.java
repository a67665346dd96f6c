package app.phonelocation;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elderex.toolbox.functions.phonelocation.PhoneLocationActivity;
import android.content.Context;

/**
 * One listener class serves every button on the phone-location screen. Mode picks the action, so
 * each view must be given its own mode.
 */
public final class PhoneLocationClickListener implements View.OnClickListener {
    public final int mode;

    public final PhoneLocationActivity activity;

    public PhoneLocationClickListener(PhoneLocationActivity phoneLocationActivity, int mode) {
        this.mode = mode;
        this.activity = phoneLocationActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Modes 0 to 3 copy the province, carrier, area code and city fields, the rows the
            // result gives these modes. The text is read at click time, so whatever the screen
            // shows then is copied.
            case 0:
                activity.copyText("省份", activity.binding.provinceText.getText().toString());
                return;
            case 1:
                activity.copyText("运营商", activity.binding.carrierText.getText().toString());
                return;
            case 2:
                activity.copyText("区号", activity.binding.areaCodeText.getText().toString());
                return;
            case 3:
                activity.copyText("城市", activity.binding.cityText.getText().toString());
                return;
            case 4:
                PhoneLocationActivity screen = activity;
                screen.finish();
                return;
            // Clears the number and puts focus back so a new one can be typed.
            case 5:
                activity.binding.phoneInput.setText("");
                activity.binding.phoneInput.requestFocus();
                return;
            // The query starts before focus is cleared and the keyboard closed. A missing input
            // service only skips the hide.
            case 6:
                PhoneLocationActivity queryScreen = activity;
                queryScreen.queryLocation();
                activity.binding.phoneInput.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.binding.phoneInput.getWindowToken(), 0);
                }
                return;
            // Any mode not listed above, negative ones included, copies the number field.
            default:
                activity.copyText("号码", activity.binding.phoneText.getText().toString());
                return;
        }
    }
}
