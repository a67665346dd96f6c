package app.streaming;

import app.streaming.manifest.RangedSource;

/**
 * The other half of a media stream's segment index (see app.async.TimeIndex): the byte range that
 * holds a given segment (shape: only the member implemented).
 */
public interface StreamIndex {
    RangedSource getStream(long segmentNum);
}
