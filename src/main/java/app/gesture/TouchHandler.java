package app.gesture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

/**
 * One listener for several screens: mode picks the branch and the unchecked cast of target, so a
 * mismatched pair throws ClassCastException.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Object obj = this.target;
        boolean z = false;
        switch (this.mode) {
            case 0:
                // Hand the event to the topmost running dialog owned by this activity.
                BaseDialog dialogXBaseRelativeTip = null;
                // Scanning from the end makes the most recently added match win. Instances of NoTouchInterface
                // are skipped.
                for (int i = BaseDialog.getRunningDialogList().size() - 1; i >= 0; i--) {
                    BaseDialog candidate = BaseDialog.getRunningDialogList().get(i);
                    if (!(candidate instanceof NoTouchInterface) && candidate.getOwnActivity() == ((Activity) obj)) {
                        dialogXBaseRelativeTip = candidate;
                        break;
                    }
                }
                if (dialogXBaseRelativeTip != null) {
                    // A matching dialog whose getDialogView() is null swallows the event as unhandled; it
                    // never falls through to the activity.
                    if (dialogXBaseRelativeTip.getDialogView() != null) {
                        if (dialogXBaseRelativeTip.getOwnActivity().dispatchTouchEvent(event)) {
                            z = true;
                        }
                        return z;
                    }
                    return false;
                }
                if (((Activity) obj).dispatchTouchEvent(event)) {
                    z = true;
                }
                return z;
            case 1:
                // Drag to resize the floating window, with a minimum size.
                ZalvalixFloatingService zalvalixFloatingService = (ZalvalixFloatingService) obj;
                // Raw coordinates are screen-based, so resizing the window under the finger does
                // not shift them.
                if (event.getAction() == 0) {
                    zalvalixFloatingService.touchX = event.getRawX();
                    zalvalixFloatingService.touchY = event.getRawY();
                    zalvalixFloatingService.startX = zalvalixFloatingService.overlayView.getWidth();
                    zalvalixFloatingService.startY = zalvalixFloatingService.overlayView.getHeight();
                    zalvalixFloatingService.isScaling = true;
                    return true;
                }
                if (event.getAction() == 2 && zalvalixFloatingService.isScaling) {
                    // Floors of 200 by 150 pixels. Example: start width 400 dragged left by 300
                    // gives 100, clamped to 200.
                    int max = Math.max(200, (int) ((event.getRawX() - zalvalixFloatingService.touchX) + zalvalixFloatingService.startX));
                    int max2 = Math.max(150, (int) ((event.getRawY() - zalvalixFloatingService.touchY) + zalvalixFloatingService.startY));
                    WindowManager.LayoutParams layoutParams = zalvalixFloatingService.overlayParams;
                    layoutParams.width = max;
                    layoutParams.height = max2;
                    zalvalixFloatingService.windowManager.updateViewLayout(zalvalixFloatingService.overlayView, layoutParams);
                    return true;
                }
                // Only ACTION_UP ends scaling; other actions fall through unconsumed.
                if (event.getAction() != 1) {
                    return false;
                }
                zalvalixFloatingService.isScaling = false;
                return false;
            case 2:
                int actionMasked = event.getActionMasked();
                TouchDetectionActivity touchDetectionActivity = (TouchDetectionActivity) obj;
                // DOWN (0) and POINTER_DOWN (5) add a dot, UP (1) and POINTER_UP (6) remove one,
                // MOVE (2) repositions, CANCEL (3) clears all.
                if (actionMasked != 0 && actionMasked != 5) {
                    if (actionMasked != 1 && actionMasked != 6) {
                        if (actionMasked == 2) {
                            int pointerCount = event.getPointerCount();
                            // A move carries every pointer; dots are matched by id, since indices
                            // shift when other pointers lift.
                            for (int i4 = 0; i4 < pointerCount; i4++) {
                                int pointerId = event.getPointerId(i4);
                                float x = event.getX(i4);
                                float y = event.getY(i4);
                                Iterator it = touchDetectionActivity.dots.iterator();
                                while (it.hasNext()) {
                                    touch.PointerDot pointerDot = (touch.PointerDot) it.next();
                                    if (pointerDot.pointerId == pointerId) {
                                        View view2 = pointerDot.view;
                                        // Offset by the 50 px radius so the 100 px dot centres on
                                        // the finger.
                                        view2.setX(x - 50.0f);
                                        view2.setY(y - 50.0f);
                                        break;
                                    }
                                }
                            }
                        } else if (actionMasked == 3) {
                            int i5 = TouchDetectionActivity.sessionId;
                            touchDetectionActivity.clearDots();
                        }
                        return true;
                    }
                    // A pointer went up: shrink its dot away and forget it.
                    int pointerId2 = event.getPointerId(event.getActionIndex());
                    Iterator it2 = touchDetectionActivity.dots.iterator();
                    while (it2.hasNext()) {
                        touch.PointerDot pointerDot2 = (touch.PointerDot) it2.next();
                        if (pointerDot2.pointerId == pointerId2) {
                            pointerDot2.view.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150L).setListener(new touch.DotAnimationListener(touchDetectionActivity, pointerDot2, 0)).start();
                            // Dropped from the list before its 150 ms shrink ends, so moves
                            // arriving meanwhile skip it.
                            it2.remove();
                            return true;
                        }
                    }
                    // An unknown pointer id is still consumed.
                    return true;
                } else {
                    int actionIndex = event.getActionIndex();
                    int pointerId3 = event.getPointerId(actionIndex);
                    float x4 = event.getX(actionIndex);
                    float y4 = event.getY(actionIndex);
                    int i42 = TouchDetectionActivity.sessionId;
                    touchDetectionActivity.getClass();
                    touch.DotView dotView = new touch.DotView(touchDetectionActivity);
                    dotView.radius = 50.0f;
                    dotView.paint = new Paint();
                    dotView.paint.setColor(-1);
                    dotView.paint.setAntiAlias(true);
                    dotView.paint.setStyle(Paint.Style.FILL);
                    dotView.paint.setAlpha(200);
                    dotView.setX(x4 - 50.0f);
                    dotView.setY(y4 - 50.0f);
                    dotView.setLayoutParams(new FrameLayout.LayoutParams(100, 100));
                    touchDetectionActivity.rootLayout.addView(dotView);
                    touch.PointerDot pointerDot3 = new touch.PointerDot();
                    pointerDot3.pointerId = pointerId3;
                    pointerDot3.view = dotView;
                    touchDetectionActivity.dots.add(pointerDot3);
                    // Starts at 20% and grows to full size over 150 ms.
                    dotView.setScaleX(0.2f);
                    dotView.setScaleY(0.2f);
                    dotView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
                    return true;
                }
            case 3:
                float x5 = event.getX();
                float y5 = event.getY();
                int action = event.getAction();
                WeldeFenActivity weldeFenActivity = (WeldeFenActivity) obj;
                int i6 = WeldeFenActivity.RESULT_NONE;
                weldeFenActivity.getClass();
                // DOWN starts a stroke, UP or CANCEL finishes it, MOVE extends it; any other
                // action is left unconsumed.
                if (action != 0) {
                    if (action != 1 && action != 3) {
                        if (action != 2) {
                            return false;
                        }
                        float[] mapViewToBitmap = WeldeFenActivity.mapViewToBitmap(weldeFenActivity, x5, y5);
                        // A point outside the bitmap is consumed but ignored.
                        if (mapViewToBitmap == null) {
                            return true;
                        }
                        float f = mapViewToBitmap[0];
                        float f6 = mapViewToBitmap[1];
                        float abs = Math.abs(f - weldeFenActivity.lastTouchX);
                        float abs2 = Math.abs(f6 - weldeFenActivity.lastTouchY);
                        // Moves under 5 bitmap pixels on both axes are skipped without updating
                        // the last point, so small moves add up until one passes.
                        if (weldeFenActivity.path != null && (abs >= 5.0f || abs2 >= 5.0f)) {
                            Path path = weldeFenActivity.path;
                            float f9 = weldeFenActivity.lastTouchX;
                            float f10 = weldeFenActivity.lastTouchY;
                            // The last point is the control point and the midpoint the end, which
                            // smooths corners between samples.
                            path.quadTo(f9, f10, (f + f9) / 2.0f, (f6 + f10) / 2.0f);
                            float f11 = weldeFenActivity.lastTouchX;
                            float f12 = weldeFenActivity.lastTouchY;
                            float f13 = f - f11;
                            float f14 = f6 - f12;
                            // Stamp the brush every 5 pixels along the moved segment.
                            int sqrt = (int) (((float) Math.sqrt((f14 * f14) + (f13 * f13))) / 5.0f);
                            for (int i7 = 0; i7 <= sqrt; i7++) {
                                float f15 = (float) i7 / sqrt;
                                weldeFenActivity.drawMosaicBrush((f15 * f13) + f11, (f15 * f14) + f12);
                            }
                            weldeFenActivity.lastTouchX = f;
                            weldeFenActivity.lastTouchY = f6;
                            weldeFenActivity.binding.imageView.invalidate();
                        }
                        return true;
                    }
                    // A null path means the stroke never started on the bitmap, so the up is
                    // ignored.
                    if (weldeFenActivity.path != null) {
                        float[] mapViewToBitmap2 = WeldeFenActivity.mapViewToBitmap(weldeFenActivity, x5, y5);
                        if (mapViewToBitmap2 != null) {
                            weldeFenActivity.path.lineTo(mapViewToBitmap2[0], mapViewToBitmap2[1]);
                            weldeFenActivity.drawMosaicBrush(mapViewToBitmap2[0], mapViewToBitmap2[1]);
                            weldeFenActivity.binding.imageView.invalidate();
                            Bitmap bitmap = weldeFenActivity.mosaicBitmap;
                            if (bitmap != null) {
                                // Pushes a mutable ARGB_8888 copy taken after this stroke; any new
                                // stroke clears redo history.
                                weldeFenActivity.undoStack.push(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                            }
                            weldeFenActivity.redoStack.clear();
                            weldeFenActivity.updateButtonStates();
                        }
                    }
                } else {
                    // A down outside the bitmap leaves path as it was.
                    float[] mapViewToBitmap3 = WeldeFenActivity.mapViewToBitmap(weldeFenActivity, x5, y5);
                    if (mapViewToBitmap3 != null) {
                        Path path2 = new Path();
                        weldeFenActivity.path = path2;
                        path2.moveTo(mapViewToBitmap3[0], mapViewToBitmap3[1]);
                        weldeFenActivity.blocks.add(weldeFenActivity.path);
                        float f16 = mapViewToBitmap3[0];
                        weldeFenActivity.lastTouchX = f16;
                        float f17 = mapViewToBitmap3[1];
                        weldeFenActivity.lastTouchY = f17;
                        weldeFenActivity.drawMosaicBrush(f16, f17);
                    }
                }
                return true;
            case 4:
                float x6 = event.getX();
                float y6 = event.getY();
                int action2 = event.getAction();
                BrushActivity brushActivity = (BrushActivity) obj;
                int i8 = BrushActivity.MODE_NONE;
                brushActivity.getClass();
                if (action2 != 0) {
                    if (action2 != 1 && action2 != 3) {
                        if (action2 != 2) {
                            return false;
                        }
                        float[] mapViewToBitmap4 = BrushActivity.mapTouchToBitmap(brushActivity, x6, y6);
                        if (mapViewToBitmap4 == null) {
                            return true;
                        }
                        float f18 = mapViewToBitmap4[0];
                        float f19 = mapViewToBitmap4[1];
                        float abs3 = Math.abs(f18 - brushActivity.lastX);
                        float abs4 = Math.abs(f19 - brushActivity.lastY);
                        // Threshold here is 1 bitmap pixel.
                        if (brushActivity.currentPath != null && (abs3 >= 1.0f || abs4 >= 1.0f)) {
                            Path path3 = brushActivity.currentPath;
                            float f20 = brushActivity.lastX;
                            float f21 = brushActivity.lastY;
                            path3.quadTo(f20, f21, (f18 + f20) / 2.0f, (f19 + f21) / 2.0f);
                            // Draws the whole path so far each time, not just the new segment, and
                            // mirrors it in white FILL_AND_STROKE on canvas.
                            new Canvas(brushActivity.displayBitmap).drawPath(brushActivity.currentPath, brushActivity.paint);
                            Paint paint = new Paint(brushActivity.paint);
                            paint.setColor(-1);
                            paint.setStyle(Paint.Style.FILL_AND_STROKE);
                            brushActivity.maskCanvas.drawPath(brushActivity.currentPath, paint);
                            brushActivity.lastX = f18;
                            brushActivity.lastY = f19;
                            brushActivity.binding.imageView.invalidate();
                        }
                        return true;
                    }
                    if (brushActivity.currentPath != null) {
                        float[] mapViewToBitmap5 = BrushActivity.mapTouchToBitmap(brushActivity, x6, y6);
                        if (mapViewToBitmap5 != null) {
                            brushActivity.currentPath.lineTo(mapViewToBitmap5[0], mapViewToBitmap5[1]);
                            // On finish the path goes to baseCanvas instead of bitmap.
                            brushActivity.displayCanvas.drawPath(brushActivity.currentPath, brushActivity.paint);
                            Paint paint2 = new Paint(brushActivity.paint);
                            paint2.setColor(-1);
                            paint2.setStyle(Paint.Style.FILL_AND_STROKE);
                            brushActivity.maskCanvas.drawPath(brushActivity.currentPath, paint2);
                            brushActivity.binding.imageView.invalidate();
                            brushActivity.updateButtonStates();
                            // A finished stroke discards both redo lists before saving.
                            brushActivity.displayRedoStack.clear();
                            brushActivity.maskRedoStack.clear();
                            brushActivity.pushUndoState();
                        }
                    }
                } else {
                    float[] mapViewToBitmap6 = BrushActivity.mapTouchToBitmap(brushActivity, x6, y6);
                    if (mapViewToBitmap6 != null) {
                        Path path4 = new Path();
                        brushActivity.currentPath = path4;
                        path4.moveTo(mapViewToBitmap6[0], mapViewToBitmap6[1]);
                        brushActivity.points.add(brushActivity.currentPath);
                        brushActivity.lastX = mapViewToBitmap6[0];
                        brushActivity.lastY = mapViewToBitmap6[1];
                    }
                }
                return true;
            case 5:
                int action3 = event.getAction();
                int x7 = (int) event.getX();
                int y7 = (int) event.getY();
                DropDownPopup listPopup = (DropDownPopup) obj;
                if (action3 == 0) {
                    // A touch inside the showing popup posts its runnable after a short delay.
                    PopupWindow popupWindow = listPopup.popup;
                    // Bounds use view-local coordinates, from 0 up to the popup's width and
                    // height.
                    if (popupWindow != null && popupWindow.isShowing() && x7 >= 0 && x7 < listPopup.popup.getWidth() && y7 >= 0 && y7 < listPopup.popup.getHeight()) {
                        // ACTION_UP below removes it, so it runs only if the touch is held 250 ms.
                        listPopup.handler.postDelayed(listPopup.resizePopupRunnable, 250L);
                    }
                }
                if (action3 == 1) {
                    listPopup.handler.removeCallbacks(listPopup.resizePopupRunnable);
                }
                // Never consumes, so the view still gets its normal touch handling.
                return false;
            default:
                // Calls a() on each down and never consumes the event.
                if (event.getAction() == 0) {
                    ((u2.b_2) obj).a();
                    return false;
                }
                return false;
        }
    }
}
