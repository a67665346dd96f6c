/*
 * Handles a dialog button click, picking the behavior from type and reading host, fieldOne and
 * fieldTwo as the views and values that dialog needs. Depending on type, it checks in a habit
 * amount, sets a call delay in minutes, combines intent flags from checkboxes, replaces text in an
 * editor, or saves a province and city and then fetches weather. Each branch casts its objects
 * without checking, so the constructor's arguments must match the chosen type.
 */
package app.habit;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.dispatch3.ActionHandler;
import app.util.AppUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.TextEditor.TextEditorActivity;
import com.elderex.toolbox.functions.call.CallConfigActivity;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;
import com.elderex.toolbox.functions.universalshortcut.IntentEditorActivity;
import com.elderex.toolbox.functions.weather.WeatherActivity;

import java.util.Date;
import java.util.Map;
import java.util.Set;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int type;
    public final Object fieldOne;
    public final Object fieldTwo;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it; case 1 treats it as
     * an EditText, and the other cases treat it as an activity.
     */
    public final KeyEvent.Callback host;

    public DialogClickListener2(KeyEvent.Callback callback, Object first, Object second, int type) {
        this.type = type;
        this.host = callback;
        this.fieldOne = first;
        this.fieldTwo = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object second = this.fieldTwo;
        Object first = this.fieldOne;
        KeyEvent.Callback callback = this.host;
        switch (this.type) {
            case 0:
                Date date = (Date) second;
                int i2 = HabitDetailActivity.initialIndex;
                HabitDetailActivity habitDetailActivity = (HabitDetailActivity) callback;
                habitDetailActivity.getClass();
                // Empty input shows a toast and returns without checking in; non-numeric text is
                // caught by the handler below.
                String amountText = ((AppCompatEditText) first).getText().toString();
                if (amountText.isEmpty()) {
                    AppUtils.showFadingToast(habitDetailActivity, "\u8bf7\u8f93\u5165\u5b8c\u6210\u6570\u91cf");
                    return;
                }
                try {
                    // parseFloat accepts forms such as 2.5 or 1e2; only NumberFormatException is
                    // handled.
                    habitDetailActivity.checkIn(date, Float.parseFloat(amountText));
                    return;
                } catch (NumberFormatException unused) {
                    AppUtils.showFadingToast(habitDetailActivity, "\u8bf7\u8f93\u5165\u6709\u6548\u6570\u5b57");
                    return;
                }
            case 1:
                ActionHandler actionHandler = (ActionHandler) first;
                // Empty input returns silently here, while case 0 shows a toast for it.
                String input = ((EditText) callback).getText().toString();
                if (input.isEmpty()) {
                    return;
                }
                try {
                    int minutes = Integer.parseInt(input);
                    CallConfigActivity callConfigActivity = (CallConfigActivity) actionHandler.target;
                    // parseInt accepts negatives such as -5, which are stored and shown as given;
                    // the label ends with the fixed suffix appended to the number.
                    callConfigActivity.delayMinutes = minutes;
                    ((TextView) callConfigActivity.binding.timeText).setText(minutes + " \u5206\u949f\u540e");
                    return;
                } catch (NumberFormatException unused) {
                    // The toast's context comes from fieldTwo in this case, not from the host.
                    AppUtils.showFadingToast((Context) second, "\u8bf7\u8f93\u5165\u6709\u6548\u7684\u6570\u5b57");
                    return;
                }
            case 2:
                IntentEditorActivity intentEditorActivity = (IntentEditorActivity) callback;
                // flags is reset first so that unchecked boxes clear bits from an earlier choice.
                // Each checked index ORs in the int at the same index of fieldTwo; for example,
                // checks at 0 and 2 with values 1, 2, 4 give 5.
                intentEditorActivity.flags = 0;
                for (int index = 0; index < ((boolean[]) first).length; index++) {
                    if (((boolean[]) first)[index]) {
                        intentEditorActivity.flags = ((int[]) second)[index] | intentEditorActivity.flags;
                    }
                }
                StringBuilder sb = new StringBuilder();
                if (intentEditorActivity.flags != 0) {
                    // Adds the name of every flagNames entry whose key shares any bit with flags,
                    // one per line in the map's iteration order.
                    for (Map.Entry entry : IntentEditorActivity.flagNames.entrySet()) {
                        if ((intentEditorActivity.flags & ((Integer) entry.getKey()).intValue()) != 0) {
                            if (sb.length() > 0)
                                sb.append("\n");
                            sb.append((String) entry.getValue());
                        }
                    }
                } else {
                    // With no bits set, a fixed placeholder is shown instead of an empty value.
                    sb.append("\u672a\u8bbe\u7f6e");
                }
                intentEditorActivity.setItemValue("Flags", sb.toString());
                return;
            case 3:
                TextEditorActivity textEditorActivity = (TextEditorActivity) callback;
                textEditorActivity.getClass();
                String search = ((TextInputEditText) first).getText().toString();
                String replacement = ((TextInputEditText) second).getText().toString();
                // String.replace swaps every literal occurrence without regex; an empty search
                // inserts the replacement around every character.
                String replacedText = ((EditText) textEditorActivity.binding.primary).getText().toString().replace(search, replacement);
                ((EditText) textEditorActivity.binding.primary).setText(replacedText);
                ((EditText) textEditorActivity.binding.primary).setSelection(replacedText.length());
                return;
            default:
                WeatherActivity weatherActivity = (WeatherActivity) callback;
                weatherActivity.getClass();
                String province = ((AutoCompleteTextView) first).getText().toString();
                String city = ((AutoCompleteTextView) second).getText().toString();
                // Both fields must be non-empty. Both are stored before the fetch starts, so the
                // choice is kept whatever the fetch does.
                if (province.isEmpty() || city.isEmpty()) {
                    AppUtils.showFadingToast(weatherActivity, "\u8bf7\u9009\u62e9\u7701\u4efd\u548c\u57ce\u5e02");
                    return;
                }
                weatherActivity.store.putString("province", province);
                weatherActivity.store.putString("city", city);
                weatherActivity.fetchWeatherByCity(province, city);
                return;
        }
    }
}
