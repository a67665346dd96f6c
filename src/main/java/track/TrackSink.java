package track;

import format.TagInfo;
import support.ByteArrayReader;

/**
 * Where one track's samples are written: its format, the sample bytes, then each sample's time,
 * flags, size and offset.
 */
public interface TrackSink {
    void setFormat(TagInfo format);

    void writeData(int length, ByteArrayReader data);

    void writeMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
