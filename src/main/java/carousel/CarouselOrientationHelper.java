/*
 * Supplies the start, end and offset positions of a CarouselLayoutManager from its current width,
 * height, padding and layout direction. It switches on the orientation given at construction: 0
 * selects one set of formulas and any other value the other. Every getter reads the manager at
 * call time, so results follow later size or padding changes.
 */
package carousel;

import layout.OrientationHelper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * CarouselLayoutManager 使用的方向辅助类。
 *
 * <p>根据 {@code orientation} 的值（0 或其他）提供两套基于
 * LayoutManager 宽高与 padding 的尺寸计算逻辑。
 *
 * @see com.google.android.material.carousel.CarouselLayoutManager
 */
public final class CarouselOrientationHelper extends OrientationHelper {

    /**
     * 方向标志，选择使用哪一套尺寸计算。
     */
    public final int orientation;

    /**
     * 所属的 CarouselLayoutManager，用于获取宽高和 padding。
     */
    public final CarouselLayoutManager manager;

    /**
     * The manager is kept by reference and only dereferenced in the getters, so a null manager
     * fails on first use, not here.
     */
    public CarouselOrientationHelper(CarouselLayoutManager carouselLayoutManager, int i) {
        // orientation 为 1 时父类的第一个参数为 0，否则为 1
        super(i == 1 ? 0 : 1, 2);
        this.orientation = i;
        this.manager = carouselLayoutManager;
    }

    @Override // layout.OrientationHelper
    public final int getEnd() {
        // Example: height 800 with bottom padding 20 gives 800 for orientation 0 and 780 for any
        // other value.
        switch (this.orientation) {
            case 0:
                // 总高度
                return this.manager.getHeight();
            default:
                // 高度减去底部 padding
                RecyclerView.LayoutManager layoutManager = this.manager;
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
        }
    }

    @Override // layout.OrientationHelper
    public final int getStartAfterPadding() {
        // Example: left padding 16 gives 16 for orientation 0, while every other orientation gives
        // 0.
        switch (this.orientation) {
            case 0:
                // 起始位置跳过左 padding
                return this.manager.getPaddingLeft();
            default:
                return 0;
        }
    }

    @Override // layout.OrientationHelper
    public final int getEndAfterPadding() {
        // Example: width 1080 with right padding 16 gives 1064 for orientation 0 and 1080
        // otherwise.
        switch (this.orientation) {
            case 0:
                // 终点位置 = 总宽度 - 右 padding
                RecyclerView.LayoutManager layoutManager = this.manager;
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            default:
                return this.manager.getWidth();
        }
    }

    @Override // layout.OrientationHelper
    public final int getOffset() {
        // Layout direction 1 is right-to-left, so a 1080-wide manager returns 1080 then and 0 for
        // left-to-right. Orientation 0 returns 0 in either direction.
        switch (this.orientation) {
            case 0:
                return 0;
            default:
                // 从右到左布局时偏移为总宽度，否则为 0
                CarouselLayoutManager carouselLayoutManager = this.manager;
                return carouselLayoutManager.getLayoutDirection() == 1 ? carouselLayoutManager.getWidth() : 0;
        }
    }

    @Override // layout.OrientationHelper
    public final int getStartPadding() {
        // Example: top padding 24 yields 24 for any non-zero orientation, while orientation 0
        // yields 0.
        switch (this.orientation) {
            case 0:
                return 0;
            default:
                // 起始位置为顶部 padding
                return this.manager.getPaddingTop();
        }
    }
}
