/*
 * Moves a floating overlay window with the finger: touch down saves the finger's raw screen point
 * and the window's layout offset into the two shared arrays, and each move adds the finger's
 * travel to that saved offset and applies it through the service's window manager. A move is only
 * meaningful after a down has filled the arrays.
 */
package app.floatwindow;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.elderex.toolbox.functions.floatingmonitor.FloatingMonitorService;

public final class FloatingDragListener implements View.OnTouchListener {

    public final FloatingMonitorService service;
    public final float[] downPosition;
    public final float[] startPosition;
    public final WindowManager.LayoutParams layoutParams;
    public final View floatView;

    public FloatingDragListener(
            FloatingMonitorService service,
            float[] downPosition,
            float[] startPosition,
            WindowManager.LayoutParams layoutParams,
            View floatView) {
        this.service = service;
        this.downPosition = downPosition;
        this.startPosition = startPosition;
        this.layoutParams = layoutParams;
        this.floatView = floatView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Consuming the down event keeps the later move and up events of the gesture coming to
            // this listener.
            case MotionEvent.ACTION_DOWN -> {
                // 记录手指起始位置
                downPosition[0] = event.getRawX();
                downPosition[1] = event.getRawY();

                // 记录视图起始位置
                startPosition[0] = layoutParams.x;
                startPosition[1] = layoutParams.y;
            }

            case MotionEvent.ACTION_MOVE -> {
                // 计算移动距离
                float deltaX = event.getRawX() - downPosition[0];
                float deltaY = event.getRawY() - downPosition[1];

                // 更新视图位置
                layoutParams.x = (int) (startPosition[0] + deltaX);
                layoutParams.y = (int) (startPosition[1] + deltaY);

                // 更新窗口
                service.windowManager.updateViewLayout(floatView, layoutParams);
            }

            case MotionEvent.ACTION_UP -> {
                // 抬起时的移动距离（未使用）
                float moveX = Math.abs(event.getRawX() - downPosition[0]);
                float moveY = Math.abs(event.getRawY() - downPosition[1]);


            }

            // Other actions, such as cancel, are reported as not handled.
            default -> {
                return false;
            }
        }
        return true;

    }
}
