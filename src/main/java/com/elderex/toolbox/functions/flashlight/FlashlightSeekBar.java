/*
 * Draws a vertical two-state switch: a rounded track with ON near the top and OFF near the bottom,
 * plus an icon thumb. The thumb sits in the upper half for position 1 and the lower half for
 * position 0. Tapping the track toggles the position, while dragging the thumb selects whichever
 * half the finger is in. Each position change goes through applyTorch, which uses the listener's
 * FlashlightActivity to switch the camera torch on for 1 and off for 0. Geometry is only valid
 * after onSizeChanged has run.
 */
package com.elderex.toolbox.functions.flashlight;

import util.ActivityCallback;

import app.flashlight.OnPositionChangedListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elderex.toolbox.R;

import app.util.AppUtils;

import camera.PermissionChecker;

public class FlashlightSeekBar extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 滑动条填充画笔
    public final Paint textPaint; // 文字画笔
    public final RectF trackRect; // 滑动条区域
    public final RectF thumbRect; // 滑动块区域
    public final Bitmap iconBitmap; // 图标Bitmap
    public float barWidth; // 滑动条宽度
    public float barHeight; // 滑动条高度
    /**
     * Holds only 0 (off) or 1 (on); setPosition ignores other values.
     */
    public int position = 0; // 当前位置
    public float thumbY; // 胶棒Y坐标
    /**
     * Set equal to barHeight, so a drag offset divided by it falls in [0, 1].
     */
    public float sliderRange; // 滑块活动范围
    public OnPositionChangedListener listener; // 回调接口
    public boolean dragging = false; // 是否正在拖动

    public FlashlightSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化画笔
        trackPaint.setColor(Color.parseColor("#333333"));
        trackPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);
        // 加载图标Bitmap
        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_run);

        trackRect = new RectF();
        thumbRect = new RectF();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 计算滑动条尺寸和位置
        barHeight = h * 0.4f;
        barWidth = w * 0.4f;
        sliderRange = barHeight / 1.0f;
        float left = w / 2 - barWidth / 2;
        float top = h * 0.3f;
        trackRect.set(left, top, left + barWidth, top + barHeight);
        // 初始化胶棒位置
        updateThumb();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 200×400 unless the parent's measure spec forces or caps a different
        // size.
        int desiredWidth = 200;
        int desiredHeight = 400;
        int width = resolveSize(desiredWidth, widthMeasureSpec);
        int height = resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制填充矩形
        float cornerRadius = barWidth / 2;
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
        // 添加文字
        canvas.drawText("ON", getWidth() / 2, trackRect.top + 75, textPaint);
        canvas.drawText("OFF", getWidth() / 2, trackRect.bottom - 50, textPaint);
        // 绘制图标
        if (iconBitmap != null) {
            // A null source rectangle draws the whole bitmap stretched into thumbRect.
            canvas.drawBitmap(iconBitmap, null, thumbRect, null);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) { // 如果未启用，不处理
            // Returning false when disabled leaves the touch for other views to handle.
            return false;
        }
        // 处理点击事件
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下事件
                // The hit box grows 1.5 times around the thumb's center: a 96×80 thumb becomes
                // 144×120, so a touch just outside the icon still starts a drag.
                float thumbScale = 1.5f; // 胶棒尺寸放大倍数
                float scaledThumbWidth = thumbRect.width() * thumbScale;
                float scaledThumbHeight = thumbRect.height() * thumbScale;
                RectF scaledThumbRect = new RectF(
                        thumbRect.centerX() - scaledThumbWidth / 2,
                        thumbRect.centerY() - scaledThumbHeight / 2,
                        thumbRect.centerX() + scaledThumbWidth / 2,
                        thumbRect.centerY() + scaledThumbHeight / 2
                );
                // A touch on the thumb only starts dragging and does not toggle; a touch elsewhere
                // on the track toggles at once.
                if (scaledThumbRect.contains(x, y)) { // 胶棒区域
                    dragging = true; // 开始拖动
                    return true;
                } else if (trackRect.contains(x, y)) { // 滑动条区域
                    // 直接切换开关
                    int newPosition = position == 0 ? 1 : 0;
                    setPosition(newPosition);
                }
                return true;
            case MotionEvent.ACTION_MOVE: // 移动事件
                if (dragging) { // 滑动中
                    float minY = trackRect.top;
                    float maxY = trackRect.bottom;
                    float clampedY = Math.max(minY, Math.min(maxY, y));
                    thumbY = clampedY;
                    float offset = thumbY - minY;
                    // offset / sliderRange is in [0, 1], and Math.round gives 1 from 0.5 up. So
                    // the lower half maps to position 0 and the upper half to 1: on a 160-pixel
                    // track, y 100 below the top gives 0.625, which rounds to 1, giving position
                    // 0.
                    int newPosition = Math.max(0, Math.min(1, 1 - Math.round(offset / sliderRange)));
                    if (newPosition != position) {
                        // thumbRect changes only here, when the position flips, so the icon snaps
                        // between halves rather than following the finger. updateThumb overwrites
                        // the thumbY set above.
                        position = newPosition;
                        applyTorch();
                        // 更新位置
                        updateThumb();
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP: // 释放事件
            case MotionEvent.ACTION_CANCEL:
                // Re-snapping on release puts the thumb back at the spot for the current position.
                if (dragging) {
                    dragging = false;
                    updateThumb();
                    invalidate();
                }
                return true;
        }
        return true;
    }

    public final void applyTorch() {
        OnPositionChangedListener listener = this.listener;
        if (listener != null) {
            int position = this.position;
            // Requires the listener to be an ActivityCallback whose target is a
            // FlashlightActivity; any other listener throws ClassCastException.
            FlashlightActivity activity = (FlashlightActivity) ((ActivityCallback) listener).target;
            // 位置为1时打开手电筒，为0时关闭
            if (position > 0) {
                // Skips the camera call when there is no flash or the torch is already on. torchOn
                // is set only after setTorchOn returns without throwing.
                if (activity.hasFlash && !activity.torchOn) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionChecker.setTorchOn(activity.cameraManager, activity.cameraId);
                            activity.torchOn = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showFadingToast(activity, "无法打开手电筒");
                    }
                }
            } else {
                int defaultIndex = FlashlightActivity.DEFAULT_INDEX;
                // Turning off goes through the activity so that its hasFlash and torchOn checks
                // apply.
                activity.turnOffTorch();
            }
        }
    }

    public int getPosition() {
        return position;
    }

    // 设置位置，并更新UI
    public void setPosition(int newPosition) {
        // Out-of-range or unchanged values are ignored, so repeated calls with the same position
        // never touch the camera.
        if (newPosition >= 0 && newPosition <= 1 && position != newPosition) {
            position = newPosition;
            updateThumb();
            invalidate();
            applyTorch();
        }
    }

    // 更新胶棒位置
    public final void updateThumb() {
        // This matches the track top from onSizeChanged. In the 200×400 example, position 1 gives
        // thumbY 120 and position 0 gives 280.
        float top = getHeight() * 0.3f;
        // 根据当前位置计算胶棒Y坐标
        thumbY = (1 - position) * sliderRange + top;
        // 使用放大的尺寸作为基准
        float scaledBarHeight = barHeight * 0.5f;
        // The thumb is 1.2 times the track width and half its height, which is 96×80 in the
        // example.
        float scaledThumbWidth = barWidth * 1.2f;
        float scaledThumbHeight = scaledBarHeight;
        // 计算调整后的位置，保持滑块中心对齐
        float xOffset = (getWidth() / 2 - scaledThumbWidth / 2);
        // Centering on thumbY would put the thumb past the track at either end, so the clamp that
        // follows keeps it inside. Position 1 gives 120 − 40 = 80, which is raised to 120;
        // position 0 gives 240, which is lowered to 280 − 80 = 200.
        float scaledTop = thumbY - scaledThumbHeight / 2;
        // 确保胶棒不会超出滑动条范围
        scaledTop = Math.max(trackRect.top, Math.min(trackRect.bottom - scaledThumbHeight, scaledTop));
        // 更新胶棒尺寸和位置
        thumbRect.set(xOffset, scaledTop, xOffset + scaledThumbWidth, scaledTop + scaledThumbHeight);
    }

    // 设置回调接口
    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        // Without a listener, applyTorch does nothing, so the torch only follows position changes
        // made after this is set.
        this.listener = listener;
    }
}
