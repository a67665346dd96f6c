/*
 * Watches an EditText and acts on its text, with the behaviour chosen by the mode set through one
 * of two constructors. The meaning of owner, key and target changes with mode. In modes 0 and 1
 * they are a calculator activity, an answers key and the edited field. In mode 2 they are a
 * CallbackHolder, an error message and a string array. Each callback casts them according to mode,
 * so a watcher only works when built by the matching constructor.
 */
package app.calculator;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.functions.boyfriend.BoyfriendCalculatorActivity;
import com.elderex.toolbox.functions.girlfriend.GirlfriendCalculatorActivity;

import app.ThemedActivity;
import ui.support.CallbackHolder;

/**
 * Modes 0 and 1 store the number typed into a boyfriend or girlfriend calculator field;
 * any other mode shows an error when the input equals one of the given strings.
 */
public final class CalculatorInputWatcher implements TextWatcher {
    /**
     * Set to 2 only by the array constructor; the other constructor stores whatever number is
     * passed.
     */
    public final int mode;
    public final Object owner;
    /**
     * In modes 0 and 1 the answers-map key; in mode 2 the error text shown when the input matches.
     */
    public final String key;
    public final Object target;

    private final void onEditableCleared(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    private final void onBeforeChangeCount(int n, int n2, int n3, CharSequence charSequence) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        // Modes 0 and 1 do their work after the edit is applied, in afterTextChanged, so nothing
        // happens here.
        switch (this.mode) {
            case 0:
            case 1: {
                break;
            }
            default: {
                Object object;
                // Both sides are lower-cased before comparing, so typing "ABC" matches an entry
                // "abc".
                String string = charSequence.toString().toLowerCase();
                for (String string2 : (String[])this.target) {
                    // Empty entries are skipped, so they never match; the first matching entry
                    // sets the error and returns at once.
                    if (string2.isEmpty() || !string2.toLowerCase().equals(string)) continue;
                    object = (CallbackHolder)this.owner;
                    ((TextInputLayout)((CallbackHolder)object).secondary).setError(this.key);
                    return;
                }
                // No entry matched, so any earlier error is reset to an empty string.
                object = (CallbackHolder)this.owner;
                ((TextInputLayout)((CallbackHolder)object).secondary).setError("");
                break;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable object) {
        switch (this.mode) {
            case 0: {
                BoyfriendCalculatorActivity activity = (BoyfriendCalculatorActivity)this.owner;
                // A cleared field is stored as 0 rather than keeping its previous value in the
                // map.
                if (object.toString().isEmpty()) {
                    activity.answers.put(this.key, 0);
                    return;
                }
                try {
                    // Text like "12" stores 12. Text that is not an int, such as "-" or a number
                    // beyond int range, throws NumberFormatException.
                    activity.answers.put(this.key, Integer.parseInt(object.toString()));
                } catch (NumberFormatException e) {
                    ((EditText)this.target).setText("0");
                    // Setting the field to "0" above makes the watcher run again on the new text,
                    // which also stores 0. This put keeps the map at 0 either way.
                    activity.answers.put(this.key, 0);
                }
                return;
            }
            case 1: {
                // Same steps as mode 0, but against a GirlfriendCalculatorActivity's answers map.
                GirlfriendCalculatorActivity activity = (GirlfriendCalculatorActivity)this.owner;
                if (object.toString().isEmpty()) {
                    activity.answers.put(this.key, 0);
                    return;
                }
                try {
                    activity.answers.put(this.key, Integer.parseInt(object.toString()));
                } catch (NumberFormatException e) {
                    ((EditText)this.target).setText("0");
                    activity.answers.put(this.key, 0);
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    private final void onChangeCount(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void onReplaceRange(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void onDeleteRange(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void onInsertRange(int n, int n2, int n3, CharSequence charSequence) {
    }

    /**
     * For modes 0 and 1. The activity must be the calculator type that matches n, and the EditText
     * is the field being watched.
     */
    public CalculatorInputWatcher(ThemedActivity themedActivity, String string, EditText editText, int n) {
        this.mode = n;
        this.owner = themedActivity;
        this.key = string;
        this.target = editText;
    }

    /**
     * Always mode 2; string is the error message set when the input matches an entry of
     * stringArray.
     */
    public CalculatorInputWatcher(String[] stringArray, CallbackHolder callbackHolder, String string) {
        this.mode = 2;
        this.target = stringArray;
        this.owner = callbackHolder;
        this.key = string;
    }
}
