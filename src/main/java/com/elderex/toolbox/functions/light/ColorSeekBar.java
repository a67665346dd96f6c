/*
 * Draws a seek bar over a horizontal rainbow of pure hues. The colours are computed once in the
 * constructor and stretched to the view width on every draw, before the normal bar is painted on
 * top.
 */
package com.elderex.toolbox.functions.light;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class ColorSeekBar extends AppCompatSeekBar {

    public final Paint paint;
    public final int[] hueColors;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hueColors = new int[360];

        // 色相 0-360
        for (int i = 0; i < 360; i++) {
            // Hue i in degrees, with saturation and value at 1, gives fully vivid colours running
            // from red round the spectrum.
            this.hueColors[i] = Color.HSVToColor(new float[]{i, 1.0f, 1.0f});
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Null positions spread the 360 stops evenly from x 0 to x width.
        LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, this.hueColors, null, Shader.TileMode.CLAMP);
        this.paint.setShader(linearGradient);

        canvas.drawRect(0, 0, width, height, this.paint);
        super.onDraw(canvas);
    }
}
