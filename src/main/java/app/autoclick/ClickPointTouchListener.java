/*
 * Handles touch on a floating click point view: dragging it, tapping it, and, while the service is
 * in swipe setup mode, pairing two points into a swipe. Drag and tap follow a press, move past a
 * 10 pixel threshold, and release, with the press animation on the touched view itself and the
 * final center written to service.pointPositions and the point's config. Every release also clears
 * service.dragging. In pointMode 2 the first released point becomes the swipe start and the next
 * one the end, after which the start config is marked type 2 and the mode returns to 1.
 */
package app.autoclick;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.util.AppUtils;

import com.elderex.toolbox.entity.ClickPointConfig;
import com.elderex.toolbox.functions.autoclick.AutoClickService;

/**
 * 点位的触摸监听器
 * 处理点位的移动和点击逻辑
 */
public final class ClickPointTouchListener implements View.OnTouchListener{
    public final AutoClickService service;
    public final int pointId;
    /**
     * Captured only at ACTION_DOWN, so deltas during a move are measured from the press, not from
     * the previous event.
     */
    public float lastRawX, lastRawY;
    public int startX, startY;
    /**
     * Decides on release whether the gesture was a drag or a possible click.
     */
    public boolean moved;
    public long pressTime;

    public ClickPointTouchListener(AutoClickService service, int pointId) {
        this.service = service;
        this.pointId = pointId;
        this.moved = false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) v.getLayoutParams();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                startX = params.x;
                startY = params.y;
                pressTime = System.currentTimeMillis();
                moved = false;

                // 按下效果
                v.animate().scaleX(0.9f).scaleY(0.9f)
                        .alpha(0.8f).setDuration(150);

                return true;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;

                // 移动超过阈值即判定为拖动
                if (!moved && (Math.abs(dx) > 10 || Math.abs(dy) > 10)) {
                    moved = true;
                }

                if (moved) {
                    // 更新位置
                    int size = (int) (40 * service.getResources().getDisplayMetrics().density);
                    // Total delta is added to the press-time position, e.g. start 200 and a delta
                    // of -30.7 gives 200 + (-30) = 170.
                    params.x = startX + (int) dx;
                    params.y = startY + (int) dy;
                    service.windowManager.updateViewLayout(v, params);
                    // 同步更新内部点映射与连线
                    int newCenterX = params.x + size / 2;
                    int newCenterY = params.y + size / 2;
                    service.pointPositions.put(pointId, new Point(newCenterX, newCenterY));
                    AutoClickService.updatePointLines(service, pointId);
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 按下效果恢复
                v.animate().scaleX(1.0f).scaleY(1.0f)
                        .alpha(1.0f).setDuration(150);

                if (moved) {
                    // 移动后不触发点击，但需要更新内部坐标
                    int size = (int) (40 * service.getResources().getDisplayMetrics().density);
                    int centerX = params.x + size / 2;
                    int centerY = params.y + size / 2;
                    // 更新服务中的坐标映射
                    service.pointPositions.put(pointId, new Point(centerX, centerY));
                    // 同步更新配置坐标
                    com.elderex.toolbox.entity.ClickPointConfig cfg = service.pointConfigs.get(pointId);
                    if (cfg != null) {
                        // The integer center goes straight into the config; a missing config
                        // leaves only the position map updated.
                        cfg.setX(centerX);
                        cfg.setY(centerY);
                    }
                    AutoClickService.updatePointLines(service, pointId);
                } else {
                    // 未移动 + 快速点击 = 普通点击
                    long dt = System.currentTimeMillis() - pressTime;
                    // A release within 200 ms of the press without dragging triggers the service
                    // click; slower presses are ignored.
                    if (dt < 200) {
                        service.performPointClick(pointId);
                    }
                }
                // 无论移动与否，松手后都退出拖拽状态
                service.dragging = false;

                // 滑动配置：处理起点/终点点击逻辑
                if (service.pointMode == 2) {
                    // A null start id means this release picks the start, and the hint is
                    // refreshed to ask for the end.
                    if (service.swipeStartId == null) {
                        // 设置为起点
                        service.swipeStartId = pointId;
                        AppUtils.showFadingToast(service, "请添加滑动终点");
                        // 更新提示为等待终点
                        service.refreshHint();
                    } else {
                        // 设置为终点
                        service.swipeEndId = pointId;
                        // 获取两点坐标
                        Point sp = service.pointPositions.get(service.swipeStartId);
                        Point ep = service.pointPositions.get(service.swipeEndId);
                        // If either position is missing, the end id stays set and the mode stays
                        // 2, so the next release tries again as the end.
                        if (sp != null && ep != null) {
                            service.addSwipeLine(service.swipeStartId, service.swipeEndId, sp.x, sp.y, ep.x, ep.y);
                            // 建立映射关系
                            com.elderex.toolbox.entity.ClickPointConfig cfg = service.pointConfigs.get(service.swipeStartId);
                            // Only the start config records the pairing here: its type becomes 2
                            // and it stores the end view id.
                            cfg.setType(2); // swipe
                            cfg.setEndViewId(service.swipeEndId);
                            // 重置选择并退出滑动配置模式
                            service.swipeStartId = null;
                            service.swipeEndId = null;
                            service.pointMode = 1;
                            AppUtils.showFadingToast(service, "滑动点添加完成");
                        }
                    }
                }
                moved = false;
                return true;
        }
        // Other actions fall through unconsumed.
        return false;
    }
}
