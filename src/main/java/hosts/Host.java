package hosts;

/**
 * A host that targets are attached to.
 */
public interface Host {
    void attach(HostTarget target);
}
