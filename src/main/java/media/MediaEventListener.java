package media;

/**
 * Told of an event of a media source: the index of the window it belongs to, where it happened
 * and its data.
 */
public interface MediaEventListener {
    void onEvent(int index, MediaEventInfo info, MediaEventData data);
}
