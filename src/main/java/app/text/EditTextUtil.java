package app.text;

import android.widget.CompoundButton;
import android.widget.TextView;

import chars.CharSet;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Small shared helpers: the text of an input field, an error message built from a prefix and a
 * JSON field, a message ending in a number, the n-th item from the end of a list, and a fresh
 * option list for a chip's drop-down.
 */
public final class EditTextUtil {

    private EditTextUtil() {
    }

    // ---- the text of an input field ----

    public static String getText(TextView view) {
        return String.valueOf(view.getText());
    }

    public static String textOf(TextView view) {
        return getText(view);
    }

    // ---- the prefix in the builder, then the JSON field's text or the fallback ----

    public static String appendOptString(JSONObject json, String key, String fallback, StringBuilder sb) {
        sb.append(json.optString(key, fallback));
        return sb.toString();
    }

    public static String appendJsonString(JSONObject json, String key, String fallback, StringBuilder sb) {
        return appendOptString(json, key, fallback, sb);
    }

    public static String buildMessage(JSONObject json, String key, String fallback, StringBuilder sb) {
        return appendOptString(json, key, fallback, sb);
    }

    public static String extractMessage(JSONObject json, String key, String fallback, StringBuilder sb) {
        return appendOptString(json, key, fallback, sb);
    }

    public static String getStringOr(JSONObject json, String key, String fallback, StringBuilder sb) {
        return appendOptString(json, key, fallback, sb);
    }

    public static String optMessage(JSONObject json, String key, String fallback, StringBuilder sb) {
        return appendOptString(json, key, fallback, sb);
    }

    // ---- a message ending in a number ----

    public static String appendNumber(long value, String prefix) {
        return prefix + value;
    }

    public static String concat(long value, String prefix) {
        return appendNumber(value, prefix);
    }

    // ---- lists ----

    /** The item {@code fromEnd} places from the end: 1 is the last one. */
    public static Object getFromEnd(int fromEnd, List list) {
        return list.get(list.size() - fromEnd);
    }

    public static Object getItem(int fromEnd, List list) {
        return getFromEnd(fromEnd, list);
    }

    /** Sets the chip's checked state and returns an empty list for its options. */
    public static ArrayList createOptionList(CompoundButton chip, boolean checked) {
        chip.setChecked(checked);
        return new ArrayList();
    }

    public static ArrayList createList(CompoundButton chip, boolean checked) {
        return createOptionList(chip, checked);
    }

    public static ArrayList createOptions(CompoundButton chip, boolean checked) {
        return createOptionList(chip, checked);
    }

    public static ArrayList newList(CompoundButton chip, boolean checked) {
        return createOptionList(chip, checked);
    }

    public static ArrayList newOptionList(CompoundButton chip, boolean checked) {
        return createOptionList(chip, checked);
    }

    // ---- characters ----

    public static boolean matches(CharSet set, char c) {
        return set.contains(c);
    }

    // ---- method descriptors: flags 1 to 4 pack (nullable, for erasure), 3 and 4 are for erasure ----

    public static boolean hasErasureFlag(int flags) {
        return flags == 3 || flags == 4;
    }

    // ---- a player listener's default answer to a message: nothing to do ----

    public static void handleDefault(app.player.PlayerListener listener, app.player.PlayerMessage message, int i) {
    }
}
