package s4;

/**
 * A sample ordered by ItemComparator: by its index a, or by its value c.
 */
public class n_2 {
    public int a;
    public float c;
}
