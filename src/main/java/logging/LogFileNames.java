package logging;

/**
 * The file in the external cache directory where usage events wait until they are sent. The
 * writer and the reader use the two names for the same file.
 */
public final class LogFileNames {

    public static final String eventFileName = "event_log.txt";
    public static final String fileName = eventFileName;

    private LogFileNames() {
    }
}
