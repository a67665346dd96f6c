package app.metadata;

import android.os.Parcelable;

/**
 * One entry of a media stream's timed metadata. An entry may wrap a metadata format of its own
 * (its descriptor) with the raw bytes of that format (its payload); most entries have neither.
 */
public interface ModelItem extends Parcelable {

    /** The format of the wrapped metadata, or null. */
    default Object getDescriptor() {
        return null;
    }

    /** The same as getDescriptor, under the name some entries use. */
    default Object getMetadata() {
        return getDescriptor();
    }

    /** The raw bytes of the wrapped metadata, or null. */
    byte[] getPayload();
}
