/*
 * Abstract subclass of n_2 that adds only a NONE constant equal to 0.
 */
package app.gesture;

import i.n_2;

public abstract class AnimationConstants extends n_2 {
    public static final int NONE = 0;
}
