package playback;

public final class PlaybackSession {
    public static final PlaybackSession DEFAULT = new PlaybackSession();
}
