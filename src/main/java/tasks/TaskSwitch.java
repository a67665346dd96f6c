package tasks;

import http.body.GzipBodyInflater;
import http.body.GzipHeaderReader;

import java.io.IOException;
import java.nio.ByteOrder;

import stream.ChunkRequest;
import stream.ParseCallback;

/**
 * Kind 11: checks the 2-byte header CRC of a GZIP header (the low 16 bits of the CRC-32 of the
 * header bytes). A match starts the body; a mismatch ends the inflater with an IOException.
 */
public final class TaskSwitch implements ParseCallback {
    public final GzipHeaderReader reader;
    public final int kind;

    public TaskSwitch(GzipHeaderReader reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void onHeaderBytes(Object bytes) {
        short expected = GzipBodyInflater.readShort((byte[]) bytes, ByteOrder.LITTLE_ENDIAN);
        GzipBodyInflater inflater = (GzipBodyInflater) reader.owner;
        short actual = (short) inflater.crc.getValue();
        if (actual != expected) {
            inflater.end(new IOException("CRC mismatch"));
            return;
        }
        inflater.crc.reset();
        inflater.needsHeader = false;
        inflater.attach((ChunkRequest) reader.source);
    }
}
