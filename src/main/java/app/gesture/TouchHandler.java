/*
 * Routes touches for several unrelated screens through one View.OnTouchListener. The mode given to
 * the constructor picks a branch of onTouch, and target is cast to the type that branch expects,
 * so pairing a mode with the wrong target throws ClassCastException on the first event. The
 * handler keeps no gesture state of its own. Each branch reads and writes fields on its target
 * between events, such as the recorded start of a resize, the list of pointer dots or the path
 * being drawn. A true result marks the event consumed, while false lets the view's own
 * onTouchEvent run.
 */
package app.gesture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.elderex.toolbox.functions.imageEnhancement.BrushActivity;
import com.elderex.toolbox.functions.weldefen.WeldeFenActivity;
import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService;
import com.elderex.toolbox.functions.touchdetection.TouchDetectionActivity;

import java.util.Iterator;

import app.typeloader.DropDownPopup;

import com.kongzue.dialogx.interfaces.NoTouchInterface;

public final class TouchHandler implements View.OnTouchListener {
    /**
     * Branch selector for onTouch: 0 through 5 each pick a dedicated branch, and every other value
     * falls to the default case.
     */
    public final int mode;
    /**
     * Object the chosen branch casts and mutates; its required type depends on mode.
     */
    public final Object target;

    public TouchHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Object target = this.target;
        boolean handled = false;
        switch (this.mode) {
            case 0:
                // Hand the event to the topmost running dialog owned by this activity.
                BaseDialog topDialog = null;
                // Scanning from the end makes the most recently added match win. Instances of NoTouchInterface
                // are skipped.
                for (int i = BaseDialog.getRunningDialogList().size() - 1; i >= 0; i--) {
                    BaseDialog candidate = BaseDialog.getRunningDialogList().get(i);
                    if (!(candidate instanceof NoTouchInterface) && candidate.getOwnActivity() == ((Activity) target)) {
                        topDialog = candidate;
                        break;
                    }
                }
                // A match must belong to target, so the dialog's getOwnActivity() used below is
                // target itself; finding a dialog only changes the outcome through the null-view
                // check.
                if (topDialog != null) {
                    // A matching dialog whose getDialogView() is null swallows the event as unhandled; it
                    // never falls through to the activity.
                    if (topDialog.getDialogView() != null) {
                        if (topDialog.getOwnActivity().dispatchTouchEvent(event)) {
                            handled = true;
                        }
                        return handled;
                    }
                    return false;
                }
                // No qualifying dialog: forward straight to target and report whatever its
                // dispatchTouchEvent returns.
                if (((Activity) target).dispatchTouchEvent(event)) {
                    handled = true;
                }
                return handled;
            case 1:
                // Drag to resize the floating window, with a minimum size.
                ZalvalixFloatingService zalvalixFloatingService = (ZalvalixFloatingService) target;
                // DOWN records the raw screen point and the overlay's current size; startX and
                // startY hold width and height here, not a position, and isScaling arms the MOVE
                // branch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    zalvalixFloatingService.touchX = event.getRawX();
                    zalvalixFloatingService.touchY = event.getRawY();
                    zalvalixFloatingService.startX = zalvalixFloatingService.overlayView.getWidth();
                    zalvalixFloatingService.startY = zalvalixFloatingService.overlayView.getHeight();
                    zalvalixFloatingService.isScaling = true;
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE && zalvalixFloatingService.isScaling) {
                    // New size is the start size plus the raw pointer offset, floored at 200 by
                    // 150; e.g. a 400-wide overlay touched at rawX 500 and dragged to 350 becomes
                    // 250 wide, while dragging to 100 gives 0, which is raised to 200.
                    int width = Math.max(200, (int) ((event.getRawX() - zalvalixFloatingService.touchX) + zalvalixFloatingService.startX));
                    int height = Math.max(150, (int) ((event.getRawY() - zalvalixFloatingService.touchY) + zalvalixFloatingService.startY));
                    WindowManager.LayoutParams layoutParams = zalvalixFloatingService.overlayParams;
                    layoutParams.width = width;
                    layoutParams.height = height;
                    // The new size goes into the shared overlayParams, and the updateViewLayout
                    // call resizes the overlay window.
                    zalvalixFloatingService.windowManager.updateViewLayout(zalvalixFloatingService.overlayView, layoutParams);
                    return true;
                }
                // MOVE without an armed resize, and any action other than UP, is left unconsumed.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // UP disarms the resize but still reports the event as unconsumed.
                zalvalixFloatingService.isScaling = false;
                return false;
            case 2:
                // The masked action is needed because POINTER_DOWN and POINTER_UP carry a pointer
                // index in the upper bits of getAction().
                int actionMasked = event.getActionMasked();
                TouchDetectionActivity touchDetectionActivity = (TouchDetectionActivity) target;
                // DOWN and POINTER_DOWN add a dot, UP and POINTER_UP remove one, MOVE repositions,
                // CANCEL clears all.
                if (actionMasked != MotionEvent.ACTION_DOWN && actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                    if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_POINTER_UP) {
                        if (actionMasked == MotionEvent.ACTION_MOVE) {
                            // Every pointer is reported on each MOVE, so each is matched to its
                            // dot by pointer id rather than index, since indices shift when other
                            // fingers lift.
                            int pointerCount = event.getPointerCount();
                            for (int pointerIndex = 0; pointerIndex < pointerCount; pointerIndex++) {
                                int pointerId = event.getPointerId(pointerIndex);
                                float x = event.getX(pointerIndex);
                                float y = event.getY(pointerIndex);
                                Iterator it = touchDetectionActivity.dots.iterator();
                                while (it.hasNext()) {
                                    touch.PointerDot pointerDot = (touch.PointerDot) it.next();
                                    if (pointerDot.pointerId == pointerId) {
                                        View dotView = pointerDot.view;
                                        // Offsetting by 50 centres the 100-pixel dot on the
                                        // finger, the same way the DOWN branch places it.
                                        dotView.setX(x - 50.0f);
                                        dotView.setY(y - 50.0f);
                                        break;
                                    }
                                }
                            }
                        } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                            touchDetectionActivity.clearDots();
                        }
                        // Every other masked action is consumed as well.
                        return true;
                    }
                    // A pointer went up: shrink its dot away and forget it.
                    int upPointerId = event.getPointerId(event.getActionIndex());
                    Iterator upIterator = touchDetectionActivity.dots.iterator();
                    while (upIterator.hasNext()) {
                        touch.PointerDot upDot = (touch.PointerDot) upIterator.next();
                        if (upDot.pointerId == upPointerId) {
                            // The entry leaves dots at once, so later MOVE events stop
                            // repositioning the view while it shrinks; the listener is given the
                            // activity and the entry.
                            upDot.view.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150L).setListener(new touch.DotAnimationListener(touchDetectionActivity, upDot, 0)).start();
                            upIterator.remove();
                            return true;
                        }
                    }
                    // An up pointer with no matching dot is still consumed.
                    return true;
                } else {
                    // DOWN and POINTER_DOWN each add one dot for the pointer at getActionIndex
                    // only, not for every pointer on screen.
                    int actionIndex = event.getActionIndex();
                    int downPointerId = event.getPointerId(actionIndex);
                    float downX = event.getX(actionIndex);
                    float downY = event.getY(actionIndex);
                    touchDetectionActivity.getClass();
                    touch.DotView dotView = new touch.DotView(touchDetectionActivity);
                    dotView.radius = 50.0f;
                    dotView.paint = new Paint();
                    dotView.paint.setColor(Color.WHITE);
                    dotView.paint.setAntiAlias(true);
                    dotView.paint.setStyle(Paint.Style.FILL);
                    dotView.paint.setAlpha(200);
                    // The dot's top-left is the touch point minus the radius, so its 100-by-100
                    // frame is centred on the finger; a touch at (300, 400) places it at (250,
                    // 350).
                    dotView.setX(downX - 50.0f);
                    dotView.setY(downY - 50.0f);
                    dotView.setLayoutParams(new FrameLayout.LayoutParams(100, 100));
                    touchDetectionActivity.rootLayout.addView(dotView);
                    // The entry pairs the pointer id with its view so that MOVE and UP can find
                    // the dot by id.
                    touch.PointerDot downDot = new touch.PointerDot();
                    downDot.pointerId = downPointerId;
                    downDot.view = dotView;
                    touchDetectionActivity.dots.add(downDot);
                    // The dot pops in from 20% scale to full size over 150 ms.
                    dotView.setScaleX(0.2f);
                    dotView.setScaleY(0.2f);
                    dotView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
                    return true;
                }
            case 3:
                // getX and getY are view-local; mapViewToBitmap turns them into bitmap
                // coordinates, and a null result leaves the event consumed with nothing drawn.
                float x = event.getX();
                float y = event.getY();
                int action = event.getAction();
                WeldeFenActivity weldeFenActivity = (WeldeFenActivity) target;
                weldeFenActivity.getClass();
                // DOWN starts a stroke, MOVE extends it, and UP or CANCEL finishes it; any other
                // action is not consumed.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                        if (action != MotionEvent.ACTION_MOVE) {
                            return false;
                        }
                        float[] point = WeldeFenActivity.mapViewToBitmap(weldeFenActivity, x, y);
                        if (point == null) {
                            return true;
                        }
                        float bitmapX = point[0];
                        float bitmapY = point[1];
                        float distanceX = Math.abs(bitmapX - weldeFenActivity.lastTouchX);
                        float distanceY = Math.abs(bitmapY - weldeFenActivity.lastTouchY);
                        // Movement under 5 bitmap pixels on both axes is ignored without updating
                        // lastTouch, so small moves build up until one axis reaches 5; a null path
                        // means DOWN did not start a stroke.
                        if (weldeFenActivity.path != null && (distanceX >= 5.0f || distanceY >= 5.0f)) {
                            Path path = weldeFenActivity.path;
                            float controlX = weldeFenActivity.lastTouchX;
                            float controlY = weldeFenActivity.lastTouchY;
                            // The previous point is the control point and the midpoint to the new
                            // point is the end, so the stroke curves through segment midpoints
                            // instead of joining raw samples.
                            path.quadTo(controlX, controlY, (bitmapX + controlX) / 2.0f, (bitmapY + controlY) / 2.0f);
                            float fromX = weldeFenActivity.lastTouchX;
                            float fromY = weldeFenActivity.lastTouchY;
                            float deltaX = bitmapX - fromX;
                            float deltaY = bitmapY - fromY;
                            // Stamp the brush every 5 pixels along the moved segment.
                            int steps = (int) (((float) Math.sqrt((deltaY * deltaY) + (deltaX * deltaX))) / 5.0f);
                            // The gate above guarantees a length of at least 5, so steps is at
                            // least 1 and the fraction never divides by zero; a move from (0,0) to
                            // (30,40) is 50 long, giving steps 10 and 11 stamps at fractions 0,
                            // 0.1 up to 1, the first repeating the previous point.
                            for (int step = 0; step <= steps; step++) {
                                float fraction = (float) step / steps;
                                weldeFenActivity.drawMosaicBrush((fraction * deltaX) + fromX, (fraction * deltaY) + fromY);
                            }
                            weldeFenActivity.lastTouchX = bitmapX;
                            weldeFenActivity.lastTouchY = bitmapY;
                            weldeFenActivity.binding.imageView.invalidate();
                        }
                        return true;
                    }
                    // UP and CANCEL finish the stroke only if DOWN started one and the end point
                    // maps; the snapshot is taken after the final stamp, so each undo entry holds
                    // the finished stroke, and a new stroke discards the redo history.
                    if (weldeFenActivity.path != null) {
                        float[] endPoint = WeldeFenActivity.mapViewToBitmap(weldeFenActivity, x, y);
                        if (endPoint != null) {
                            weldeFenActivity.path.lineTo(endPoint[0], endPoint[1]);
                            weldeFenActivity.drawMosaicBrush(endPoint[0], endPoint[1]);
                            weldeFenActivity.binding.imageView.invalidate();
                            Bitmap bitmap = weldeFenActivity.mosaicBitmap;
                            if (bitmap != null) {
                                // copy makes a separate mutable ARGB_8888 bitmap, so later strokes
                                // drawn on mosaicBitmap do not change the stored snapshot.
                                weldeFenActivity.undoStack.push(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                            }
                            weldeFenActivity.redoStack.clear();
                            weldeFenActivity.updateButtonStates();
                        }
                    }
                } else {
                    // DOWN opens a new path in bitmap coordinates, records it in blocks and stamps
                    // the start point, so a tap without movement still leaves a mark.
                    float[] startPoint = WeldeFenActivity.mapViewToBitmap(weldeFenActivity, x, y);
                    if (startPoint != null) {
                        Path newPath = new Path();
                        weldeFenActivity.path = newPath;
                        newPath.moveTo(startPoint[0], startPoint[1]);
                        weldeFenActivity.blocks.add(weldeFenActivity.path);
                        float startX = startPoint[0];
                        weldeFenActivity.lastTouchX = startX;
                        float startY = startPoint[1];
                        weldeFenActivity.lastTouchY = startY;
                        weldeFenActivity.drawMosaicBrush(startX, startY);
                    }
                }
                return true;
            case 4:
                float brushX = event.getX();
                float brushY = event.getY();
                int brushAction = event.getAction();
                BrushActivity brushActivity = (BrushActivity) target;
                brushActivity.getClass();
                // Same stroke flow as the mosaic branch, but with a 1-pixel movement gate and the
                // path itself drawn instead of interpolated stamps.
                if (brushAction != MotionEvent.ACTION_DOWN) {
                    if (brushAction != MotionEvent.ACTION_UP && brushAction != MotionEvent.ACTION_CANCEL) {
                        if (brushAction != MotionEvent.ACTION_MOVE) {
                            return false;
                        }
                        float[] point = BrushActivity.mapTouchToBitmap(brushActivity, brushX, brushY);
                        if (point == null) {
                            return true;
                        }
                        float bitmapX = point[0];
                        float bitmapY = point[1];
                        float distanceX = Math.abs(bitmapX - brushActivity.lastX);
                        float distanceY = Math.abs(bitmapY - brushActivity.lastY);
                        if (brushActivity.currentPath != null && (distanceX >= 1.0f || distanceY >= 1.0f)) {
                            Path path = brushActivity.currentPath;
                            float controlX = brushActivity.lastX;
                            float controlY = brushActivity.lastY;
                            path.quadTo(controlX, controlY, (bitmapX + controlX) / 2.0f, (bitmapY + controlY) / 2.0f);
                            // Each MOVE redraws the whole path so far onto displayBitmap; the mask
                            // gets a white FILL_AND_STROKE copy of the paint, so it marks covered
                            // pixels in white whatever the brush colour, and brushActivity.paint
                            // itself is left unchanged.
                            new Canvas(brushActivity.displayBitmap).drawPath(brushActivity.currentPath, brushActivity.paint);
                            Paint paint = new Paint(brushActivity.paint);
                            paint.setColor(Color.WHITE);
                            paint.setStyle(Paint.Style.FILL_AND_STROKE);
                            brushActivity.maskCanvas.drawPath(brushActivity.currentPath, paint);
                            brushActivity.lastX = bitmapX;
                            brushActivity.lastY = bitmapY;
                            brushActivity.binding.imageView.invalidate();
                        }
                        return true;
                    }
                    // Finishing redraws the full path, including its closing lineTo, on both
                    // canvases, then clears both redo stacks before pushUndoState records the
                    // result.
                    if (brushActivity.currentPath != null) {
                        float[] endPoint = BrushActivity.mapTouchToBitmap(brushActivity, brushX, brushY);
                        if (endPoint != null) {
                            brushActivity.currentPath.lineTo(endPoint[0], endPoint[1]);
                            brushActivity.displayCanvas.drawPath(brushActivity.currentPath, brushActivity.paint);
                            Paint maskPaint = new Paint(brushActivity.paint);
                            maskPaint.setColor(Color.WHITE);
                            maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                            brushActivity.maskCanvas.drawPath(brushActivity.currentPath, maskPaint);
                            brushActivity.binding.imageView.invalidate();
                            brushActivity.updateButtonStates();
                            brushActivity.displayRedoStack.clear();
                            brushActivity.maskRedoStack.clear();
                            brushActivity.pushUndoState();
                        }
                    }
                } else {
                    // DOWN only opens a path and records the start point; nothing is drawn until
                    // the pointer moves or lifts.
                    float[] startPoint = BrushActivity.mapTouchToBitmap(brushActivity, brushX, brushY);
                    if (startPoint != null) {
                        Path newPath = new Path();
                        brushActivity.currentPath = newPath;
                        newPath.moveTo(startPoint[0], startPoint[1]);
                        brushActivity.points.add(brushActivity.currentPath);
                        brushActivity.lastX = startPoint[0];
                        brushActivity.lastY = startPoint[1];
                    }
                }
                return true;
            case 5:
                int popupAction = event.getAction();
                int popupX = (int) event.getX();
                int popupY = (int) event.getY();
                DropDownPopup listPopup = (DropDownPopup) target;
                if (popupAction == MotionEvent.ACTION_DOWN) {
                    // A touch inside the showing popup posts its runnable after a short delay.
                    PopupWindow popupWindow = listPopup.popup;
                    if (popupWindow != null && popupWindow.isShowing() && popupX >= 0 && popupX < listPopup.popup.getWidth() && popupY >= 0 && popupY < listPopup.popup.getHeight()) {
                        listPopup.handler.postDelayed(listPopup.resizePopupRunnable, 250L);
                    }
                }
                // UP removes the pending runnable, so it runs only when a press inside the popup
                // lasts at least 250 ms.
                if (popupAction == MotionEvent.ACTION_UP) {
                    listPopup.handler.removeCallbacks(listPopup.resizePopupRunnable);
                }
                // This branch never consumes, so the view's own touch handling still sees every
                // event.
                return false;
            default:
                // Any unlisted mode calls a() on the target at ACTION_DOWN and never consumes the
                // event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((u2.b_2) target).a();
                    return false;
                }
                return false;
        }
    }
}
