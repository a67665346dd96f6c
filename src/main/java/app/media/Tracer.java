package app.media;

/**
 * Writes one log line of the sign-in SDK code. Levels are bit values: 1 verbose, 2 debug, 4 info,
 * 8 warn, 16 error, 32 the once-per-logger header.
 */
public abstract class Tracer {
    public abstract void trace(int level, Thread thread, long time, String tag, String message, Throwable error);

    /** One line: level letter, time, thread, tag, message, then the stack trace of any error. */
    public static String format(int level, Thread thread, long time, String tag, String message, Throwable error) {
        StringBuilder line = new StringBuilder();
        line.append(levelLetter(level)).append('/')
                .append(new java.text.SimpleDateFormat("yy.MM.dd.HH:mm:ss.SSS", java.util.Locale.US).format(new java.util.Date(time)))
                .append(" [").append(thread == null ? "N/A" : thread.getName()).append("][")
                .append(tag).append("] ").append(message).append('\n');
        if (error != null) {
            java.io.StringWriter stack = new java.io.StringWriter();
            error.printStackTrace(new java.io.PrintWriter(stack));
            line.append(stack);
        }
        return line.toString();
    }

    private static char levelLetter(int level) {
        switch (level) {
            case 1:
                return 'V';
            case 2:
                return 'D';
            case 4:
                return 'I';
            case 8:
                return 'W';
            case 16:
                return 'E';
            default:
                return 'A';
        }
    }
}
