/*
 * Makes a floating window draggable. On press it records the window's LayoutParams position and
 * the raw touch point, also storing both in the service's maps under viewKey. On each move it sets
 * the position to the start plus the finger's offset and pushes it to the WindowManager. The
 * params object is changed in place.
 */
package app.ui.dispatch;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.elderex.toolbox.functions.floatingtime.FloatingTimeService;

/**
 * 实现拖动功能的 OnTouchListener，负责处理触摸事件并更新悬浮窗位置
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final int viewKey;
    public final FloatingTimeService service;
    public final WindowManager.LayoutParams params;
    public final View view;
    public int startX;
    public int startY;
    public float touchStartRawX;
    public float touchStartRawY;

    public DragTouchListener(FloatingTimeService sv, WindowManager.LayoutParams par, int key, View vw) {
        service = sv;
        params = par;
        viewKey = key;
        view = vw;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                // 记录初始位置
                startX = params.x;
                startY = params.y;
                // Raw screen coordinates are used because the view moves with the window, so
                // view-relative coordinates would shift under the finger.
                touchStartRawX = event.getRawX();
                touchStartRawY = event.getRawY();

                // 按 viewKey 保存初始位置
                service.viewTags.put(viewKey, startX);
                service.dateFormats.put(viewKey, startY);
                service.timeTexts.put(viewKey, touchStartRawX);
                service.clickHandlers.put(viewKey, touchStartRawY);
                return true;
            }
            case MotionEvent.ACTION_MOVE -> {
                // 计算移动距离
                int dx = (int) (event.getRawX() - touchStartRawX);
                int dy = (int) (event.getRawY() - touchStartRawY);

                // 更新位置
                params.x = startX + dx;
                params.y = startY + dy;

                // 更新视图布局
                View targetView = view;
                // updateViewLayout throws for a view that is not attached, so moves after removal
                // only update params.
                if (targetView.isAttachedToWindow()) {
                    service.windowManager.updateViewLayout(targetView, params);
                }

                return true;
            }
            default -> {
                // Up, cancel and all other actions are left unconsumed.
                return false;
            }
        }
    }
}
