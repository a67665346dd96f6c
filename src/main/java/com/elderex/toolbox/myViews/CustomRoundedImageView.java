package com.elderex.toolbox.myViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners (8dp radius unless a
 * corner radius is set), as used for the photo thumbnails of the download grid.
 */
public class CustomRoundedImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;

    public CustomRoundedImageView(Context context) {
        this(context, null);
    }

    public CustomRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, getResources().getDisplayMetrics());
        topLeftRadius = topRightRadius = bottomRightRadius = bottomLeftRadius = radius;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
