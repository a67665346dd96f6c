package media;

public final class MediaEntry {
    public Object details;
}
