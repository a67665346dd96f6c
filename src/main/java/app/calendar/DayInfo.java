/*
 * Immutable record of one day's type, label, detail text and priority; the constructor takes
 * priority before detail.
 */
package app.calendar;

public final class DayInfo {
    public final int type;
    public final String label;
    public final String detail;
    public final int priority;

    public DayInfo(int type, String label, int priority, String detail) {
        this.type = type;
        this.label = label;
        this.detail = detail;
        this.priority = priority;
    }
}
