package app.extractor;

public class TrackOutput {
}
