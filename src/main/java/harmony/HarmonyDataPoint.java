package harmony;

/**
 * One point of the HarmonyOS install-count history: the day (epoch millis), the total count that
 * day, and a label ("今日预估", "昨日预估") for the estimated points, empty for recorded ones.
 */
public final class HarmonyDataPoint {
    public long timestamp;
    public long total;
    public String label = "";

    public HarmonyDataPoint() {
    }
}
