/*
 * Turns drag gestures into view rotation for a spherical renderer and passes single taps on to the
 * player view. Touches go through a GestureDetector. Each scroll turns the finger movement into
 * angle deltas, rotates them by the current yaw supplied through setYaw, and adds them to angles.
 * It then writes pitch and two rotation matrices into the renderer under the renderer's lock.
 */
package touch;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.dispatch9.PlayerViewListener;

public final class SphereTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, RotationListener {
    public final Request renderer;
    public final float sensitivity;
    public final PointF lastTouch;
    public final PointF angles;
    public final GestureDetector gestureDetector;
    /**
     * Volatile so that a value written by setYaw on one thread is seen by onScroll on another; it
     * starts at pi radians.
     */
    public volatile float yaw;
    public TapListener tapListener;

    public SphereTouchListener(Context context, Request renderer) {
        this.renderer = renderer;
        this.sensitivity = 25.0f;
        this.lastTouch = new PointF();
        this.angles = new PointF();
        this.gestureDetector = new GestureDetector(context, this);
        this.yaw = 3.1415927f;
    }

    @Override
    public final void setYaw(float angle, final float[] currentEulerAngles) {
        this.yaw = -angle;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Returning true makes the detector report the down event as consumed, so the view keeps
        // receiving the rest of the gesture.
        this.lastTouch.set(motionEvent.getX(), motionEvent.getY());
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        // Deltas are measured from the previous event, not from the gesture start, and divided by
        // 25, so a 50 px drag gives 2 units.
        final float deltaX = (motionEvent2.getX() - this.lastTouch.x) / this.sensitivity;
        final float deltaY = (motionEvent2.getY() - this.lastTouch.y) / this.sensitivity;
        this.lastTouch.set(motionEvent2.getX(), motionEvent2.getY());
        final float currentYaw = this.yaw;
        final float cos = (float) Math.cos(currentYaw);
        final float sin = (float) Math.sin(currentYaw);
        // Rotate the drag delta by the current yaw; the vertical angle is clamped to +-45 degrees
        final PointF angles = this.angles;
        // With yaw at its starting value of pi, cos is -1 and sin is about 0, so a rightward drag
        // of 2 units raises angles.x by 2 and a downward drag lowers angles.y.
        angles.x -= cos * deltaX - sin * deltaY;
        angles.y += cos * deltaY + sin * deltaX;
        angles.y = Math.max(-45.0f, Math.min(45.0f, angles.y));
        final Request renderer = this.renderer;
        // Pitch and both matrices are written under the renderer's lock, so a reader holding that
        // lock sees them together.
        synchronized (renderer) {
            renderer.pitch = this.angles.y;
            Matrix.setRotateM(renderer.pitchMatrix, 0, -renderer.pitch, (float) Math.cos(renderer.roll), (float) Math.sin(renderer.roll), 0.0f);
            Matrix.setRotateM(renderer.yawMatrix, 0, -this.angles.x, 0.0f, 1.0f, 0.0f);
            return true;
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        final TapListener tapListener = this.tapListener;
        if (tapListener != null) {
            PlayerViewListener listener = (PlayerViewListener) tapListener;
            // Any TapListener other than PlayerViewListener throws ClassCastException here. The
            // player view's click (it toggles the controller) decides whether the tap is consumed.
            return listener.playerView.performClick();
        }
        return false;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
