package report;

/**
 * The outcome of a device-data report: whether it succeeded, its result code, and the values the
 * server sent back (device id and token, dynamic key, interval, webrtc url, the two drm switch
 * flags and the apse degrade flag).
 */
public final class ReportResult {
    public boolean success;
    public String resultCode;
    public String apdid;
    public String apdidToken;
    public String dynamicKey;
    public String timeInterval;
    public String webrtcUrl;
    public String extra;
    public String drmSwitchFirst;
    public String drmSwitchSecond;
    public String apseDegrade;

    public ReportResult() {
    }
}
