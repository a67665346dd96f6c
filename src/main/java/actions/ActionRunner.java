package actions;

import http.body.GzipBodyInflater;
import http.body.GzipHeaderReader;

import stream.ParseCallback;

/**
 * Kind 11: takes a zero-terminated FNAME or FCOMMENT field of a GZIP header, adds it to the header
 * CRC when there is one, marks that field as read and goes on with the remaining header fields.
 */
public final class ActionRunner implements ParseCallback {
    public final GzipHeaderReader reader;
    public final int kind;

    public ActionRunner(GzipHeaderReader reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void onHeaderBytes(Object bytes) {
        byte[] field = (byte[]) bytes;
        if (reader.hasHeaderCrc) {
            GzipBodyInflater inflater = (GzipBodyInflater) reader.owner;
            inflater.crc.update(field, 0, field.length);
            // The terminating zero byte is part of the header too.
            inflater.crc.update(0);
        }
        // FNAME (0x08) comes before FCOMMENT (0x10), so the lower set bit is the field just read.
        reader.flags &= (reader.flags & 0x08) != 0 ? ~0x08 : ~0x10;
        reader.skipOptionalFields();
    }
}
