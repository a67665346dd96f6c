package t0;

import android.media.MediaCodecInfo;

/**
 * Shape under a shrunk name, from ActionHandler (app.adapter), whose branch for it stands for
 * library internals (the media codec list of a codec lookup); only the members that class
 * implements: a(i) the codec at i, f() the codec count, b/e whether a feature is supported /
 * required, g() whether secure decoders are listed separately.
 */
public interface s_2 {
    MediaCodecInfo a(int index);

    int f();

    boolean b(String feature, String name, MediaCodecInfo.CodecCapabilities capabilities);

    boolean e(String feature, MediaCodecInfo.CodecCapabilities capabilities);

    boolean g();
}
