package app.transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * One registered transcoder and the resource classes it converts from and to.
 */
public final class TranscoderEntry {
    public final Class from;
    public final Class to;
    public final ResourceTranscoder transcoder;

    public TranscoderEntry(Class from, Class to, ResourceTranscoder transcoder) {
        this.from = from;
        this.to = to;
        this.transcoder = transcoder;
    }
}
