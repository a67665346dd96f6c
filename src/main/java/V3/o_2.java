package V3;

/** Information about one load of media data. */
public final class o_2 {
}
