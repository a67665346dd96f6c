/*
 * Draws the back face of a gold coin: a shadow, a radially shaded disc, an outer rim, an inner
 * ring, twelve radial tick marks, a bold "1" and a translucent highlight. The constructor fixes
 * each paint's colour and style. onSizeChanged derives the centre, radius, stroke widths, shaders
 * and text size from the view's size. onDraw only reads that shared state, so drawing relies on a
 * size pass having run first; every shape scales with radius, so the coin keeps its proportions at
 * any view size.
 */
package com.elderex.toolbox.functions.cointoss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CoinBackView extends View {
    public final int midColor = Color.parseColor("#F5D76E");
    public final int edgeColor = Color.parseColor("#D4AC0D");
    public final int highlightColor = Color.parseColor("#FFECB3");
    public final int strokeColor = Color.parseColor("#B8860B"); // 加深边缘颜色

    public final Paint facePaint;
    public final Paint rimPaint;
    public final Paint shinePaint;
    public final Paint shadowPaint;
    public final Paint textPaint;
    public final Paint innerRingPaint;
    /**
     * Set only in onSizeChanged, so before the first layout it is 0 and every shape and text is
     * drawn at zero size.
     */
    public float radius;
    public float centerX, centerY;

    public CoinBackView(Context context, AttributeSet attrs) {
        super(context, attrs);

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
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // Dividing the shorter side by 2.2 rather than 2 leaves a margin for the rim stroke; for a
        // 220×300 view the radius is 100, leaving 10px on each side horizontally.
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
                new float[]{0f, 0.5f, 1f},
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
        // The alpha multiplies the shader's colours, so the white end of the highlight is painted
        // at about 80/255, roughly 31% opacity, fading to nothing.
        shinePaint.setAlpha(80);

        // 更新文字大小
        textPaint.setTextSize(radius * 0.2f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制阴影
        float shadowOffset = radius * 0.04f;
        // Layers are painted back to front in this order, so each later shape covers the earlier
        // ones where they overlap.
        canvas.drawCircle(centerX + radius * 0.02f, centerY + shadowOffset,
                radius * 0.92f, shadowPaint);

        // 绘制主体
        canvas.drawCircle(centerX, centerY, radius, facePaint);

        // 绘制外边缘
        canvas.drawCircle(centerX, centerY, radius, rimPaint);

        // 绘制内圈
        canvas.drawCircle(centerX, centerY, radius * 0.75f, innerRingPaint);

        // 绘制装饰性的刻度环
        Paint ticksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A fresh Paint is built on every draw because its stroke width depends on the current
        // radius.
        ticksPaint.setStyle(Paint.Style.STROKE);
        ticksPaint.setColor(strokeColor); // 使用深色
        ticksPaint.setStrokeWidth(radius * 0.015f);

        // Tick length is a quarter of the radius.
        float tickRadius = radius * 0.25f;
        int tickCount = 12;

        for (int i = 0; i < tickCount; i++) {
            // Twelve ticks are spaced 30° apart, starting at angle 0 on the positive x axis.
            float angle = (float) (Math.PI * 2 * i / tickCount);
            float startX = centerX + (float)(radius * 0.4f * Math.cos(angle));
            float startY = centerY + (float)(radius * 0.4f * Math.sin(angle));
            // Each tick runs outward from 0.4r to 0.65r; with r = 100 and i = 3 (angle π/2) it
            // goes from (cx, cy+40) to (cx, cy+65), below the centre because screen y grows
            // downward.
            float endX = centerX + (float)((radius * 0.4f + tickRadius) * Math.cos(angle));
            float endY = centerY + (float)((radius * 0.4f + tickRadius) * Math.sin(angle));
            canvas.drawLine(startX, startY, endX, endY, ticksPaint);
        }

        // 绘制"1"
        textPaint.setTextSize(radius * 0.5f);
        // Fake bold is switched on only for this glyph and switched off again afterwards, leaving
        // the shared textPaint in its normal state.
        textPaint.setFakeBoldText(true);
        // The y coordinate is the text baseline, so pushing it 0.15r below the centre lowers the
        // 0.5r-tall glyph towards the middle of the coin.
        canvas.drawText("1", centerX, centerY + radius * 0.15f, textPaint);
        textPaint.setFakeBoldText(false);

        // 绘制高光
        canvas.drawOval(new RectF(
                centerX - radius * 0.7f,
                centerY - radius * 0.8f,
                centerX + radius * 0.45f,
                centerY + radius * 0.25f
        ), shinePaint);
    }
}
