package app.ui.handlers;

import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks2.CommentOrClickRunnable;
import app.list.ToolboxAdapter;
import app.listeners.MultiTypeAdapter;
import app.task2.TaskAction;
import app.toolbox.callbacks.MultiCallback;
import com.google.android.material.snackbar.Snackbar;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.database.Favorite;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.ClickPointConfig;
import com.elderex.toolbox.functions.autoclick.AutoClickService;
import com.elderex.toolbox.functions.carinfo.CarInfoActivity;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;
import android.content.Context;

/**
 * 任务/异步 Runnable 内的匿名 Runnable
 */
public final class TaskRunnable implements Runnable {
    public final Object arg1;
    public final Object arg2;
    public final Object payload;
    public final int position;
    public final int kind;

    /**
     * The meaning of each field depends on kind. Kind 0: activity, result list, count, search
     * term. Kind 1: callback, JSON response, list index, Website. Otherwise: AutoClickService,
     * point view, point index, ClickPointConfig.
     */
    public TaskRunnable(int position, int kind, Object arg1, Object arg2, Object payload) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int position = this.position;
        Object payload = this.payload;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (kind) {
            case 0:
                /**
                 * 车辆信息查询结果处理：
                 * 1. 关闭加载弹窗
                 * 2. 空结果：列表清空 + 提示"未找到相关车型信息"
                 * 3. 有结果：更新标题（含数量+搜索词）→ 显示标题 → 刷新适配器列表
                 */
                CarInfoActivity activity = (CarInfoActivity) arg1;
                activity.getClass();
                // The loading dialog is dismissed before the branch, so it closes for empty and
                // non-empty results alike.
                DialogManager.getInstance().dismissLoadingDialog();
                ArrayList list = (ArrayList) arg2;
                // On an empty result the title view is not touched here.
                if (list.isEmpty()) {

                    /** 空结果：清空适配器列表 + 提示用户未找到相关车型 */
                    MultiTypeAdapter adapter = activity.adapter;
                    // A new empty list replaces the items, so the previous list object itself is
                    // not modified.
                    adapter.items = new ArrayList<>();
                    adapter.notifyDataSetChanged();
                    Snackbar.make(activity.binding.rootLayout, "未找到相关车型信息", Snackbar.LENGTH_SHORT).show();

                } else {

                    /** 有结果：更新标题（"找到N款 搜索词 相关车型"）→ 显示标题文字 → 刷新适配器列表 */
                    activity.binding.queryText.setText(String.format("找到%d款 %s 相关车型", Integer.valueOf(position), (String) payload));
                    activity.binding.queryText.setVisibility(View.VISIBLE);
                    MultiTypeAdapter adapter = activity.adapter;
                    adapter.items = list;
                    adapter.notifyDataSetChanged();

                }
                return;
            case 1:
                /**
                 * 删除用户网站响应处理：
                 * 1. 关闭加载弹窗
                 * 2. 成功（code==200）：
                 * - 从列表移除该项并刷新适配器
                 * - 提示"删除成功"
                 * - 删除 LitePal 数据库中 websiteID 匹配的收藏记录
                 * - 列表为空时显示空状态布局
                 * 3. 失败：提示 "删除失败：" + 响应消息
                 */
                MultiCallback callback = (MultiCallback) arg1;
                callback.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                JSONObject object = (JSONObject) arg2;
                // A response without "code" counts as 500 and takes the failure branch.
                int optInt = object.optInt("code", 500);
                TaskAction action = (TaskAction) callback.target;
                if (optInt == 200) {

                    /** 从列表移除该网站 + 通知适配器刷新 */
                    ((UserWebsiteActivity) ((ToolboxAdapter) action.owner).host).items.remove(position);
                    ToolboxAdapter owner = (ToolboxAdapter) action.owner;
                    ((UserWebsiteActivity) owner.host).adapter.notifyDataSetChanged();

                    /** 提示删除成功 */
                    UserWebsiteActivity websiteActivity = (UserWebsiteActivity) owner.host;
                    AppUtils.showFadingToast(websiteActivity.context, "删除成功");

                    /** 删除 LitePal 收藏记录 */
                    LitePalSupport support = LitePal.where("websiteID = ?", ((Website) payload).getWebsiteID()).findFirst(Favorite.class);
                    if (support != null) {
                        support.delete();
                    }

                    /** 列表已空：显示空状态布局 */
                    if (websiteActivity.items.isEmpty()) {
                        ((ConstraintLayout) websiteActivity.binding.headerBinding.primary).setVisibility(View.VISIBLE);
                    }

                } else {

                    StringBuilder sb = new StringBuilder("删除失败：");

                    /** 显示服务端返回的错误消息 */
                    AppUtils.showFadingToast(((UserWebsiteActivity) ((ToolboxAdapter) action.owner).host).context, sb.append(object.optString("msg", "未知错误")).toString());
                }
                return;
            default:
                /**
                 * 刷新点击点坐标：
                 * 1. 触点视图未挂载（无父视图）时不处理
                 * 2. 通过 getLocationOnScreen 获取触点视图在屏幕上的坐标 [x, y]
                 * 3. 触点中心 = 坐标 + 半径，半径为 40dp 的一半
                 * 4. 若坐标无效（x<=0 或 y<=0）：改用屏幕中心，并更新 WindowManager 中的 LayoutParams 坐标
                 * 5. 更新 pointPositions 中对应索引的坐标，同时更新 ClickPointConfig
                 * 6. 延迟 200ms 执行后续处理
                 */
                AutoClickService service = (AutoClickService) arg1;
                service.getClass();
                View view = (View) arg2;
                // A view with no parent is not attached to a window, so nothing is updated or
                // scheduled.
                if (view.getParent() != null) {

                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // The integer cast happens before halving. For example, density 2.625 gives
                    // 105 px, and 105 / 2 = 52.
                    int halfSize = (int) (service.getResources().getDisplayMetrics().density * 40.0f) / 2;
                    int centerX = location[0] + halfSize;
                    int centerY = location[1] + halfSize;

                    /** 无法获取视图坐标时，回退到屏幕中心 */
                    if (centerX <= 0 || centerY <= 0) {
                        Display defaultDisplay = ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getSize(point);
                        int screenWidth = point.x;
                        int screenHeight = point.y;
                        centerX = screenWidth / 2;
                        centerY = screenHeight / 2;
                        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
                        layoutParams.x = centerX - halfSize;
                        layoutParams.y = centerY - halfSize;
                        // A failed layout update is only logged; the map and config below still
                        // receive the screen-centre coordinates.
                        try {
                            service.windowManager.updateViewLayout(view, layoutParams);
                        } catch (Exception e) {
                            Log.e("AutoClickService", "更新点击点位置失败: " + e.getMessage());
                        }
                    }
                    HashMap points = service.pointPositions;
                    int pointIndex = this.position;
                    // put replaces any earlier coordinate stored under the same point index.
                    points.put(pointIndex, new Point(centerX, centerY));
                    ClickPointConfig config = (ClickPointConfig) payload;
                    config.setX(centerX);
                    config.setY(centerY);
                    Log.d("AutoClickService", "点击点#" + pointIndex + "位置更新: (" + centerX + "," + centerY + ")");
                    // new Handler() binds to the current thread's Looper, so this must run on a
                    // Looper thread. The follow-up runs 200 ms later.
                    new Handler().postDelayed(new CommentOrClickRunnable(service, view, halfSize, pointIndex, config), 200L);
                }
                return;
        }
    }
}
