/*
 * Parses the fixed gzip header for GzipBodyInflater and queues reads for the optional parts its
 * flag byte announces. Once no more header bytes are expected, it attaches the inflater to the
 * source. onHeaderBytes checks the magic number, stores the flags and feeds the header into the
 * inflater's CRC when the header-CRC flag is set. skipOptionalFields then looks at the name,
 * comment and CRC flags in that order. A second constructor fills the same fields with per-country
 * bitrate estimates instead.
 */
package http.body;

import actions.ActionRunner;
import actions.ActionSwitch;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import bitrate.BitrateTable;

import collect.ArrayBackedList;
import collect.FixedList;
import collect.ListCursor;

import events.EventSwitch;

import java.io.IOException;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

import media.MediaUtil;
import media.TimeSource;

import stream.ChunkRequest;
import stream.DataParser;
import stream.ParseCallback;
import stream.ParseStep;

import tasks.TaskSwitch;

/*
 * Reads the GZIP header.
 */
public final class GzipHeaderReader implements ParseCallback {
    /**
     * These three fields are typed Object because the two constructors store different things in
     * them: the inflater, the chunk source and the parser, or a time source, the application
     * context and the bitrate map.
     */
    public final Object owner;
    public final Object source;
    public final Object values;
    /**
     * Holds the gzip flag byte between onHeaderBytes and skipOptionalFields; the bitrate
     * constructor stores 2000 here instead.
     */
    public int flags;
    public boolean hasHeaderCrc;

    public GzipHeaderReader(GzipBodyInflater owner, ChunkRequest source, DataParser values) {
        this.owner = owner;
        this.source = source;
        this.values = values;
    }

    @Override
    public void onHeaderBytes(Object bytes) {
        byte[] header = (byte[])bytes;

        // check the magic numbers
        short magic = GzipBodyInflater.readShort(header, ByteOrder.LITTLE_ENDIAN);
        GzipBodyInflater inflater = (GzipBodyInflater) owner;
        // The gzip magic bytes 1f 8b read little-endian give 0x8b1f. On any other value the
        // inflater is ended with an IOException, the source's data callback is replaced with an
        // EventSwitch, and no further header parsing happens.
        if (magic != (short)0x8b1f) {
            final String msg = String.format(Locale.ENGLISH, "unknown format (magic number %x)", magic);
            inflater.end(new IOException(msg));
            EventSwitch callback = new EventSwitch(6);
            ((ChunkRequest) source).setDataCallback(callback);
            return;
        }

        // Byte 3 of the gzip header is the flag byte: 0x02 marks a header CRC, 0x04 an extra
        // field, 0x08 a file name and 0x10 a comment.
        flags = header[3];

        hasHeaderCrc = (flags & 0x02) != 0;
        if (hasHeaderCrc) {
            // optionally, the header will have a CRC
            inflater.crc.update(header, 0, header.length);
        }

        // With an extra field present, its two-byte length is read first and skipOptionalFields is
        // not called here; what runs next is left to the ActionSwitch callback.
        if ((flags & 0x04) != 0) {
            ActionSwitch next = new ActionSwitch(this, 12);
            ((DataParser) values).read(2, next);
            return;
        }

        skipOptionalFields();
    }

    public void skipOptionalFields() {
        ChunkRequest server = (ChunkRequest) source;
        DataParser data = new DataParser(server);
        ActionRunner done = new ActionRunner(this, 11);

        // Each call acts on only the first set flag among name, comment and header CRC. The name
        // and comment branches add a ParseStep to a fresh DataParser over the same source, with
        // the ActionRunner as its callback, and then return.
        if ((flags & 0x08) != 0) {
            LinkedList steps = data.steps;
            ParseStep step = new ParseStep(1, 1);
            step.callback = done;
            steps.add(step);
            return;
        }

        if ((flags & 0x10) != 0) {
            LinkedList steps = data.steps;
            ParseStep step = new ParseStep(1, 1);
            step.callback = done;
            steps.add(step);
            return;
        }

        // With the header-CRC flag set, two more bytes are read for the stored CRC. Only when no
        // optional part remains is needsHeader cleared and the inflater attached, so later data
        // goes to inflation.
        if (hasHeaderCrc) {
            TaskSwitch next = new TaskSwitch(this, 11);
            ((DataParser) values).read(2, next);
        }
        else {
            GzipBodyInflater inflater = (GzipBodyInflater) owner;
            inflater.needsHeader = false;
            inflater.attach(server);
        }
    }

    // Sets up default bitrate estimates for the device's country.
    public GzipHeaderReader(Context context) {
        source = context == null ? null : context.getApplicationContext();
        TelephonyManager systemService;
        String networkCountryIso;
        String country;
        // The country comes from the network's ISO code when a TelephonyManager returns a
        // non-empty one, and otherwise from the default locale; both are upper-cased before the
        // table lookup.
        if (context != null && (systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)) != null
                && !TextUtils.isEmpty(networkCountryIso = systemService.getNetworkCountryIso())) {
            country = MediaUtil.upperCase(networkCountryIso);
        } else {
            country = MediaUtil.upperCase(Locale.getDefault().getCountry());
        }
        FixedList groups = (FixedList) BitrateTable.countryGroups.groupsByCountry.get(country);
        if (groups == null) {
            ListCursor emptyCursor = FixedList.EMPTY_CURSOR;
            groups = ArrayBackedList.EMPTY;
        }
        // A missing or empty entry falls back to group 2 for all five tables; for example, key 3
        // then maps to secondBitrates.get(2).
        if (groups.isEmpty()) {
            groups = FixedList.of(2, 2, 2, 2, 2);
        }
        // bitrate estimates keyed by network type
        HashMap map = new HashMap<>(6);
        // Key 0 gets a flat 1,000,000. Keys 2, 3, 4, 5 and 9 take each table's value at the
        // country's group index, and key 7 reuses key 2's value.
        map.put(0, 1000000L);
        Integer integer = 2;
        ArrayBackedList firstBitrates = BitrateTable.firstBitrates;
        map.put(integer, (Long) firstBitrates.get((Integer) groups.get(0)));
        map.put(3, (Long) BitrateTable.secondBitrates.get((Integer) groups.get(1)));
        map.put(4, (Long) BitrateTable.thirdBitrates.get((Integer) groups.get(2)));
        map.put(5, (Long) BitrateTable.fourthBitrates.get((Integer) groups.get(3)));
        map.put(9, (Long) BitrateTable.fifthBitrates.get((Integer) groups.get(4)));
        map.put(7, (Long) firstBitrates.get((Integer) groups.get(0)));
        values = map;
        flags = 2000;
        owner = TimeSource.DEFAULT;
        this.hasHeaderCrc = true;
    }
}
