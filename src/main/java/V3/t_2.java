package V3;

import com.google.android.exoplayer2.Format;

/**
 * Information about the media data of a load: a data type, b track type, c track format,
 * d selection reason, e selection data, f and g the media start and end times in milliseconds.
 */
public final class t_2 {
    public final int a;
    public final int b;
    public final Format c;
    public final int d;
    public final Object e;
    public final long f;
    public final long g;

    public t_2(int dataType, int trackType, Format trackFormat, int selectionReason, Object selectionData,
            long mediaStartTimeMs, long mediaEndTimeMs) {
        this.a = dataType;
        this.b = trackType;
        this.c = trackFormat;
        this.d = selectionReason;
        this.e = selectionData;
        this.f = mediaStartTimeMs;
        this.g = mediaEndTimeMs;
    }
}
