package app.voice;

/**
 * Plain data row of the voice list; every field is null until set.
 */
public final class VoiceItem {
    public String id;
    public String name;
    public String subtitle;
    public String code;
    public String thumb;
    public String url;
}
