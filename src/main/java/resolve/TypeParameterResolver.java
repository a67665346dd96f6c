package resolve;

/** Resolves the type parameters seen in a lazy Java resolver context (shape: no members are used). */
public interface TypeParameterResolver {
}
