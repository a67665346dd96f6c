package format;

/**
 * The format of a track: its MIME type and the offset added to its sample times.
 */
public class TagInfo {
    public final String mimeType;

    public final long offsetUs;

    public TagInfo(TagInfoBuilder builder) {
        this.mimeType = builder.mimeType;
        this.offsetUs = builder.offsetUs;
    }

    /** A builder holding this format's fields, to build a changed copy. */
    public TagInfoBuilder buildUpon() {
        TagInfoBuilder builder = new TagInfoBuilder();
        builder.mimeType = mimeType;
        builder.offsetUs = offsetUs;
        return builder;
    }
}
