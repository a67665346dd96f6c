package Ce;

/** An enum entry of a class proto; e is the index of its name in the name table. */
public final class t_2 {
    public int e;
}
