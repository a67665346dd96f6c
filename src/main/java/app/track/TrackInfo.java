package app.track;

public class TrackInfo {
}
