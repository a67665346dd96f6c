/*
 * Holds an id from the Id3Frame base plus a description and a value, all final. It provides
 * field-by-field equality, a matching hash and Parcel round-tripping. The Parcel constructor reads
 * strings in the same order writeToParcel writes them: id, description, value. CREATOR is a
 * ModelCreator built with code 17.
 */
package app.model.link;

import android.os.Parcel;
import android.os.Parcelable;

import app.text.UrlBuilder;
import app.parcel.ModelCreator;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;

public final class NamedTextItem extends Id3Frame {
    public final String value;
    public final String description;

    public NamedTextItem(String title, String description, String value) {
        super(title);
        this.description = description;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || NamedTextItem.class != o.getClass()) return false;
        NamedTextItem item = (NamedTextItem) o;
        // id is compared with equals, so it must be non-null. description and value may be null,
        // and a null matches only null.
        return id.equals(item.id) && Util.areEqual(description, item.description) && Util.areEqual(value, item.value);
    }

    @Override
    public final int hashCode() {
        // Starts from mixHash(527, 31, id), then folds in description and value with a multiplier
        // of 31. A null field adds 0, which agrees with the null handling in equals.
        int result = UrlBuilder.mixHash(527, 31, id);
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        result = result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return id + ": description=" + description + ": value=" + value;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(value);
    }

    public static final Parcelable.Creator<NamedTextItem> CREATOR = new ModelCreator(17);

    public NamedTextItem(Parcel in) {
        super(in.readString());
        description = in.readString();
        value = in.readString();
    }
}
