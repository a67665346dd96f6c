package com.elderex.toolbox.myViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Circles that spread out from the centre while the view is shown (speaker and water-eject screens
 * show it while their sound plays). Each circle fades as it grows; a new one starts once the
 * newest has grown by the spacing.
 */
public class SpreadView extends View {
    public final Paint paint = new Paint();
    public final ArrayList<Float> radii = new ArrayList<>();
    public float spacing;
    public float step;

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        spacing = 24 * density;
        step = 1.5f * density;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        radii.add(0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        if (maxRadius <= 0) {
            return;
        }
        for (int i = 0; i < radii.size(); i++) {
            float radius = radii.get(i);
            // Fully opaque at the centre, transparent at the edge.
            int alpha = (int) (255 * (1f - radius / maxRadius));
            paint.setAlpha(Math.max(alpha, 0));
            canvas.drawCircle(cx, cy, radius, paint);
            radii.set(i, radius + step);
        }
        if (radii.get(0) >= maxRadius) {
            radii.remove(0);
        }
        if (radii.isEmpty() || radii.get(radii.size() - 1) >= spacing) {
            radii.add(0f);
        }
        if (getVisibility() == View.VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
