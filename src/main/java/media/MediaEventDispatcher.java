package media;

/**
 * Hands a media source's events to its listeners; index is the window the source plays in.
 */
public class MediaEventDispatcher {
    public int index;
}
