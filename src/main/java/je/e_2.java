package je;

/** A class described by the metadata. */
public interface e_2 {
}
