package app.streaming.manifest;

/**
 * A byte range of a media resource, as a segment index hands it out (shape: no member is used).
 */
public class RangedSource {
}
