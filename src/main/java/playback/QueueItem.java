package playback;

/** One item of the playback queue, as analytics events name it. */
public class QueueItem {
}
