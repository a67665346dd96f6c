package app.autoclick;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elderex.toolbox.functions.autoclick.AutoClickService;

/**
 * 悬浮窗面板的触摸监听器
 * 处理悬浮窗的拖动和按钮点击
 */
public final class FloatingPanelTouchListener implements View.OnTouchListener {
    /**
     * Handles drags and taps for the whole panel. Button taps are resolved here by hit-testing on
     * release, using the listener given for each button.
     */
    public final AutoClickService service;
    public final LinearLayout panel;
    public final View firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton;
    public final ImageView imageButton;
    public final AutoClickActionListener firstListener, secondListener, thirdListener, fourthListener, fifthListener, sixthListener;
    public final AutoClickActionListener imageListener;
    public float lastX, lastY;
    /**
     * True while the gesture still counts as a tap. It is cleared once the finger strays more than
     * 10 px from the press point, and reset on every press.
     */
    public boolean moved = true;

    public FloatingPanelTouchListener(
            AutoClickService service, LinearLayout panel,
            View firstButton, AutoClickActionListener firstListener,
            View secondButton, AutoClickActionListener secondListener,
            View thirdButton, AutoClickActionListener thirdListener,
            View fourthButton, AutoClickActionListener fourthListener,
            View fifthButton, AutoClickActionListener fifthListener,
            View sixthButton, AutoClickActionListener sixthListener,
            ImageView imageButton, AutoClickActionListener imageListener) {
        this.service = service;
        this.panel = panel;
        this.firstButton = firstButton;
        this.firstListener = firstListener;
        this.secondButton = secondButton;
        this.secondListener = secondListener;
        this.thirdButton = thirdButton;
        this.thirdListener = thirdListener;
        this.fourthButton = fourthButton;
        this.fourthListener = fourthListener;
        this.fifthButton = fifthButton;
        this.fifthListener = fifthListener;
        this.sixthButton = sixthButton;
        this.sixthListener = sixthListener;
        this.imageButton = imageButton;
        this.imageListener = imageListener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The action is compared unmasked, so events with a pointer index in them fall to default
        // and are not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                WindowManager.LayoutParams params = service.panelParams;
                int lastX = params.x;
                int lastY = params.y;
                // The press point is kept on the service for the tap threshold. this.lastX/lastY
                // track the previous event, so each move applies only the step since then.
                service.touchStartX = event.getRawX();
                service.touchStartY = event.getRawY();
                this.lastX = service.touchStartX;
                this.lastY = service.touchStartY;

                long pressTime = System.currentTimeMillis();
                moved = true;
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                float dx = currentX - this.lastX;
                float dy = currentY - this.lastY;
                // 相对按下位置的移动距离
                float moveDx = currentX - service.touchStartX;
                float moveDy = currentY - service.touchStartY;
                // 移动超过阈值后不再视为点击
                if (moved) {
                    // Measured from the press point, not the previous event, so slow drags add up.
                    // For example, four moves of 3 px each reach 12 px and end the tap.
                    if (Math.abs(moveDx) > 10 || Math.abs(moveDy) > 10) {
                        moved = false;
                    }
                }

                // The panel follows the finger whether or not the gesture is still a tap. Compound
                // assignment narrows the float to int, so a step of 2.7 adds 2.
                service.panelParams.x += dx;
                service.panelParams.y += dy;
                service.windowManager.updateViewLayout(service.floatingView, service.panelParams);

                this.lastX = currentX;
                this.lastY = currentY;
                break;

            case MotionEvent.ACTION_UP:
                // 如果移动，不触发点击
                long upTime = System.currentTimeMillis();

                // 检查是否点击在具体按钮上
                if (moved) {
                    // These coordinates are local to the view receiving the touch. The search runs
                    // from panel's origin, so they line up only when that view shares panel's
                    // origin.
                    float x = event.getX();
                    float y = event.getY();

                    View touchedView = findTouchedView(panel, x, y);
                    System.out.println("touchedView = " + touchedView);
                    if (touchedView != null) {
                        // 通过遍历父链判断包含关系
                        if (isDescendantOf(touchedView, firstButton)) {
                            firstListener.onClick(firstButton);
                        } else if (isDescendantOf(touchedView, secondButton)) {
                            secondListener.onClick(secondButton);
                        } else if (isDescendantOf(touchedView, thirdButton)) {
                            thirdListener.onClick(thirdButton);
                        } else if (isDescendantOf(touchedView, fourthButton)) {
                            fourthListener.onClick(fourthButton);
                        } else if (isDescendantOf(touchedView, fifthButton)) {
                            fifthListener.onClick(fifthButton);
                        } else if (isDescendantOf(touchedView, sixthButton)) {
                            sixthListener.onClick(sixthButton);
                        } else if (isDescendantOf(touchedView, imageButton)) {
                            imageListener.onClick(imageButton);
                        }
                    }
                }
                break;

            default:
                return false;
        }
        // DOWN, MOVE and UP are consumed so the panel keeps getting the rest of the gesture.
        return true;
    }

    /**
     * 找到指定坐标下的最顶层视图
     */
    public static View findTouchedView(View root, float x, float y) {
        // The edges are inclusive: x equal to the width still hits. A point outside returns null,
        // so the parent can try its next child.
        if (x < 0 || y < 0 || x > root.getWidth() || y > root.getHeight()) {
            return null;
        }
        if (root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) root;
            // Children are walked last to first, so the one drawn on top wins when siblings
            // overlap.
            for (int i = vg.getChildCount() - 1; i >= 0; i--) {
                View child = vg.getChildAt(i);
                // Invisible and gone children can never be hit.
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                // Only left/top are subtracted. Scroll offsets and translations are not taken into
                // account.
                float dx = x - child.getLeft();
                float dy = y - child.getTop();
                View hit = findTouchedView(child, dx, dy);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // With no child hit, the container itself is returned, so a touch on bare panel background
        // gives panel.
        return root;
    }

    /**
     * 判断 view 是否是 ancestor 的子孙或自身
     */
    public static boolean isDescendantOf(View view, View ancestor) {
        // A view counts as its own descendant.
        if (view == ancestor) return true;
        ViewParent parent = view.getParent();
        // The walk stops at the first parent that is not a View, which is the top of the
        // hierarchy.
        while (parent instanceof View) {
            if (parent == ancestor) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
