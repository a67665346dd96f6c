package contexts;

/** Context information handed to one unit of work. */
public interface ContextInfo {
}
