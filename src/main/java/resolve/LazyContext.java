package resolve;

/** The components a lazy Java resolver context is built on (shape: no members are used). */
public class LazyContext {
}
