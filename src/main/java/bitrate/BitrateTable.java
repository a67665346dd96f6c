package bitrate;

import collect.ArrayBackedList;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.util.HashMap;
import java.util.Map;

/**
 * Initial bitrate estimates (bits per second). Each table is indexed by a country's group for that
 * network type (WiFi, 2G, 3G, 4G, 5G); groupsByCountry maps a country code to its five groups.
 * The estimates are ExoPlayer's published defaults.
 */
public final class BitrateTable {
    public static final BitrateTable countryGroups = new BitrateTable();

    public static final ArrayBackedList firstBitrates = new ArrayBackedList(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI.toArray());
    public static final ArrayBackedList secondBitrates = new ArrayBackedList(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_2G.toArray());
    public static final ArrayBackedList thirdBitrates = new ArrayBackedList(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_3G.toArray());
    public static final ArrayBackedList fourthBitrates = new ArrayBackedList(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_4G.toArray());
    public static final ArrayBackedList fifthBitrates = new ArrayBackedList(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_NSA.toArray());

    /** Country code to its FixedList of five group indexes. */
    public final Map groupsByCountry = new HashMap();
}
