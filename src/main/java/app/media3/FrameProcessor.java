package app.media3;

/**
 * A helper whose role the callers choose by kind (kind 2: the metadata of a picture saved to a
 * file, as the output options describe it).
 */
public final class FrameProcessor {
    public final int kind;

    public FrameProcessor(int kind) {
        this.kind = kind;
    }
}
