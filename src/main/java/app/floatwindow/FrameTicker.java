/*
 * Implements a Choreographer frame callback whose behaviour depends on mode. Mode 0 measures
 * frames per second for a FloatingMonitorService by counting frames and turning the count into a
 * rate once more than half a second has passed. It posts itself again only while fpsRunning is
 * true. Any other mode advances each due SpringMotion in a FrameScheduler by the elapsed uptime,
 * clamps and applies its value, and detaches motions that have settled. After each pass it
 * compacts the callback list and requests another frame while entries remain.
 */
package app.floatwindow;

import alipay.BindingHolder;

import android.os.SystemClock;
import android.view.Choreographer;

import app.dispatch3.ActionHandler;

import androidx.collection.SimpleArrayMap;

import com.elderex.toolbox.functions.floatingmonitor.FloatingMonitorService;

import java.util.ArrayList;

import spring.FrameScheduler;
import spring.MotionState;
import spring.SpringMotion;
import spring.SpringParams;

public final class FrameTicker implements Choreographer.FrameCallback {
    public final int mode;
    public final Object target;

    public FrameTicker(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Mode 0 expects target to be a FloatingMonitorService. Other modes expect a BindingHolder
        // whose primary is an ActionHandler wrapping a FrameScheduler, and a wrong type fails the
        // cast.
        switch (this.mode) {
            case 0:
                FloatingMonitorService floatingMonitorService = (FloatingMonitorService) this.target;
                if (floatingMonitorService.fpsRunning) {
                    floatingMonitorService.frameCount++;
                    long nanoTime = System.nanoTime();
                    long elapsed = nanoTime - floatingMonitorService.fpsStartNanos;
                    // The window is 500,000,000 ns, i.e. 0.5 s. For example, 31 frames over
                    // 520,000,000 ns gives 31 × 1e9 / 5.2e8 ≈ 59.6 fps. The count and window start
                    // then reset for the next window.
                    if (elapsed > 500000000) {
                        floatingMonitorService.fpsValue = (((float) floatingMonitorService.frameCount) * 1.0E9f) / ((float) elapsed);
                        floatingMonitorService.frameCount = 0L;
                        floatingMonitorService.fpsStartNanos = nanoTime;
                    }
                    // The ticker stops as soon as fpsRunning is false, because it posts nothing
                    // further.
                    Choreographer.getInstance().postFrameCallback(this);
                }
                return;
            default:
                ActionHandler actionHandler = (ActionHandler) ((BindingHolder) this.target).primary;
                actionHandler.getClass();
                // uptimeMillis feeds the per-motion time deltas, and currentTime is compared
                // against the delayed start times.
                long uptimeMillis = SystemClock.uptimeMillis();
                FrameScheduler scheduler = (FrameScheduler) actionHandler.target;
                scheduler.getClass();
                long currentTime = SystemClock.uptimeMillis();
                int i = 0;
                // The list is re-read and its size checked on every pass. Finished motions are
                // nulled in place rather than removed, so indices stay stable while the loop runs.
                while (true) {
                    ArrayList callbacks = scheduler.callbacks;
                    if (i < callbacks.size()) {
                        SpringMotion animation = (SpringMotion) callbacks.get(i);
                        if (animation != null) {
                            SimpleArrayMap delayedStartTimes = scheduler.delayedStartTimes;
                            Long startTime = (Long) delayedStartTimes.getOrDefault(animation, null);
                            // A motion is skipped until its delayed start time is strictly earlier
                            // than now. Its delay entry is then dropped, so later frames no longer
                            // check it.
                            if (startTime == null || startTime.longValue() < currentTime) {
                                if (startTime != null) {
                                    delayedStartTimes.remove(animation);
                                }
                                long lastFrameTime = animation.lastFrameTime;
                                // A lastFrameTime of 0 marks the first frame after a start or
                                // reset. The code records the time and applies the current value
                                // without advancing, so no delta is measured from time 0.
                                if (lastFrameTime == 0) {
                                    animation.lastFrameTime = uptimeMillis;
                                    animation.applyValue(animation.value);
                                } else {
                                    long deltaTime = uptimeMillis - lastFrameTime;
                                    animation.lastFrameTime = uptimeMillis;
                                    boolean finished = true;
                                    // An end request jumps straight to the final position, first
                                    // adopting any pending target, and zeroes velocity. finished
                                    // stays true, so the motion is detached below.
                                    if (animation.endRequested) {
                                        float pending = animation.pendingPosition;
                                        if (pending != Float.MAX_VALUE) {
                                            animation.spring.finalPosition = pending;
                                            animation.pendingPosition = Float.MAX_VALUE;
                                        }
                                        animation.value = (float) animation.spring.finalPosition;
                                        animation.velocity = 0.0f;
                                        animation.endRequested = false;
                                    } else {
                                        // When a new target is pending, the spring advances half
                                        // the delta toward the old target, switches target, then
                                        // advances the other half. For a delta of 17 ms, halfDelta
                                        // is 8, so 16 ms is simulated in total.
                                        if (animation.pendingPosition != Float.MAX_VALUE) {
                                            SpringParams spring = animation.spring;
                                            double previousPosition = spring.finalPosition;
                                            float value = animation.value;
                                            float velocity = animation.velocity;
                                            long halfDelta = deltaTime / 2;
                                            MotionState midState = spring.advance(value, velocity, halfDelta);
                                            SpringParams updatedSpring = animation.spring;
                                            updatedSpring.finalPosition = animation.pendingPosition;
                                            animation.pendingPosition = Float.MAX_VALUE;
                                            MotionState endState = updatedSpring.advance(midState.value, midState.velocity, halfDelta);
                                            animation.value = endState.value;
                                            animation.velocity = endState.velocity;
                                        } else {
                                            MotionState state = animation.spring.advance(animation.value, animation.velocity, deltaTime);
                                            animation.value = state.value;
                                            animation.velocity = state.velocity;
                                        }
                                        // -3.4028235E38f is -Float.MAX_VALUE, so these lines keep
                                        // value within the finite float range.
                                        float max = Math.max(animation.value, -3.4028235E38f);
                                        animation.value = max;
                                        animation.value = Math.min(max, Float.MAX_VALUE);
                                        float currentVelocity = animation.velocity;
                                        SpringParams springParams = animation.spring;
                                        springParams.getClass();
                                        // The motion counts as settled only when both |velocity|
                                        // is below velocityThreshold and |value − finalPosition|
                                        // is below valueThreshold. It then snaps exactly onto the
                                        // target with zero velocity. Otherwise finished is false
                                        // and the motion keeps running.
                                        if (!(((double) Math.abs(currentVelocity)) < springParams.velocityThreshold)) {
                                            finished = false;
                                        } else if (((double) Math.abs(animation.value - ((float) animation.spring.finalPosition))) < springParams.valueThreshold) {
                                            animation.value = (float) animation.spring.finalPosition;
                                            animation.velocity = 0.0f;
                                        } else {
                                            finished = false;
                                        }
                                    }
                                    float min = Math.min(animation.value, Float.MAX_VALUE);
                                    animation.value = min;
                                    float clampedValue = Math.max(min, -3.4028235E38f);
                                    animation.value = clampedValue;
                                    animation.applyValue(clampedValue);
                                    // Detaching uses the calling thread's FrameScheduler, which is
                                    // created lazily in the ThreadLocal. The motion's slot is set
                                    // to null and listDirty is flagged instead of removing it,
                                    // which would shift the indices of the loop in progress.
                                    if (finished) {
                                        animation.running = false;
                                        ThreadLocal instances = FrameScheduler.threadInstance;
                                        if (instances.get() == null) {
                                            instances.set(new FrameScheduler());
                                        }
                                        FrameScheduler current = (FrameScheduler) instances.get();
                                        current.delayedStartTimes.remove(animation);
                                        ArrayList activeCallbacks = current.callbacks;
                                        int index = activeCallbacks.indexOf(animation);
                                        if (index >= 0) {
                                            activeCallbacks.set(index, null);
                                            current.listDirty = true;
                                        }
                                        // Resetting lastFrameTime to 0 makes the next start go
                                        // through the first-frame path above.
                                        animation.lastFrameTime = 0L;
                                        animation.startValueSet = false;
                                        ArrayList endListeners = animation.endListeners;
                                        for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                            // any registered end listener fails the cast
                                            if (endListeners.get(listenerIndex) != null) {
                                                endListeners.get(listenerIndex).getClass();
                                                throw new ClassCastException();
                                            }
                                        }
                                        // Null listeners are removed from the end backwards so
                                        // earlier indices do not shift during removal.
                                        for (int listenerIndex = endListeners.size() - 1; listenerIndex >= 0; listenerIndex--) {
                                            if (endListeners.get(listenerIndex) == null) {
                                                endListeners.remove(listenerIndex);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        i++;
                    } else {
                        // Compaction happens only after the full pass and runs backwards, which
                        // clears every null slot left by finished motions.
                        if (scheduler.listDirty) {
                            for (int size = callbacks.size() - 1; size >= 0; size--) {
                                if (callbacks.get(size) == null) {
                                    callbacks.remove(size);
                                }
                            }
                            scheduler.listDirty = false;
                        }
                        // No further frame is requested once the list is empty, so ticking stops
                        // until something posts again.
                        if (callbacks.size() > 0) {
                            // The frame provider is built lazily from the scheduler's dispatcher.
                            // Its secondary field is used as the Choreographer and its tertiary
                            // field as the ticker to post.
                            if (scheduler.frameProvider == null) {
                                scheduler.frameProvider = new BindingHolder(scheduler.dispatcher);
                            }
                            BindingHolder bindingHolder = scheduler.frameProvider;
                            Choreographer choreographer = (Choreographer) bindingHolder.secondary;
                            FrameTicker frameTicker = (FrameTicker) bindingHolder.tertiary;
                            choreographer.postFrameCallback(frameTicker);
                        }
                        return;
                    }
                }
        }
    }
}
