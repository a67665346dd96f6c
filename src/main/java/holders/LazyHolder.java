package holders;

/** A lazily filled holder handed to the type resolver of a resolver context (shape: no members are used). */
public class LazyHolder {
}
