/*
 * Holds one application entry parsed from an AIT section: a final integer control code and a final
 * URL. It carries no raw payload or format descriptor, so both of those getters return null.
 */
package app.ait;

import app.parcel.ModelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;

import app.text.UrlBuilder;

import app.metadata.ModelItem;

public final class AitInfo implements ModelItem {
  public static final Parcelable.Creator<AitInfo> CREATOR = new ModelCreator(2);
  public final int controlCode;
  public final String url;

  public AitInfo(int controlCode, String url) {
    this.controlCode = controlCode;
    this.url = url;
  }

  @Override
  public final byte[] getPayload() {
    return null;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Ait(controlCode=");
    sb.append(this.controlCode);
    sb.append(",url=");
    return UrlBuilder.build(sb, this.url, ")");
  }

  @Override
  public final Format getDescriptor() {
    return null;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The URL is written before the control code, so whatever rebuilds an AitInfo from a parcel
    // must read them in that same order.
    parcel.writeString(this.url);
    parcel.writeInt(this.controlCode);
  }
}
