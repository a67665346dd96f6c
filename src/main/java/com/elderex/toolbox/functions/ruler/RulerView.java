/*
 * Draws a millimetre ruler on a SurfaceView, sized from the screen's horizontal dpi and a scale
 * ratio, with a vertical reading line the user drags along it. The touch handler, setScaleRatio
 * and the setters update the shared state lineX, tickSpacing and kedu, then call drawTicks, which
 * repaints the whole surface on the calling thread. drawTicks also sets maxLineX to the last tick
 * it drew, which later drags use as their clamp. The reading kedu counts ticks from startOffset
 * and is shown as a big and a small digit inside circles at the screen centre.
 */
package com.elderex.toolbox.functions.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import app.theme2.CommonUtils;

import app.ref.ActivityRef;

public class RulerView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * True only between an ACTION_DOWN near the line and the next UP or CANCEL.
     */
    public boolean dragging = false; // 拖拽状态标记
    public static final int DEFAULT_INDEX = 0;

    /**
     * xdpi times 0.03937 inches per millimetre; at xdpi 400 this is about 15.75 px.
     */
    public final float pixelsPerMm; // 每毫米对应的像素数

    /**
     * Starts at pixelsPerMm and becomes pixelsPerMm * ratio in setScaleRatio.
     */
    public float tickSpacing; // 刻度间距(可调整)
    public final float tickHeight; // 刻度高度
    /**
     * Set for each tick inside drawTicks to 0.5, 0.75 or 1.0 of tickHeight.
     */
    public float tickScale; // 当前刻度的高度比例
    public final float labelTextSize; // 刻度文本大小
    public final Paint tickPaint; // 刻度画笔
    public final int screenWidth; // 屏幕宽度
    public final int screenHeight; // 屏幕高度
    public final SurfaceHolder holder;
    /**
     * Half the label text size, so tick 0 and its centred label stay inside the left edge; the
     * drag grab zone in onTouchEvent is twice this on each side of the line.
     */
    public final float startOffset; // 起始偏移量
    public float lineX; // 读数线的X坐标
    public float lastTouchX; // 上次触摸的X坐标



    public final Paint linePaint; // 读数线画笔
    public final Paint textPaint; // 文本画笔
    public final Context context; // 上下文
    /**
     * 0 until the first drawTicks; after that, the x of the last tick drawn.
     */
    public float maxLineX; // 读数线的最大X坐标
    /**
     * Number of tick spacings between startOffset and lineX, rounded; at ratio 1.0 it is the
     * reading in millimetres.
     */
    public int kedu; // 当前刻度值

    public final float largeTextSize; // 大文本字体大小
    public final float smallTextSize; // 小文本字体大小
    public final float centerRadius; // 中心图形半径
    public final float outerRadius; // 外环半径
    public final float sideRadius; // 右侧小圆半径

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context; // 保存Context
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        centerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46f, displayMetrics);
        outerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, displayMetrics);
        sideRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, displayMetrics);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, displayMetrics);
        largeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, displayMetrics);
        smallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, displayMetrics);
        float f = 0.03937f;
        // Example: at xdpi 400 a millimetre is 400 * 0.03937, about 15.75 px.
        pixelsPerMm = displayMetrics.xdpi * f;
        tickSpacing = pixelsPerMm;
        // 初始刻度间距
        tickHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, displayMetrics);
        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
        // With labelTextSize at 20dp, for example 60 px at density 3, the offset is 30 px.
        startOffset = labelTextSize / 2; // 起始偏移量，根据文本大小计算
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        holder = getHolder();
        // Registers this view so surfaceCreated is called once the surface exists.
        holder.addCallback(this);

        tickPaint = new Paint();
        linePaint = new Paint();
        textPaint = new Paint();
        textPaint.setTextSize(labelTextSize);
        textPaint.setAntiAlias(true);

        // 初始读数线和刻度
        lineX = startOffset + 10f * tickSpacing;
        // lineX starts ten spacings from the origin, and kedu 10 matches it, shown as 1 and 0.
        kedu = 10;

        // 初始化蓝色线画笔
        linePaint.setColor(Color.BLUE);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
    }

    public float getLineX() {
        return lineX;
    }

    public void setLineX(float lineX) {
        this.lineX = lineX;
        // setLineX and setKedu each set only their own value before repainting; neither recomputes
        // the other.
        drawTicks();
    }

    public int getKedu() {
        return kedu;
    }

    public void setKedu(int kedu) {
        this.kedu = kedu;
        drawTicks();
    }


    public void setScaleRatio(float ratio) {
        // Non-positive ratios are ignored so tickSpacing never reaches 0, which keeps the division
        // below finite and lets the tick loop in drawTicks advance.
        if (ratio <= 0) {
            return;
        }
        tickSpacing = pixelsPerMm * ratio; // 设置刻度间距
        // lineX stays put in pixels, so the reading changes: 10 ticks at 15.75 px is 157.5 px, and
        // at ratio 1.1 the spacing is about 17.32 px, so the reading becomes round(9.09) = 9.
        kedu = Math.round((lineX - startOffset) / tickSpacing); // 更新刻度值
        drawTicks();
    }




    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // 检查是否点击在读数线附近
                if (Math.abs(x - lineX) <= startOffset * 2) {
                    // Touches more than 2 * startOffset from the line start no drag; with a 30 px
                    // offset the zone is 60 px on each side.
                    dragging = true;
                    lastTouchX = x;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();
                if (dragging) {
                    // 限制线段不能超过两端
                    lineX = lineX + (x - lastTouchX);
                    if (lineX < startOffset) {
                        lineX = startOffset;
                    } else if (lineX > maxLineX) {
                        lineX = maxLineX;
                    }
                    // 自动计算刻度值
                    kedu = Math.round((lineX - startOffset) / tickSpacing);
                    // Updating lastTouchX on each move keeps every delta relative to the previous
                    // event.
                    lastTouchX = x;
                    drawTicks();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                x = event.getX();
                y = event.getY();
                dragging = false;
                lastTouchX = -1;
                drawTicks();
                break;
        }
        // Every event is consumed, including those that start no drag.
        return true;
    }

    public final void drawTicks() {
        Canvas canvas = null;
        try {
            // lockCanvas gives null while the surface does not exist; the drawColor call then
            // throws, and the catch ends the frame with nothing drawn.
            canvas = holder.lockCanvas();
            // 设置背景颜色
            if (isNightMode()) {
                canvas.drawColor(0xFF333333); // 暗黑模式下为深色背景
            } else {
                canvas.drawColor(0xFFFFFFFF); // 默认白色背景
            }

            // 设置刻度画笔颜色
            if (isNightMode()) {
                tickPaint.setColor(0xFFCCCCCC); // 暗黑模式下刻度为浅灰色
            } else {
                tickPaint.setColor(0xFF666666); // 默认深灰色
            }

            // 设置刻度文本颜色
            if (isNightMode()) {
                textPaint.setColor(0xFFCCCCCC);
            } else {
                textPaint.setColor(0xFF666666);
            }

            int n = 0;
            float m = startOffset;
            // Draws ticks from startOffset while m stays left of screenWidth - startOffset, so the
            // right margin matches the left.
            while (screenWidth-startOffset - m > 0 ) {
                tickScale = 0.5f; // 小刻度高度比例
                // n counts ticks: multiples of 10 get full height and a label n / 10, other
                // multiples of 5 get 0.75, and the rest 0.5. Example: n = 20 draws a full tick
                // labelled 2, and n = 15 draws a 0.75 tick.
                if (n % 5 == 0) {
                    if (n % 2 == 0) {
                        tickScale = 1.0f; // 每10mm刻度高度比例
                        // 绘制数字
                        String number = String.valueOf(n / 10);
                        Rect bounds = new Rect();
                        float textWidth = textPaint.measureText(number);
                        textPaint.getTextBounds(number, 0, number.length(), bounds);
                        // The label is centred on the tick and its baseline sits below tickHeight
                        // by half the text size plus the glyph height.
                        canvas.drawText(number, m - textWidth / 2, tickHeight + labelTextSize / 2 + bounds.height(), textPaint);
                    }else{
                        tickScale = 0.75f; // 每5mm刻度高度比例
                    }
                }
                RectF rect = new RectF();
                // A rectangle 2 px wide, centred on m and hanging down from the top edge.
                rect.left = m - 1;
                rect.top = 0;
                rect.right = m + 1;
                rect.bottom = tickHeight * tickScale;
                canvas.drawRect(rect, tickPaint);

                m += tickSpacing; // 每毫米间距
                n++;
            }

            // After the loop m is one step past the last tick, so subtracting one spacing gives
            // that tick's x; onTouchEvent clamps lineX to it.
            maxLineX = m - tickSpacing; // 读数线最大X坐标
            // 绘制读数线和读数
            drawReadout(canvas);

        } catch (Exception e) {
            // 绘制失败时忽略
        } finally {
            if (canvas != null) {
                // Posting in finally releases the lock even after a drawing exception, which a
                // later lockCanvas call needs.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }


    /**
     * Draws the reading line at lineX over the ticks, then the readout circles at the screen
     * centre, whose position does not depend on lineX.
     */
    public final void drawReadout(Canvas canvas) {
        // 刻度读数：大的数字部分和小的小数点后的数字
        String bigNumber = String.valueOf(kedu / 10);
        String smallNumber = String.valueOf(kedu % 10);
        // 创建画笔
        Paint bigTextPaint = new Paint();
        bigTextPaint.setAntiAlias(true);
        if (isNightMode()) {
            bigTextPaint.setColor(0xFFCCCCCC);
        } else {
            bigTextPaint.setColor(0xFFFFFFFF);
        }
        bigTextPaint.setTextSize(largeTextSize);
        float bigTextWidth = bigTextPaint.measureText(bigNumber);
        Rect bigTextBounds = new Rect();
        bigTextPaint.getTextBounds(bigNumber, 0, bigNumber.length(), bigTextBounds);

        Paint smallTextPaint = new Paint();
        smallTextPaint.setAntiAlias(true);
        if (isNightMode()) {
            smallTextPaint.setColor(0xFFCCCCCC);
        }else {
            smallTextPaint.setColor(0xFFFFFFFF);
        }
        smallTextPaint.setTextSize(smallTextSize);
        float smallTextWidth = smallTextPaint.measureText(smallNumber);
        Rect smallTextBounds = new Rect();
        smallTextPaint.getTextBounds(smallNumber, 0, smallNumber.length(), smallTextBounds);

        isNightMode();
        isNightMode();
        // 最大外环和右边小圆的颜色
        int outerColor = isNightMode() ? 0xFF888888 : 0xFF555555;
        // 中间外环的颜色
        int innerColor = isNightMode() ? 0xFF666666 : 0xFF888888;

        // 从主题属性获取标尺线的颜色
        int rulerLineColor = CommonUtils.resolveIntAttr(getContext(), 2130970033, Color.WHITE);
        linePaint.setColor(rulerLineColor);
        // 绘制垂直读数线
        canvas.drawLine(lineX, DEFAULT_INDEX, lineX, screenHeight, linePaint);



        //绘制最大外环
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(outerColor);
        canvas.drawCircle(screenWidth / 2, screenHeight / 2, centerRadius, circlePaint);


        //绘制外环
        circlePaint.setColor(innerColor);
        canvas.drawCircle(screenWidth / 2, screenHeight / 2, outerRadius, circlePaint);

        //绘制右边小圆
        circlePaint.setColor(outerColor);
        // The small circle is centred on the big circle's right edge, at centre x plus
        // centerRadius.
        canvas.drawCircle(screenWidth / 2 + centerRadius, screenHeight / 2, sideRadius, circlePaint);



        // Text is centred horizontally by half its measured width and vertically by placing the
        // baseline half the glyph height below the centre.
        float bigX = screenWidth / 2 - bigTextWidth / 2;
        float bigY = screenHeight / 2 + bigTextBounds.height() / 2;
        canvas.drawText(bigNumber, bigX, bigY, bigTextPaint);

        float smallX = screenWidth / 2 + centerRadius - smallTextWidth / 2;
        float smallY = screenHeight / 2 + smallTextBounds.height() / 2;
        canvas.drawText(smallNumber, smallX, smallY, smallTextPaint);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // surface创建后启动线程
        new ActivityRef(this, 11).start();
    }

    /**
     * Reads the night bit of the current configuration's uiMode on each call, so colours follow a
     * mode change at the next redraw.
     */
    public final boolean isNightMode() {
        // 通过Context获取当前主题模式
        return (context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }
}
