package je;

/** A module: the unit whose declarations the metadata describes. */
public interface y_2 {
}
