/*
 * Decompresses a gzip body. While needsHeader is set, each data event starts a parser that reads
 * the 10-byte fixed gzip header and passes it to GzipHeaderReader. That reader validates the
 * header and later clears the flag, after which data goes through InflaterFilter's inflation. The
 * crc field collects the checksum of header bytes.
 */
package http.body;

import stream.Callback;
import stream.ChunkRequest;
import stream.DataParser;

import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.Inflater;

public final class GzipBodyInflater extends InflaterFilter {
    public GzipBodyInflater(Inflater inflater) {
        super(inflater);
    }

    public CRC32 crc = new CRC32();

    /**
     * Joins the first two bytes into a short; for bytes 1f 8b, little-endian gives 0x8b1f and
     * big-endian gives 0x1f8b.
     */
    public static short readShort(byte[] bytes, ByteOrder order) {
        if (order == ByteOrder.BIG_ENDIAN)
            return (short)(((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
        else
            return (short)(((bytes[1] & 0xFF) << 8) | (bytes[0] & 0xFF));
    }

    public boolean needsHeader = true;

    @Override
    public final void onData(ChunkRequest emitter, Callback bb) {
        if (needsHeader) {
            DataParser gzip = new DataParser(emitter);
            gzip.read(10, new GzipHeaderReader(this, emitter, gzip));
        }
        else {
            super.onData(emitter, bb);
        }
    }
}
