package app.media;

/** Settings of the sign-in SDK's file log. */
public final class TraceConfig {
    /** Characters collected before the file tracer writes them out. */
    public static int bufferSize = 8192;

    private TraceConfig() {
    }
}
