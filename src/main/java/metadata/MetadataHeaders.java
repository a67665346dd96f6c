package metadata;

/**
 * The stream metadata headers (name, genre, URL, bitrate) a server sent with a progressive
 * stream; when present, app.ui.TaskRunnable 27 treats the stream as unseekable.
 */
public final class MetadataHeaders {
}
