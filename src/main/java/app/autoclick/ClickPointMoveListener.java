/*
 * Lets the user drag a floating click point around the screen and tap it. A press records the
 * window position and shrinks a separate image view. Moves beyond a 10 pixel threshold reposition
 * the window and republish the point's center to service.pointPositions and the service's line
 * update. Release either saves the final center into the point's config, including swipe endpoint
 * fields, or counts a short press as a click. The fields carry state from one touch event to the
 * next, so ACTION_DOWN must start each gesture.
 */
package app.autoclick;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elderex.toolbox.entity.ClickPointConfig;
import com.elderex.toolbox.functions.autoclick.AutoClickService;

/**
 * 点位的触摸监听器：拖动移动悬浮窗，按压效果作用于指定的图片视图
 */
public final class ClickPointMoveListener implements View.OnTouchListener {
    public final AutoClickService service;
    public final int pointId;
    /**
     * Raw screen coordinates captured at ACTION_DOWN and not updated while moving, so each move's
     * delta is the total offset from the press point.
     */
    public float lastRawX, lastRawY;
    /**
     * Window position at ACTION_DOWN; new positions are this plus the total delta, e.g. start 300
     * and a finger 45 pixels to the right gives x 345.
     */
    public int startX, startY;
    /**
     * Set once either axis passes 10 pixels and kept for the rest of the gesture, so on release it
     * decides between drag and tap.
     */
    public boolean moved;
    public long pressTime;
    /**
     * Receives the press animation instead of the touched view, which is the window that actually
     * moves.
     */
    public final ImageView imageView;

    public ClickPointMoveListener(AutoClickService service, ImageView imageView, int pointId) {
        this.service = service;
        this.imageView = imageView;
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
                imageView.animate().scaleX(0.9f).scaleY(0.9f).alpha(0.8f).setDuration(150);
                return true;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                // Jitter under 10 pixels on both axes keeps the gesture a possible tap; once
                // crossed, the window follows the finger even if it returns near the start.
                if (!moved && (Math.abs(dx) > 10 || Math.abs(dy) > 10)) {
                    moved = true;
                }
                if (moved) {
                    // The window is taken as 40 dp wide; at density 3 that is 120 px, so the
                    // stored center is params.x + 60.
                    int size = (int) (40 * service.getResources().getDisplayMetrics().density);
                    params.x = startX + (int) dx;
                    params.y = startY + (int) dy;
                    service.windowManager.updateViewLayout(v, params);
                    int newCenterX = params.x + size / 2;
                    int newCenterY = params.y + size / 2;
                    service.pointPositions.put(pointId, new Point(newCenterX, newCenterY));
                    AutoClickService.updatePointLines(service, pointId);
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                imageView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(150);
                if (moved) {
                    int size = (int) (40 * service.getResources().getDisplayMetrics().density);
                    int centerX = params.x + size / 2;
                    int centerY = params.y + size / 2;
                    service.pointPositions.put(pointId, new Point(centerX, centerY));
                    float centerXf = centerX;
                    float centerYf = centerY;
                    // 同步更新配置坐标
                    com.elderex.toolbox.entity.ClickPointConfig cfg = service.pointConfigs.get(pointId);
                    // A point without a config still has its position stored, but no coordinates
                    // are saved.
                    if (cfg != null) {
                        cfg.setX(centerXf);
                        cfg.setY(centerYf);
                        if (cfg.getType() == 2) {
                            // 同步到另一端点
                            if (cfg.isSwipeStartView(pointId)) {
                                Integer endId = cfg.getEndViewId();
                                // containsKey guards the get, so a missing linked view leaves only
                                // this point's config changed.
                                if (endId != null && service.pointConfigs.containsKey(endId)) {
                                    com.elderex.toolbox.entity.ClickPointConfig endCfg = service.pointConfigs.get(endId);
                                    endCfg.setX(centerXf);
                                    endCfg.setY(centerYf);
                                }
                            } else if (cfg.isSwipeEndView(pointId)) {
                                // When this point is the swipe end, the linked start config's end
                                // coordinates take the new center.
                                Integer startId = cfg.getStartViewId();
                                if (startId != null && service.pointConfigs.containsKey(startId)) {
                                    com.elderex.toolbox.entity.ClickPointConfig startCfg = service.pointConfigs.get(startId);
                                    startCfg.setEndX(centerXf);
                                    startCfg.setEndY(centerYf);
                                }
                                // 当前点作为终点时，更新自身的终点坐标字段
                                cfg.setEndX(centerXf);
                                cfg.setEndY(centerYf);
                            }
                        }
                    }
                    AutoClickService.updatePointLines(service, pointId);
                } else {
                    // Without movement, only a press shorter than 200 ms counts as a click; longer
                    // holds do nothing.
                    long dt = System.currentTimeMillis() - pressTime;
                    if (dt < 200) {
                        service.performPointClick(pointId);
                    }
                }
                moved = false;
                return true;
        }
        // Other actions are not consumed.
        return false;
    }
}
