package descriptors;

/** The declaration that contains a lazily resolved one (shape: no members are used). */
public interface ContainingDeclaration {
}
