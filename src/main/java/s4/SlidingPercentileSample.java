package s4;

/**
 * A sample ordered by ItemComparator: by its index, or by its value.
 */
public class SlidingPercentileSample {
    public int index;
    public float value;
}
