/*
 * Routes touch events from several screens and one floating service through a single listener. The
 * type given to the constructor picks a branch, and that branch casts target to the class it
 * expects, so a type paired with another kind of target throws ClassCastException on the first
 * event. Types 0 and 1 feed a scale detector and share zoom flags with ScaleGestureListener, which
 * raises them in onScaleBegin and lowers them in onScaleEnd. Types 2 to 8 each drive their own
 * press, drag, tap, colour-sampling or timing logic, and any other value falls to the default
 * branch. Each branch reads and writes its target's fields directly; the listener keeps no state
 * besides the pair fixed at construction.
 */
package app.touch2;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.ColorPicker.ColorPickerActivity;
import com.elderex.toolbox.functions.call.CallDisplayActivity;
import com.elderex.toolbox.functions.magnifier.MagnifierActivity;
import com.elderex.toolbox.functions.mirror.MirrorActivity;
import com.elderex.toolbox.functions.muyu.MuyuActivity;
import com.elderex.toolbox.functions.reactiontest.ReactionTestActivity;
import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService;
import com.elderex.toolbox.functions.timescreen.TimeScreenActivity;
import com.elderex.toolbox.functions.visionrecovery.VisionRecoveryActivity;

import app.uitask.UiTaskRunnable;
import app.util.AppUtils;

import click.ClickDebouncer;

import java.util.ArrayList;

/**
 * One instance is bound to one target for its whole life; type and target are final and never
 * checked against each other until an event arrives.
 */
