/*
 * Draws a line over the carousel, after its children are drawn, for each entry in debugItems. For
 * every item it sets the paint colour and builds a CarouselOrientationHelper from the
 * RecyclerView's CarouselLayoutManager to find the line's ends. The result is a vertical line at x
 * 0 when the manager is horizontal and a horizontal line at y 0 otherwise. The stroke width comes
 * from a dimension resource on each draw.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import graphics.ColorAlphaUtil;

import layout.OrientationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 为 CarouselLayoutManager 绘制调试辅助线的装饰器。
 *
 * <p>列表中的每一项都会绘制一条线：{@code isHorizontal()} 为真时沿 y 方向绘制，
 * 否则沿 x 方向绘制，端点取自 CarouselLayoutManager 的方向辅助对象。
 *
 * @see com.google.android.material.carousel.CarouselLayoutManager#isHorizontal()
 */
public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {

    /**
     * 画笔对象，用于设置线条宽度与颜色。
     */
    public final Paint paint;

    /**
     * 需要绘制辅助线的条目列表（不可修改）。
     */
    public final List debugItems;

    public CarouselDebugDecoration() {
        Paint paint = new Paint();
        this.paint = paint;
        this.debugItems = Collections.unmodifiableList(new ArrayList<>());
        // This width of 5 only holds until the first onDrawOver, which replaces it with the
        // dimension resource value.
        paint.setStrokeWidth(5.0f);
        paint.setColor(Color.MAGENTA); // 亮粉色 (0xFFFF00FF)
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);
        Paint paint = this.paint;
        // 线条粗细取自尺寸资源
        paint.setStrokeWidth(recyclerView.getResources().getDimension(2131165473));
        // The cast is unchecked, so an element that is not a DebugLine throws ClassCastException
        // when the loop reaches it. item.getClass() then throws NullPointerException on a null
        // entry.
        List<DebugLine> list = (List<DebugLine>) debugItems;
        for (DebugLine item : list) {
            item.getClass();
            paint.setColor(ColorAlphaUtil.blend(Color.MAGENTA, 0.0f, Color.BLUE));
            // The layout manager is cast on every use, so the RecyclerView must use a
            // CarouselLayoutManager. If getOrientation() returns 0, the helper yields start 0 and
            // end getHeight(), e.g. a line from (0,0) to (0,800) on an 800-pixel-high view.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).isHorizontal()) {
                OrientationHelper orientationHelper = new CarouselOrientationHelper((CarouselLayoutManager) recyclerView.getLayoutManager(), ((CarouselLayoutManager) recyclerView.getLayoutManager()).getOrientation());
                canvas.drawLine(0.0f, orientationHelper.getStartPadding(), 0.0f, orientationHelper.getEnd(), paint);
            } else {
                // With a non-zero orientation, the helper yields 0 and getWidth(), e.g. a line
                // from (0,0) to (1080,0).
                OrientationHelper orientationHelper2 = new CarouselOrientationHelper((CarouselLayoutManager) recyclerView.getLayoutManager(), ((CarouselLayoutManager) recyclerView.getLayoutManager()).getOrientation());
                canvas.drawLine(orientationHelper2.getStartAfterPadding(), 0.0f, orientationHelper2.getEndAfterPadding(), 0.0f, paint);
            }
        }
    }
}
