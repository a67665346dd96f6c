package app.tag;

/**
 * The format of a caption track: its id, MIME type, selection flags, language, caption channel
 * and initialization data, taken from a builder.
 */
public class TagInfo {
    public final String id;
    public final String mimeType;
    public final Object flags;
    public final Object language;
    public final Object channel;
    public final Object initData;

    public TagInfo(TagInfoBuilder builder) {
        this.id = builder.id;
        this.mimeType = (String) builder.mimeType;
        this.flags = builder.flags;
        this.language = builder.language;
        this.channel = builder.channel;
        this.initData = builder.initData;
    }
}
