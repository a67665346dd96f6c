package targets;

import holders.BindTarget;

/**
 * A target that binding leaves alone.
 */
public class EmptyTarget implements BindTarget {
}
