package hosts;

import holders.BindTarget;

/**
 * A target that is attached to a host when bound.
 */
public class HostTarget implements BindTarget {
}
