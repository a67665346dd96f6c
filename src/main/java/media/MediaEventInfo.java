package media;

/**
 * Where a media source event happened.
 */
public class MediaEventInfo {
}
