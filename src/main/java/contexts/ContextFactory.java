package contexts;

/** Makes the context information for the next unit of work. */
public interface ContextFactory {
    ContextInfo create();
}
