package text;

import android.widget.EditText;

import java.util.Calendar;

/** Reading an edit field, joining strings and setting calendar fields. */
public final class TextUtil {

    private TextUtil() {
    }

    /** The field's current text as a String. */
    public static String getText(EditText editText) {
        return String.valueOf(editText.getText());
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Sets two calendar fields and returns the resulting time in milliseconds. */
    public static long setFieldsAndGetMillis(Calendar calendar, int field1, int value1, int field2, int value2) {
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar.getTimeInMillis();
    }
}
