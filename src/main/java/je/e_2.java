package je;

/** A class described by the metadata. */
public interface e_2 {

    /** The class's type constructor, whose l() lists its supertypes. */
    Ye.x_2.TypeConstructor A();
}
