/*
 * Touch listener whose mode chooses between keeping the view's gesture away from its parent and
 * swallowing every touch outright.
 */
package app.colorpicker.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸拦截监听器 - 统一处理触摸拦截
 * <p>
 * 使用内部 mode 常量区分不同的拦截场景：
 * - MODE_INTERCEPT_BOTTOM_SHEET_DRAG: 阻止父视图拦截触摸事件
 * - MODE_BLOCK_AUTO_CLICK_LAYER: 消费所有触摸事件（防止事件穿透）
 */
public final class TouchInterceptListener implements View.OnTouchListener {

    /**
     * 拦截场景：阻止父视图拦截触摸事件
     */
    private static final int MODE_INTERCEPT_BOTTOM_SHEET_DRAG = 0;

    /**
     * 拦截场景：消费所有触摸事件（防止事件穿透到底层）
     */
    private static final int MODE_BLOCK_AUTO_CLICK_LAYER = 1;

    /**
     * 当前处理模式
     */
    private final int mode;

    /**
     * 构造函数
     *
     * @param mode 处理模式
     */
    public TouchInterceptListener(int mode) {
        this.mode = mode;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            // This runs on every event of the gesture because Android clears the disallow flag
            // when a gesture ends; returning false still lets the view handle the touch itself.
            case MODE_INTERCEPT_BOTTOM_SHEET_DRAG:
                // 阻止父视图拦截触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case MODE_BLOCK_AUTO_CLICK_LAYER:
            // Any mode other than 0 takes this branch and blocks the touch.
            default:
                // 返回 true 表示消费事件，不再向下传递
                return true;
        }
    }


}
