package app.compat;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

/**
 * InsetsFactory - WindowInsets 工厂类
 * 创建 WindowInsets 动画相关的对象
 */
public abstract class InsetsFactory {

    /**
     * 创建 WindowInsetsAnimation.Bounds
     *
     * @param lower 下边界 Insets
     * @param upper 上边界 Insets
     * @return Bounds 对象
     */
    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        // WindowInsetsAnimation and its Bounds exist only from API 30, so callers must check the
        // SDK level before reaching this.
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    /**
     * 创建 WindowInsetsAnimation
     *
     * @param types         WindowInsets.Type 掩码
     * @param interpolator  动画插值器
     * @param durationMillis 动画持续时间（毫秒）
     * @return WindowInsetsAnimation 对象
     */
    public static WindowInsetsAnimation createAnimation(
            int types,
            Interpolator interpolator,
            long durationMillis
    ) {
        // types is a WindowInsets.Type bit mask, not a single index. The duration is in
        // milliseconds.
        return new WindowInsetsAnimation(types, interpolator, durationMillis);
    }

    /**
     * 空操作
     */
    public static void noOp() {
    }

    /**
     * 设置 WindowInsets.Builder 的插入类型
     *
     * @param builder WindowInsets.Builder
     * @param type    WindowInsets.Type 类型
     * @param insets  Insets 值
     */
    public static void setBuilderInsets(
            WindowInsets.Builder builder,
            int type,
            Insets insets
    ) {
        // This also needs API 30. The builder is changed in place and nothing is returned.
        builder.setInsets(type, insets);
    }
}
