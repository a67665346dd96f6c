/*
 * Custom view that paints a hue spectrum with a vertical white-to-black fade over it. Touch
 * positions become a color: x sets the hue, y sets the saturation, and the value is fixed at full.
 * The picked color is kept in selectedColor. Touches change it without redrawing, while
 * setSelectedColor also invalidates the view.
 */
package com.elderex.toolbox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.palette.OnColorSelectedListener;

public class ColorPaletteView extends View {
    /**
     * One anti-aliased Paint serves both draw passes. Each pass swaps in its own shader before
     * drawing.
     */
    public final Paint paint;
    public int selectedColor = Color.RED;

    public ColorPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Draw rainbow gradient
        Shader rainbowShader = new LinearGradient(0, 0, width, 0,
                new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED},
                null, Shader.TileMode.CLAMP);
        // The stops run left to right and start and end on red, so hue wraps smoothly across the
        // width. CLAMP holds the edge colors beyond the ends.
        paint.setShader(rainbowShader);
        canvas.drawRect(0, 0, width, height, paint);

        // Draw white to black gradient
        Shader grayShader = new LinearGradient(0, 0, 0, height,
                new int[]{Color.WHITE, Color.TRANSPARENT, Color.BLACK},
                new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        // This rect is drawn over the rainbow. Stops at 0, 0.5 and 1 fade from white at the top to
        // transparent at mid-height, then to black at the bottom, so only the center row shows the
        // pure spectrum.
        paint.setShader(grayShader);
        canvas.drawRect(0, 0, width, height, paint);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
            // Clamping keeps drags outside the view inside the range. For example, with width 360
            // and height 200, a touch at x=90, y=50 gives hue 90 and saturation 1 - 50/200 = 0.75.
            float x = Math.min(Math.max(event.getX(), 0), getWidth());
            float y = Math.min(Math.max(event.getY(), 0), getHeight());
            // Coordinates are truncated to whole pixels before mapping to hue and saturation
            selectedColor = Color.HSVToColor(new float[]{(float) (int) x / getWidth() * 360, 1 - (float) (int) y / getHeight(), 1});
            // Returning true on ACTION_DOWN is what keeps the following ACTION_MOVE events coming
            // to this view.
            return true;
        }
        // Other actions, such as ACTION_UP, fall through to the default View handling.
        return super.onTouchEvent(event);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
    }
}
