/*
 * Holds an id from Id3Frame plus a title and a url, all final. Equality and hashing follow the
 * same scheme as NamedTextItem. The Parcel order is id, title, url, and CREATOR is a ModelCreator
 * with code 18.
 */
package app.model.link;

import android.os.Parcel;
import android.os.Parcelable;

import app.text.UrlBuilder;
import app.parcel.ModelCreator;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;

public final class UrlItem extends Id3Frame {
    public final String title;
    public final String url;

    public UrlItem(String name, String title, String url) {
        super(name);
        this.title = title;
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || UrlItem.class != o.getClass()) return false;
        UrlItem item = (UrlItem) o;
        // id must be non-null. title and url may be null and match only null.
        return id.equals(item.id) && Util.areEqual(title, item.title) && Util.areEqual(url, item.url);
    }

    @Override
    public final int hashCode() {
        int result = UrlBuilder.mixHash(527, 31, id);
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The title is left out here, so two items that differ only in title print the same text
        // while still being unequal.
        return id + ": url=" + url;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<UrlItem> CREATOR = new ModelCreator(18);

    public UrlItem(Parcel in) {
        super(in.readString());
        title = in.readString();
        url = in.readString();
    }
}
