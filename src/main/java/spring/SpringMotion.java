package spring;

import java.util.ArrayList;

/**
 * One running spring animation as the frame scheduler steps it: the value and velocity it has
 * reached, its spring, a target set while running (pendingPosition) and an end request.
 * applyValue hands each new value to whatever the animation moves.
 */
public abstract class SpringMotion {
    public long lastFrameTime;
    public float value;
    public float velocity;
    public float pendingPosition = Float.MAX_VALUE;
    public boolean endRequested;
    public boolean running;
    public boolean startValueSet;
    public SpringParams spring;
    public final ArrayList endListeners = new ArrayList();

    public abstract void applyValue(float value);
}
