package actions;

import http.body.GzipBodyInflater;
import http.body.GzipHeaderReader;

import java.nio.ByteOrder;

import stream.DataParser;
import stream.ParseCallback;

/**
 * Header steps of a GzipHeaderReader, picked by kind. Kind 12 takes the 2-byte little-endian
 * length of the FEXTRA field and reads (and skips) that many bytes; kind 13 takes those bytes.
 */
public final class ActionSwitch implements ParseCallback {
    public final GzipHeaderReader reader;
    public final int kind;

    public ActionSwitch(GzipHeaderReader reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void onHeaderBytes(Object bytes) {
        byte[] data = (byte[]) bytes;
        GzipBodyInflater inflater = (GzipBodyInflater) reader.owner;
        // The header CRC covers these bytes too when the header declares one.
        if (reader.hasHeaderCrc) {
            inflater.crc.update(data, 0, data.length);
        }
        if (kind == 12) {
            int length = GzipBodyInflater.readShort(data, ByteOrder.LITTLE_ENDIAN) & 0xFFFF;
            ((DataParser) reader.values).read(length, new ActionSwitch(reader, 13));
            return;
        }
        reader.skipOptionalFields();
    }
}
