package media;

/**
 * The data of a media source event.
 */
public class MediaEventData {
}
