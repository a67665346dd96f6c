package console;

import java.io.PrintStream;

/** Lines written to a print stream. */
public final class ConsoleWriter {
    private ConsoleWriter() {
    }

    /** Prints prefix followed by value as one line. */
    public static void printConcat(String prefix, String value, PrintStream out) {
        out.println(prefix + value);
    }
}
