package app.text;

import android.widget.EditText;

import com.google.android.material.chip.Chip;

import org.json.JSONObject;

import java.util.ArrayList;

import app.selection.OptionItem;

/** Reading input fields and building the messages and option lists shown from them. */
public final class TextInputUtil {

    private TextInputUtil() {
    }

    /** The field's current text as a String. */
    public static String getText(EditText editText) {
        return String.valueOf(editText.getText());
    }

    /** Appends {@code json.optString(key, fallback)} to the builder and returns the whole text. */
    public static String appendOptString(JSONObject json, String key, String fallback, StringBuilder builder) {
        builder.append(json.optString(key, fallback));
        return builder.toString();
    }

    /** Sets the chip's checked state and returns a new, empty option list for the caller to fill. */
    public static ArrayList<OptionItem> createList(Chip chip, boolean checked) {
        chip.setChecked(checked);
        return new ArrayList<>();
    }
}
