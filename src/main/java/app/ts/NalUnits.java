package app.ts;

import com.google.android.exoplayer2.util.CodecSpecificDataUtil;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.ParsableNalUnitBitArray;

/**
 * NAL unit helpers of the HEVC config parser: the Annex B start code, and the RFC 6381 codecs
 * string read from an H.265 SPS unit (through ExoPlayer's public NalUnitUtil /
 * CodecSpecificDataUtil).
 */
public final class NalUnits {
    public static final byte[] START_CODE = NalUnitUtil.NAL_START_CODE;

    /** Reads the profile/tier/level part of an H.265 SPS unit (header included) as "hvc1...". */
    public static String parseCodecs(ParsableNalUnitBitArray bitArray) {
        // Skip nal_unit_header, sps_video_parameter_set_id, sps_max_sub_layers_minus1 and
        // sps_temporal_id_nesting_flag.
        bitArray.skipBits(16 + 4 + 3 + 1);
        int generalProfileSpace = bitArray.readBits(2);
        boolean generalTierFlag = bitArray.readBit();
        int generalProfileIdc = bitArray.readBits(5);
        int generalProfileCompatibilityFlags = 0;
        for (int i = 0; i < 32; i++) {
            if (bitArray.readBit()) {
                generalProfileCompatibilityFlags |= (1 << i);
            }
        }
        int[] constraintBytes = new int[6];
        for (int i = 0; i < constraintBytes.length; i++) {
            constraintBytes[i] = bitArray.readBits(8);
        }
        int generalLevelIdc = bitArray.readBits(8);
        return CodecSpecificDataUtil.buildHevcCodecString(generalProfileSpace, generalTierFlag, generalProfileIdc,
                generalProfileCompatibilityFlags, constraintBytes, generalLevelIdc);
    }
}
