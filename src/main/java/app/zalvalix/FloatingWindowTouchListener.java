/*
 * Drags the service's mini view with the finger and treats a short press and release as a tap that
 * toggles mini mode. ACTION_DOWN records the finger's raw screen position and the window's
 * position. Each ACTION_MOVE then places the window at that start position plus the finger's
 * offset.
 */
package app.zalvalix;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService;

public final class FloatingWindowTouchListener implements View.OnTouchListener {
    /**
     * Finger position at ACTION_DOWN, in raw screen pixels.
     */
    public float downX;
    public float downY;
    /**
     * Mini window position at ACTION_DOWN.
     */
    public float startX;
    public float startY;
    public final ZalvalixFloatingService service;

    public FloatingWindowTouchListener(ZalvalixFloatingService service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int n = motionEvent.getAction();
        ZalvalixFloatingService zalvalixFloatingService = this.service;
        switch (n) {
            default: {
                // Other actions, such as cancel, are not consumed.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                // Raw coordinates are used because the view itself moves under the finger. For
                // example, a press at x 100 with the window at x 40, followed by a move to x 160,
                // puts the window at x 100.
                zalvalixFloatingService.miniParams.x = (int)(motionEvent.getRawX() - this.downX + this.startX);
                zalvalixFloatingService.miniParams.y = (int)(motionEvent.getRawY() - this.downY + this.startY);
                zalvalixFloatingService.windowManager.updateViewLayout(zalvalixFloatingService.miniView, zalvalixFloatingService.miniParams);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // A release close to the press point counts as a tap
                if (Math.abs(motionEvent.getRawX() - this.downX) < 5.0f && Math.abs(motionEvent.getRawY() - this.downY) < 5.0f) {
                    zalvalixFloatingService.toggleMiniMode();
                    return true;
                }
                return true;
            }
            case MotionEvent.ACTION_DOWN: {
                this.startX = zalvalixFloatingService.miniParams.x;
                this.startY = zalvalixFloatingService.miniParams.y;
                this.downX = motionEvent.getRawX();
                this.downY = motionEvent.getRawY();
            }
        }
        return true;
    }
}
