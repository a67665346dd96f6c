/*
 * Draws the front face of a gold coin in one of two patterns chosen by patternType. A value of 0
 * gives a filled five-pointed star inside an inner ring; any other value gives a wider inner ring,
 * a "¥" sign and a line of Chinese text. The constructor fixes each paint's colour and style, and
 * onSizeChanged derives the centre, radius, stroke widths, shaders and the star outline from the
 * view's size. onDraw reads that shared state, and setPatternType changes the pattern and requests
 * a redraw.
 */
package com.elderex.toolbox.functions.cointoss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CoinView extends View {
    public final int midColor = Color.parseColor("#FFD700");
    public final int edgeColor = Color.parseColor("#DAA520");
    public final int highlightColor = Color.parseColor("#FFEA00");

    public final Paint facePaint;
    public final Paint rimPaint;
    public final Paint shinePaint;
    public final Paint shadowPaint;
    public final Paint textPaint;
    public final Paint innerRingPaint;
    public float radius;
    public float centerX, centerY;
    public int patternType = 0; // 0: 五角星，其他: 文字图案
    /**
     * The star outline is stored in absolute view coordinates, so it has to be rebuilt whenever
     * the centre or radius change, which onSizeChanged does.
     */
    public final Path starPath;

    public CoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the back face, the dark stroke colour is a local here, used only to set up the
        // rim, text and inner-ring paints.
        int strokeColor = Color.parseColor("#CD853F"); // 加深边缘颜色
        
        // 基础绘制面板
        facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        facePaint.setStyle(Paint.Style.FILL);
        
        // 边缘面板 - 使用更深的颜色和更粗的笔触值
        rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(strokeColor);
        
        // 高光面板
        shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shinePaint.setStyle(Paint.Style.FILL);
        
        // 阴影面板
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAlpha(30);
        
        // 文字面板
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(strokeColor); // 使用深色
        textPaint.setTextAlign(Paint.Align.CENTER);
        
        // 内圈面板
        innerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setColor(strokeColor); // 也使用深色

        // 初始化路径
        starPath = new Path();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // For a 200×200 view this gives a radius of about 90.9, leaving room for the rim stroke
        // inside the view.
        radius = Math.min(w, h) / 2.2f;
        
        // 更新渐变和样式
        float strokeWidth = radius * 0.06f; // 边缘宽度
        RectF oval = new RectF(centerX - radius, centerY - radius, 
                             centerX + radius, centerY + radius);
        
        // 边缘使用更深的颜色和更粗的宽度
        rimPaint.setStrokeWidth(strokeWidth);
        
        // 内圈使用较细的描边
        innerRingPaint.setStrokeWidth(strokeWidth * 0.6f);
        
        // 更新面部渐变
        facePaint.setShader(new RadialGradient(
            centerX, centerY - radius * 0.3f,
            radius * 1.3f,
            new int[]{highlightColor, midColor, edgeColor},
            new float[]{0f, 0.6f, 1f},
            Shader.TileMode.CLAMP
        ));

        // 更新高光渐变
        shinePaint.setShader(new LinearGradient(
            centerX - radius * 0.8f, centerY - radius * 0.8f,
            centerX + radius * 0.6f, centerY + radius * 0.6f,
            new int[]{Color.WHITE, Color.TRANSPARENT},
            new float[]{0f, 1f},
            Shader.TileMode.CLAMP
        ));
        shinePaint.setAlpha(80);

        // 更新文字大小
        textPaint.setTextSize(radius * 0.18f);

        // 计算五角星路径
        starPath.reset();
        // The outer radius sets the star's points and the inner radius its notches; with a radius
        // of 100 these are 48 and 32.
        float outerRadius = radius * 0.48f;
        float innerRadius = radius * 0.32f;
        // The loop makes ten vertices 36° apart, with even indices on the outer radius and odd
        // indices on the inner, so the outline zigzags between them.
        for (int i = 0; i < 10; i++) {
            float r = (i % 2 == 0) ? outerRadius : innerRadius;
            // Adding π/2 makes the first vertex, an outer point, sit straight above the centre.
            double angle = i * Math.PI * 2 / 10 + Math.PI / 2;
            float x = (float) (centerX + r * Math.cos(angle));
            // Sine is subtracted because screen y grows downward; with radius 100, i = 0 gives
            // (cx, cy−48), the top point, and i = 1 at 126° gives about (cx−18.8, cy−25.9).
            float y = (float) (centerY - r * Math.sin(angle));
            // The first vertex starts the contour, each later vertex adds an edge, and close()
            // joins the last vertex back to the top point.
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制阴影
        float shadowOffset = radius * 0.04f;
        canvas.drawCircle(centerX + radius * 0.02f, centerY + shadowOffset,
                        radius * 0.92f, shadowPaint);

        // 绘制主体
        canvas.drawCircle(centerX, centerY, radius, facePaint);
        
        // 绘制外边缘
        canvas.drawCircle(centerX, centerY, radius, rimPaint);
        
        // 绘制内容
        if (patternType == 0) {
            // 五角星图案
            Paint starPaint = new Paint(innerRingPaint);
            // starPaint is a copy of innerRingPaint, so switching the copy to FILL and changing
            // its colour leaves the ring's stroke unchanged for the circle drawn next.
            starPaint.setStyle(Paint.Style.FILL);
            starPaint.setColor(Color.parseColor("#D4AF37"));  // 使用更深的金色
            canvas.drawPath(starPath, starPaint);
            
            // 绘制内圈
            canvas.drawCircle(centerX, centerY, radius * 0.67f, innerRingPaint);
        } else {
            // 其他图案
            canvas.drawCircle(centerX, centerY, radius * 0.7f, innerRingPaint);
            
            // 绘制"¥"
            textPaint.setTextSize(radius * 0.3f);
            // The text size is set on every draw, overriding the 0.18r set in onSizeChanged; the
            // baseline sits 0.1r below the centre.
            canvas.drawText("¥", centerX, centerY + radius * 0.1f, textPaint);
            
            // 绘制"中国人民银行"
            textPaint.setTextSize(radius * 0.16f);
            // The size is shrunk to 0.16r before this line of text, which is drawn with its
            // baseline 0.75r below the centre, near the lower edge of the coin.
            canvas.drawText("中国人民银行", centerX, centerY + radius * 0.75f, textPaint);
        }

        // 绘制高光
        canvas.drawOval(new RectF(
            centerX - radius * 0.7f,
            centerY - radius * 0.8f,
            centerX + radius * 0.45f,
            centerY + radius * 0.25f
        ), shinePaint);
    }

    /**
     * Any value is accepted; values other than 0 all select the text pattern. invalidate()
     * schedules the redraw that shows the change.
     */
    public void setPatternType(int type) {
        this.patternType = type;
        invalidate();
    }
}
