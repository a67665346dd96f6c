/*
 * Carries one of two deferred jobs, picked by which constructor built it: mode 0 applies a reply
 * request's result to a SuggestionActivity, and mode 1 records where a click-point view sits on
 * screen for an AutoClickService. The shared fields hold different things in each mode. run casts
 * them back according to the mode the constructor set, so the field meanings must stay in step
 * between each constructor and its case.
 */
package app.callbacks2;

import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import app.task2.TaskAction;
import app.util.AppUtils;

import com.elderex.toolbox.entity.ClickPointConfig;
import com.elderex.toolbox.entity.Suggestion;
import com.elderex.toolbox.functions.autoclick.AutoClickService;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

import org.json.JSONObject;

/**
 * <p>两用的 Runnable：</p>
 * <p>模式 0：处理建议回复的接口结果并刷新列表；</p>
 * <p>模式 1：二次确认自动点击点在屏幕上的位置。</p>
 */
public final class CommentOrClickRunnable implements Runnable {
    public final int index; // 回复项的位置，或点击点编号

    public final Object value; // 回复内容，或点击点的视图
    public final Object target; // 被操作的对象：TaskAction 或 AutoClickService
    public final int code;   // 状态码，或点击点坐标的偏移量
    public final Object data; // 接口返回数据，或点击点配置
    public final int mode;
    // 0是TaskAction、1是AutoClickService

    public CommentOrClickRunnable(TaskAction TaskAction, int code, int index, String message, JSONObject data) {
        // Mode 0 keeps the status code in code, the list position in index, the reply text in
        // value and the response JSON in data.
        this.mode = 0;
        this.target = TaskAction;
        this.code = code;
        this.index = index;
        this.value = message;
        this.data = data;
    }

    public CommentOrClickRunnable(AutoClickService autoClickService, View v, int width, int height, ClickPointConfig config) {
        // Mode 1 packs the view into value, width into code and height into index, so run reads
        // height back from index.
        this.mode = 1;
        this.target = autoClickService;
        this.value = v;
        this.code = width;
        this.index = height;
        this.data = config;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                TaskAction TaskAction2 = (TaskAction) this.target;
                SuggestionActivity activity = (SuggestionActivity) TaskAction2.owner;
                // Returns early when the binding is gone or the activity is destroyed, so a
                // response that arrives after the screen closes touches no views.
                if (activity.binding == null || activity.isDestroyed()) return;

                ((ProgressBar) activity.binding.toolbar).setVisibility(View.GONE);
                // Only 200 counts as success. The reply text then replaces the comment of the
                // suggestion at index, which must still be a valid position in the list.
                if (this.code == 200) {
                    Suggestion suggestion = activity.suggestions.get(this.index);
                    suggestion.setComment((String) this.value);
                    activity.suggestionCallback.notifyDataSetChanged();
                    AppUtils.showFadingToast(activity, "回复成功");
                } else {
                    // Any other code shows the server's msg field, falling back to 回复失败 when that
                    // key is absent.
                    AppUtils.showFadingToast(activity, ((JSONObject) this.data).optString("msg", "回复失败"));
                }

            }
            break;
            case 1: {
                AutoClickService autoClickService = (AutoClickService) this.target;
                View v = (View) this.value;
                int width = this.code;
                int height = this.index;
                ClickPointConfig config = (ClickPointConfig) this.data;

                // A view with no parent is not attached, so no screen location is read and nothing
                // is stored.
                if (v.getParent() != null) {
                    int[] viewLoc = new int[2];
                    // getLocationOnScreen fills viewLoc with the view's top-left x and y in screen
                    // pixels.
                    v.getLocationOnScreen(viewLoc);

                    int viewX = viewLoc[0] + width;
                    int viewY = viewLoc[1] + width;

                    // Only strictly positive coordinates are stored; otherwise pointPositions and
                    // config both keep their old values.
                    if (viewX > 0 && viewY > 0) {
                        // height is used as the point number that keys pointPositions.
                        autoClickService.pointPositions.put(height, new Point(viewX, viewY));
                        config.setX(viewX);
                        config.setY(viewY);
                        Log.d("AutoClickService", "点击点#" + height + "位置二次确认: (" + viewX + "," + viewY + ")");
                    }
                }
            }
            break;
        }
    }
}