public final class ActivityTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int type;

    public ActivityTouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                MagnifierActivity magnifierActivity = (MagnifierActivity) this.target;
                // Every event goes to the scale detector first so it can track pointers. On lift,
                // the flag raised by ScaleGestureListener.onScaleBegin is cleared and the zoom
                // applied once more; the detector's own result is returned either way.
                boolean magnifierHandled = magnifierActivity.scaleGestureDetector.onTouchEvent(motionEvent);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && magnifierActivity.flashEnabled) {
                    magnifierActivity.flashEnabled = false;
                    magnifierActivity.applyZoom();
                }
                return magnifierHandled;
            case 1:
                MirrorActivity mirrorActivity = (MirrorActivity) this.target;
                // Same pattern as the type 0 branch, using the isZooming flag that
                // ScaleGestureListener sets for type 1.
                boolean mirrorHandled = mirrorActivity.scaleDetector.onTouchEvent(motionEvent);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && mirrorActivity.isZooming) {
                    mirrorActivity.isZooming = false;
                    mirrorActivity.applyZoom();
                }
                return mirrorHandled;
            case 2:
                CallDisplayActivity callDisplayActivity = (CallDisplayActivity) this.target;
                callDisplayActivity.getClass();
                int callAction = motionEvent.getAction();
                // Press shows the progress bar and posts dismissListener to the main handler. Lift
                // or cancel hides the bar, resets it to 0 and removes the queued runnable. Moves
                // and other actions return false; down, up and cancel return true.
                if (callAction != MotionEvent.ACTION_DOWN) {
                    if (callAction != MotionEvent.ACTION_UP && callAction != MotionEvent.ACTION_CANCEL) {
                        return false;
                    }
                    callDisplayActivity.dismissed = false;
                    ((ProgressBar) callDisplayActivity.binding.rowCmyk).setVisibility(View.GONE);
                    ((ProgressBar) callDisplayActivity.binding.rowCmyk).setProgress(0);
                    // Cancel takes this path too, so the runnable posted on press does not run
                    // after the finger has left for any reason.
                    callDisplayActivity.mainHandler.removeCallbacks(callDisplayActivity.dismissListener);
                } else {
                    callDisplayActivity.lastTouchTime = System.currentTimeMillis();
                    callDisplayActivity.dismissed = true;
                    ((ProgressBar) callDisplayActivity.binding.rowCmyk).setVisibility(View.VISIBLE);
                    callDisplayActivity.mainHandler.post(callDisplayActivity.dismissListener);
                }
                return true;
            case 3:
                MuyuActivity muyuActivity = (MuyuActivity) this.target;
                muyuActivity.getClass();
                int muyuAction = motionEvent.getAction();
                // Press shrinks the image to 90% over 100 ms and lift springs it back and counts
                // one tap. Moves and cancels do nothing, yet every action returns true so the
                // image keeps receiving the rest of the gesture.
                if (muyuAction != MotionEvent.ACTION_DOWN) {
                    if (muyuAction == MotionEvent.ACTION_UP) {
                        ObjectAnimator.ofFloat(muyuActivity.fishImage, "scaleX", 0.9f, 1f).setDuration(100L).start();
                        ObjectAnimator.ofFloat(muyuActivity.fishImage, "scaleY", 0.9f, 1f).setDuration(100L).start();
                        // Seeking to 0 before start replays the sound from its beginning even if
                        // the previous play is still running.
                        muyuActivity.player.seekTo(0);
                        muyuActivity.player.start();
                        // The count is incremented in the field, written to storage under
                        // "muyu_count" on every tap, and the on-screen counter is refreshed from
                        // the same field.
                        int newMerit = muyuActivity.merit + 1;
                        muyuActivity.merit = newMerit;
                        muyuActivity.storage.putInt("muyu_count", newMerit);
                        muyuActivity.countView.setText("功德数：" + muyuActivity.merit);
                        // A new label is built for each tap: white, 22 sp, centred text.
                        TextView textView = new TextView(muyuActivity);
                        textView.setText("功德+1");
                        textView.setTextColor(Color.WHITE);
                        textView.setTextSize(22.0f);
                        textView.setGravity(Gravity.CENTER);
                        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        int[] fishLocation = new int[2];
                        muyuActivity.fishImage.getLocationInWindow(fishLocation);
                        labelParams.gravity = Gravity.CENTER_HORIZONTAL;
                        // The label is centred horizontally; its top sits 100 px above the
                        // image's window y.
                        labelParams.topMargin = fishLocation[1] - 100;
                        textView.setLayoutParams(labelParams);
                        // The window's content view is cast to FrameLayout so the label can be
                        // layered over the existing layout using the margins set above.
                        View contentView = muyuActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                        ((FrameLayout) contentView).addView(textView);
                        // Over 1000 ms the label rises 100 px and fades from opaque to
                        // transparent; the task posted for the same delay is handed both the
                        // content view and the label.
                        ObjectAnimator riseAnimator = ObjectAnimator.ofFloat(textView, "translationY", 0f, -100f);
                        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f);
                        riseAnimator.setDuration(1000L);
                        fadeAnimator.setDuration(1000L);
                        riseAnimator.start();
                        fadeAnimator.start();
                        textView.postDelayed(new UiTaskRunnable(23, contentView, textView), 1000L);
                    }
                } else {
                    ObjectAnimator.ofFloat(muyuActivity.fishImage, "scaleX", 1f, 0.9f).setDuration(100L).start();
                    ObjectAnimator.ofFloat(muyuActivity.fishImage, "scaleY", 1f, 0.9f).setDuration(100L).start();
                }
                return true;
            case 4:
                ZalvalixFloatingService zalvalixFloatingService = (ZalvalixFloatingService) this.target;
                zalvalixFloatingService.getClass();
                int dragAction = motionEvent.getAction();
                // Dragging the overlay window uses raw screen coordinates, because view-local ones
                // shift as the view moves with the window. Down records the window's x and y and
                // the finger's raw position; each move sets the window to its start plus the
                // finger's travel. Example: window at (100, 200), press at raw (500, 600), move to
                // (530, 580) gives (130, 180).
                if (dragAction == MotionEvent.ACTION_DOWN) {
                    WindowManager.LayoutParams overlayParams = zalvalixFloatingService.overlayParams;
                    zalvalixFloatingService.lastRawX = overlayParams.x;
                    zalvalixFloatingService.lastRawY = overlayParams.y;
                    zalvalixFloatingService.touchX = motionEvent.getRawX();
                    zalvalixFloatingService.touchY = motionEvent.getRawY();
                    zalvalixFloatingService.isDragging = true;
                    return true;
                } else if (dragAction == MotionEvent.ACTION_UP) {
                    // Returning false on lift, and on actions other than down and move, leaves the
                    // event to the view's own handling.
                    zalvalixFloatingService.isDragging = false;
                    return false;
                } else if (dragAction != MotionEvent.ACTION_MOVE) {
                    return false;
                } else {
                    // A move is applied only after a press seen by this listener has set
                    // isDragging; updateViewLayout pushes the new x and y to the window manager.
                    if (zalvalixFloatingService.isDragging) {
                        WindowManager.LayoutParams paramsX = zalvalixFloatingService.overlayParams;
                        float startX = zalvalixFloatingService.lastRawX;
                        paramsX.x = (int) (motionEvent.getRawX() - zalvalixFloatingService.touchX + startX);
                        WindowManager.LayoutParams paramsY = zalvalixFloatingService.overlayParams;
                        float startY = zalvalixFloatingService.lastRawY;
                        paramsY.y = (int) (motionEvent.getRawY() - zalvalixFloatingService.touchY + startY);
                        zalvalixFloatingService.windowManager.updateViewLayout(zalvalixFloatingService.overlayView, zalvalixFloatingService.overlayParams);
                        return true;
                    }
                    return false;
                }
            case 5:
                TimeScreenActivity timeScreenActivity = (TimeScreenActivity) this.target;
                // Every event feeds the gesture detector; each lift also calls showControls, and
                // true is returned for all actions so the view keeps the whole gesture.
                timeScreenActivity.gestureDetector.onTouchEvent(motionEvent);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    timeScreenActivity.showControls();
                }
                return true;
            case 6:
                ClickDebouncer clickDebouncer = (ClickDebouncer) this.target;
                clickDebouncer.getClass();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Only a tap within 300 ms of the previous one leaves the ready flag set before firing
                    long elapsed = System.currentTimeMillis() - clickDebouncer.lastClickTime;
                    // A negative gap, which occurs if the wall clock moves back, counts as outside
                    // the window just like one over 300 ms.
                    boolean outsideWindow = elapsed < 0 || elapsed > 300;
                    if (outsideWindow) {
                        clickDebouncer.ready = false;
                    }
                    clickDebouncer.fire();
                    clickDebouncer.ready = true;
                    clickDebouncer.lastClickTime = System.currentTimeMillis();
                }
                // Returning false for every action lets the view's own touch and click handling
                // still run after this bookkeeping.
                return false;
            case 7:
                ColorPickerActivity colorPickerActivity = (ColorPickerActivity) this.target;
                colorPickerActivity.getClass();
                // x and y are view-local and used for sampling. screenX and screenY are screen positions
                // used only to place the preview.
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // The touched view must be the ImageView that shows currentBitmap, because its
                // width and height drive the mapping below.
                ImageView imageView = (ImageView) view;
                int[] imageLocation = new int[2];
                imageView.getLocationOnScreen(imageLocation);
                float screenX = imageLocation[0] + x;
                float screenY = imageLocation[1] + y;
                // Disallowing intercept on every event stops a parent from taking the gesture over
                // as a scroll while the user drags across the image; it is released on lift or
                // cancel together with setParentScrollEnabled.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    colorPickerActivity.setParentScrollEnabled(false);
                }
                int pickerAction = motionEvent.getAction();
                if (pickerAction == MotionEvent.ACTION_UP || pickerAction == MotionEvent.ACTION_CANCEL) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    colorPickerActivity.setParentScrollEnabled(true);
                    colorPickerActivity.previewImage.setVisibility(View.GONE);
                } else if ((pickerAction == MotionEvent.ACTION_DOWN || pickerAction == MotionEvent.ACTION_MOVE) && colorPickerActivity.currentBitmap != null && !colorPickerActivity.currentBitmap.isRecycled() && x >= 0.0f && x < imageView.getWidth() && y >= 0.0f && y < imageView.getHeight()) {
                    float previewOffset = colorPickerActivity.getResources().getDimensionPixelSize(R.dimen.call_show_dialog_offset);
                    int statusBarHeightId = colorPickerActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (statusBarHeightId > 0) {
                        colorPickerActivity.getResources().getDimensionPixelSize(statusBarHeightId);
                    }
                    // The 150 px preview is centred horizontally on the finger and placed 150 px
                    // plus the dimension offset above it, then clamped to the screen. Example:
                    // screenX 30 gives -45, clamped to 0; on a 1080 px wide screen, screenX 1040
                    // gives 965, and 965 + 150 > 1080 pulls it back to 930.
                    float previewX = screenX - 75.0f;
                    float previewY = (screenY - 150.0f) - previewOffset;
                    int screenWidth = colorPickerActivity.getResources().getDisplayMetrics().widthPixels;
                    int screenHeight = colorPickerActivity.getResources().getDisplayMetrics().heightPixels;
                    if (previewX < 0.0f) {
                        previewX = 0.0f;
                    }
                    if (previewY < 0.0f) {
                        previewY = 0.0f;
                    }
                    if (previewX + 150.0f > screenWidth) {
                        previewX = screenWidth - 150;
                    }
                    if (previewY + 150.0f > screenHeight) {
                        previewY = screenHeight - 150;
                    }
                    colorPickerActivity.previewImage.setX(previewX);
                    colorPickerActivity.previewImage.setY(previewY);
                    colorPickerActivity.previewImage.requestLayout();
                    int viewWidth = imageView.getWidth();
                    int viewHeight = imageView.getHeight();
                    if (colorPickerActivity.currentBitmap != null) {
                        int bitmapWidth = colorPickerActivity.currentBitmap.getWidth();
                        int bitmapHeight = colorPickerActivity.currentBitmap.getHeight();
                        float viewW = viewWidth;
                        float viewH = viewHeight;
                        float bitmapW = bitmapWidth;
                        float bitmapH = bitmapHeight;
                        // Map the touch point from view space into bitmap space (fit-center scaling)
                        float scale;
                        float offsetX;
                        float offsetY;
                        // Worked case: view 1000x500 and bitmap 2000x500. The bitmap ratio 4
                        // exceeds the view ratio 2, so width fits: scale 0.5, drawn height 250,
                        // offsetY 125. A touch at (400, 200) maps to bitmap (800, 150).
                        if (bitmapW / bitmapH > viewW / viewH) {
                            scale = viewW / bitmapW;
                            offsetY = (viewH - (bitmapH * scale)) * 0.5f;
                            offsetX = 0.0f;
                        } else {
                            scale = viewH / bitmapH;
                            offsetX = (viewW - (bitmapW * scale)) * 0.5f;
                            offsetY = 0.0f;
                        }
                        float bitmapX = (x - offsetX) / scale;
                        float bitmapY = (y - offsetY) / scale;
                        // The magnified area reaches 37 bitmap px on each side of the point; its
                        // left and top are clamped at 0 so the drawing offset never becomes
                        // positive.
                        float windowLeft = Math.max(bitmapX - 37.0f, 0.0f);
                        float windowTop = Math.max(bitmapY - 37.0f, 0.0f);
                        float windowRight = Math.min(bitmapX + 37.0f, bitmapWidth - 1);
                        float windowBottom = Math.min(bitmapY + 37.0f, bitmapHeight - 1);
                        Bitmap zoomBitmap = null;
                        try {
                            // Scaling by 2 and then shifting by twice the corner draws the bitmap
                            // from (windowLeft, windowTop) magnified 2x, so 75 bitmap pixels fill the 150 px
                            // canvas.
                            zoomBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(zoomBitmap);
                            Matrix matrix = new Matrix();
                            matrix.postScale(2.0f, 2.0f);
                            // Example: with windowLeft 763 and windowTop 113 the shift is (-1526,
                            // -226), so bitmap pixel (800, 150) lands at (74, 74), beside the
                            // crosshair centre.
                            matrix.postTranslate((-windowLeft) * 2.0f, (-windowTop) * 2.0f);
                            canvas.drawBitmap(colorPickerActivity.currentBitmap, matrix, colorPickerActivity.bitmapPaint);
                            colorPickerActivity.strokePaint.setAlpha(255);
                            // Two 30 px opaque strokes cross at the canvas centre (75, 75) to mark
                            // the sampled point.
                            canvas.drawLine(60.0f, 75.0f, 90.0f, 75.0f, colorPickerActivity.strokePaint);
                            canvas.drawLine(75.0f, 60.0f, 75.0f, 90.0f, colorPickerActivity.strokePaint);
                            // The previous preview bitmap is recycled before the new one is set,
                            // so repeated moves do not accumulate bitmaps; this applies only when
                            // the drawable is a BitmapDrawable holding a bitmap not yet recycled.
                            if (colorPickerActivity.previewImage.getDrawable() instanceof BitmapDrawable) {
                                Bitmap oldPreview = ((BitmapDrawable) colorPickerActivity.previewImage.getDrawable()).getBitmap();
                                if (oldPreview != null && !oldPreview.isRecycled()) {
                                    oldPreview.recycle();
                                }
                            }
                            colorPickerActivity.previewImage.setImageBitmap(ColorPickerActivity.toCircleBitmap(zoomBitmap));
                        } finally {
                            // The scratch bitmap is recycled in finally, whether drawing succeeds
                            // or throws.
                            if (zoomBitmap != null) {
                                zoomBitmap.recycle();
                            }
                        }
                    }
                    // The mapping is computed again for sampling, and each coordinate is clamped
                    // to 0..size-1 so getPixel stays in range even in the letterbox margin.
                    // Example: on the 2000x500 bitmap above, a touch at y 50 maps to (50 - 125) /
                    // 0.5 = -150, clamped to row 0.
                    Bitmap sampleBitmap = colorPickerActivity.currentBitmap;
                    int sampleViewWidth = imageView.getWidth();
                    int sampleViewHeight = imageView.getHeight();
                    int sampleBitmapWidth = sampleBitmap.getWidth();
                    int sampleBitmapHeight = sampleBitmap.getHeight();
                    float sampleViewW = sampleViewWidth;
                    float sampleViewH = sampleViewHeight;
                    float sampleBitmapW = sampleBitmapWidth;
                    float sampleBitmapH = sampleBitmapHeight;
                    float sampleScale;
                    float sampleOffsetX;
                    float sampleOffsetY;
                    if (sampleBitmapW / sampleBitmapH > sampleViewW / sampleViewH) {
                        sampleScale = sampleViewW / sampleBitmapW;
                        sampleOffsetY = (sampleViewH - (sampleBitmapH * sampleScale)) * 0.5f;
                        sampleOffsetX = 0.0f;
                    } else {
                        sampleScale = sampleViewH / sampleBitmapH;
                        sampleOffsetX = (sampleViewW - (sampleBitmapW * sampleScale)) * 0.5f;
                        sampleOffsetY = 0.0f;
                    }
                    float sampleX = Math.min(Math.max((x - sampleOffsetX) / sampleScale, 0.0f), sampleBitmapWidth - 1);
                    int pixel = sampleBitmap.getPixel((int) sampleX, (int) Math.min(Math.max((y - sampleOffsetY) / sampleScale, 0.0f), sampleBitmapHeight - 1));
                    colorPickerActivity.binding.colorPreview.setBackgroundColor(pixel);
                    // Masking with 0xFFFFFF drops the alpha byte, so the code always has six hex
                    // digits; 0xFF3366CC shows as #3366CC.
                    colorPickerActivity.binding.colorCode.setText(String.format("#%06X", Integer.valueOf(pixel & 16777215)));
                    colorPickerActivity.previewImage.setVisibility(View.VISIBLE);
                }
                return true;
            case 8:
                ReactionTestActivity reactionTestActivity = (ReactionTestActivity) this.target;
                reactionTestActivity.getClass();
                // Only presses matter, and state picks the step: 0 and 3 start a test, 1 cancels
                // the wait, 2 records the result; any other state ignores the press.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    int state = reactionTestActivity.state;
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state == 3) {
                                    reactionTestActivity.startTest();
                                }
                            } else {
                                // Elapsed nanoseconds divided by 1,000,000 give whole
                                // milliseconds, truncated; 245,700,000 ns gives 245.
                                reactionTestActivity.endTime = (System.nanoTime() - reactionTestActivity.startTime) / 1000000;
                                reactionTestActivity.state = 3;
                                ((ConstraintLayout) reactionTestActivity.binding.holder).setBackgroundColor(Color.BLUE);
                                reactionTestActivity.setStatusBarColor(Color.BLUE);
                                reactionTestActivity.applyTextColor(true);
                                ((TextView) reactionTestActivity.binding.state).setText("您的反应时间：");
                                ((TextView) reactionTestActivity.binding.list).setText(reactionTestActivity.endTime + " 毫秒");
                                ((TextView) reactionTestActivity.binding.list).setVisibility(View.VISIBLE);
                                ((TextView) reactionTestActivity.binding.owner).setVisibility(View.VISIBLE);
                                ((TextView) reactionTestActivity.binding.owner).setText("点击屏幕重新开始");
                            }
                        } else {
                            // A press in state 1 returns to state 0 and removes every queued
                            // callback and message on the handler, so nothing scheduled for this
                            // run fires later; the toast asks the user to wait for green before
                            // tapping.
                            reactionTestActivity.state = 0;
                            reactionTestActivity.handler.removeCallbacksAndMessages(null);
                            ((ConstraintLayout) reactionTestActivity.binding.holder).setBackgroundColor(Color.RED);
                            ((TextView) reactionTestActivity.binding.state).setText("点击屏幕开始测试");
                            AppUtils.showFadingToast(reactionTestActivity.context, "请等待屏幕变绿后再点击");
                        }
                    } else {
                        reactionTestActivity.startTest();
                    }
                }
                return true;
            default:
                VisionRecoveryActivity visionRecoveryActivity = (VisionRecoveryActivity) this.target;
                visionRecoveryActivity.getClass();
                // On a press, phase 0 builds the dot board and animators and moves to phase 1,
                // phase 1 calls reset, and other phases ignore it.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    int phase = visionRecoveryActivity.playing;
                    if (phase != 0) {
                        if (phase == 1) {
                            visionRecoveryActivity.reset();
                        }
                    } else {
                        visionRecoveryActivity.playing = 1;
                        visionRecoveryActivity.speedLevel = 0;
                        ((ConstraintLayout) visionRecoveryActivity.binding.tertiary).setBackgroundColor(Color.BLACK);
                        ((TextView) visionRecoveryActivity.binding.primary).setVisibility(View.GONE);
                        ((FrameLayout) visionRecoveryActivity.binding.delegate).setVisibility(View.VISIBLE);
                        visionRecoveryActivity.applyImmersionBar();
                        ((FrameLayout) visionRecoveryActivity.binding.delegate).removeAllViews();
                        ArrayList<View> leftViews = visionRecoveryActivity.leftViews;
                        leftViews.clear();
                        ArrayList<View> rightViews = visionRecoveryActivity.rightViews;
                        rightViews.clear();
                        int boardWidth = ((FrameLayout) visionRecoveryActivity.binding.delegate).getWidth();
                        int boardHeight = ((FrameLayout) visionRecoveryActivity.binding.delegate).getHeight();
                        int dotSize = visionRecoveryActivity.dpToPx(40.0f);
                        int gap = visionRecoveryActivity.dpToPx(60.0f);
                        // Worked case: height 1000, dot 100, gap 150. Integer division (1000 -
                        // 100) / 250 gives 3 rows, 2 right dots and spacing (900 - 300) / 2 = 300.
                        // Left tops fall at 0, 400 and 800, right tops at 200 and 600.
                        int rowCount = (int) Math.ceil((boardHeight - dotSize) / (dotSize + gap));
                        // At least 2 rows keeps rightCount at 1 or more, so the spacing division
                        // below never divides by zero.
                        if (rowCount < 2) {
                            rowCount = 2;
                        }
                        int rightCount = rowCount - 1;
                        int spacing = ((boardHeight - dotSize) - (rowCount * dotSize)) / rightCount;
                        // Left column dots, with the right column offset by half a step between them
                        for (int row = 0; row < rowCount; row++) {
                            View leftDot = new View(visionRecoveryActivity);
                            leftDot.setBackgroundResource(R.drawable.circle_dot);
                            int top = (dotSize + spacing) * row;
                            FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(dotSize, dotSize);
                            leftParams.leftMargin = 0;
                            leftParams.topMargin = top;
                            ((FrameLayout) visionRecoveryActivity.binding.delegate).addView(leftDot, leftParams);
                            leftViews.add(leftDot);
                            if (row < rightCount) {
                                View rightDot = new View(visionRecoveryActivity);
                                rightDot.setBackgroundResource(R.drawable.circle_dot);
                                FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(dotSize, dotSize);
                                rightParams.leftMargin = boardWidth - dotSize;
                                rightParams.topMargin = (((dotSize + spacing) / 2) + top) - 0;
                                ((FrameLayout) visionRecoveryActivity.binding.delegate).addView(rightDot, rightParams);
                                rightViews.add(rightDot);
                            }
                        }
                        // buildAnimators receives the board's width and a 40 dp margin, converted
                        // to pixels by dpToPx.
                        int viewSize = ((FrameLayout) visionRecoveryActivity.binding.delegate).getWidth();
                        int startGap = visionRecoveryActivity.dpToPx(40.0f);
                        // Animators are cleared before buildAnimators so a restart doesn't keep the
                        // previous run's entries.
                        visionRecoveryActivity.animators.clear();
                        visionRecoveryActivity.buildAnimators(viewSize, startGap);
                    }
                }
                return true;
        }
    }
}
