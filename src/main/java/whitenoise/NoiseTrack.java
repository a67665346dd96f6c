/*
 * A white noise track's fixed name, url, index and color, plus mutable download and playback
 * state.
 */
package whitenoise;

public final class NoiseTrack {
    public static final int[] COLORS = {-1739917, -1023342, -4560696, -6982195, -8812853, -10177034, -11549705, -11677471, -11684180, -8271996, -5319295, -2300043, -10929, -18611, -30107, -6190977, -7297874, -5194043, -8875876, -7508381};
    public boolean downloaded;
    public String filePath;
    public final int index;
    public final String name;
    public boolean playing;
    public final String url;
    /**
     * Math.random() is in [0, 1), so the index runs 0 to 19, matching the 20 COLORS entries; each
     * track's color is picked once, at construction.
     */
    public final int color = COLORS[(int) (Math.random() * 20.0d)];

    public NoiseTrack(String name, String url, int index) {
        this.name = name;
        this.url = url;
        this.index = index;
        this.playing = false;
        this.downloaded = false;
    }
}
