package format;

/**
 * The fields a TagInfo is built from. offsetUs is Long.MAX_VALUE while sample times are not offset.
 */
public class TagInfoBuilder {
    public String mimeType;

    public long offsetUs = Long.MAX_VALUE;
}
