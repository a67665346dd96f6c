package V3;

/** Identifies a media period within a media source's timeline. */
public final class x_2 {
}
