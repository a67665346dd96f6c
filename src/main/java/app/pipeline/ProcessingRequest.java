package app.pipeline;

/** An image to turn into JPEG bytes, and the JPEG quality to use. */
public final class ProcessingRequest {
    public final ImageBundle bundle;
    public final int jpegQuality;

    public ProcessingRequest(ImageBundle bundle, int jpegQuality) {
        this.bundle = bundle;
        this.jpegQuality = jpegQuality;
    }
}
