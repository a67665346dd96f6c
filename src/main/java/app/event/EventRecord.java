package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import app.metadata.ModelItem;

/**
 * An event message read from a stream (app.ait.AitTableParser, mode other than 0): its scheme id
 * and value, its duration and id, and its message bytes. Messages under the ID3 and SCTE-35 scheme
 * ids wrap metadata of that format; their bytes are then the payload.
 */
public final class EventRecord implements ModelItem {
    public static final Parcelable.Creator<EventRecord> CREATOR = new Parcelable.Creator<EventRecord>() {
        @Override
        public EventRecord createFromParcel(Parcel in) {
            return new EventRecord(in.readString(), in.readString(), in.readLong(), in.readLong(), in.createByteArray());
        }

        @Override
        public EventRecord[] newArray(int size) {
            return new EventRecord[size];
        }
    };

    public final String schemeIdUri;
    public final String value;
    public final long durationMs;
    public final long id;
    public final byte[] messageData;

    public EventRecord(String schemeIdUri, String value, long durationMs, long id, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.durationMs = durationMs;
        this.id = id;
        this.messageData = messageData;
    }

    @Override
    public Format getDescriptor() {
        switch (this.schemeIdUri) {
            case "https://aomedia.org/emsg/ID3":
            case "https://developer.apple.com/streaming/emsg-id3":
                return new Format.Builder().setSampleMimeType(MimeTypes.APPLICATION_ID3).build();
            case "urn:scte:scte35:2014:bin":
                return new Format.Builder().setSampleMimeType(MimeTypes.APPLICATION_SCTE35).build();
            default:
                return null;
        }
    }

    @Override
    public byte[] getPayload() {
        return getDescriptor() != null ? this.messageData : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.schemeIdUri);
        out.writeString(this.value);
        out.writeLong(this.durationMs);
        out.writeLong(this.id);
        out.writeByteArray(this.messageData);
    }
}
