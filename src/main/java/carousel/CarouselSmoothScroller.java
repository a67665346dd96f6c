/*
 * Gives CarouselLayoutManager a LinearSmoothScroller that reports no extra distance to bring a
 * target view into view and no scroll vector for any position. Each override first dereferences
 * the manager, so a null manager throws NullPointerException there.
 */
package carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * 为 CarouselLayoutManager 使用的 LinearSmoothScroller 子类。
 *
 * <p>重写 {@link #calculateDxToMakeVisible(View, int)} 和 {@link #calculateDyToMakeVisible(View, int)}
 * 均返回 0，{@link #computeScrollVectorForPosition(int)} 返回 null。
 */
public final class CarouselSmoothScroller extends LinearSmoothScroller {

    /**
     * 所属的 CarouselLayoutManager。
     */
    public final CarouselLayoutManager manager;

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.manager = carouselLayoutManager;
    }

    /**
     * Because both dx and dy are 0, the distance LinearSmoothScroller derives once the target view
     * is found is zero.
     */
    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        this.manager.getClass();
        return 0;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int calculateDyToMakeVisible(View view, int snapPreference) {
        this.manager.getClass();
        return 0;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final PointF computeScrollVectorForPosition(int i) {
        this.manager.getClass();
        return null;
    }
}
