/*
 * Plain mutable record of counters and float readings, with no behavior.
 */
package app.detector;

public final class DetectorReadings {

  public int stableCount;

  public int readingCount;

  public float peakValue;

  public int peakIndex;

  public float baseline;
}
