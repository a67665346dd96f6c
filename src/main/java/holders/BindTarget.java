package holders;

/**
 * What a Binder binds to a host.
 */
public interface BindTarget {
}
