package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ait.AitInfo;
import app.model.KeyValueItem;
import app.model.link.NamedTextItem;
import app.model.link.UrlItem;

/**
 * The Parcelable.Creator of several model classes; kind names the class: 2 AitInfo,
 * 5 KeyValueItem, 17 NamedTextItem, 18 UrlItem. Each reads the fields in the order its class
 * writes them.
 */
public final class ModelCreator implements Parcelable.Creator {
    public final int kind;

    public ModelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (this.kind) {
            case 2: {
                String url = in.readString();
                int controlCode = in.readInt();
                return new AitInfo(controlCode, url);
            }
            case 5:
                return new KeyValueItem(in);
            case 17:
                return new NamedTextItem(in);
            case 18:
                return new UrlItem(in);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 2:
                return new AitInfo[size];
            case 5:
                return new KeyValueItem[size];
            case 17:
                return new NamedTextItem[size];
            case 18:
                return new UrlItem[size];
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
