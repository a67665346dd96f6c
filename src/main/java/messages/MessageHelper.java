package messages;

import android.content.Context;
import android.widget.Toast;

import java.io.PrintStream;

/**
 * Builds a message from a prefix and a value, and prints or shows it.
 */
public final class MessageHelper {

    private MessageHelper() {
    }

    /** Prints prefix and value as one line. */
    public static void printConcat(String prefix, String value, PrintStream out) {
        out.println(prefix + value);
    }

    /** Appends the value to the message and shows it as a short toast. */
    public static void toastAppended(StringBuilder message, String value, Context context) {
        message.append(value);
        Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show();
    }
}
