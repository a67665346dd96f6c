package app.core;

import java.io.PrintStream;

public final class LogPrinter {
    // Prints the label followed by the value on one line.
    public static void print(String label, Object value, PrintStream out) {
        out.println(label + value);
    }
}
