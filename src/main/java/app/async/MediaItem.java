package app.async;

public class MediaItem {
}
