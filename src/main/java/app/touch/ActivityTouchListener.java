/*
 * Routes touch events for one of two setups picked by mode, with owner and other cast differently
 * in each. Mode 0 treats owner as a DialogHost and other as its Activity, and hands the event to
 * another running dialog of that activity. Any other mode treats owner as a PomodoroActivity and
 * other as a GestureDetector. In that mode, touches on a visible toolbar pass through and the
 * detector sees everything else. While running is true, a press posts finishCallback and a release
 * or cancel removes it.
 */
package app.touch;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kongzue.dialogx.interfaces.NoTouchInterface;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;

import java.util.Iterator;

public final class ActivityTouchListener implements View.OnTouchListener {
    public final int mode;
    /**
     * This field is cast on every touch, so an object of the wrong type fails with
     * ClassCastException at the first event.
     */
    public final Object owner;
    public final Object other;

    public ActivityTouchListener(int mode, Object owner, Object other) {
        this.mode = mode;
        this.owner = owner;
        this.other = other;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                // 将触摸事件转发给同一 Activity 中的其他对话框
                Iterator it = BaseDialog.getRunningDialogList().iterator();
                while (true) {
                    boolean hasNext = it.hasNext();
                    DialogHost host = (DialogHost) owner;
                    Activity activity = (Activity) other;
                    // When no other entry takes the event, only a NoTouchInterface host hands it back
                    // to the activity. Any other host leaves it unconsumed.
                    if (!hasNext) {
                        if (host.dialog instanceof NoTouchInterface) {
                            return activity.dispatchTouchEvent(event);
                        }
                        return false;
                    }
                    BaseDialog dialog = (BaseDialog) it.next();
                    // A dialog takes the event only if it belongs to the same activity, is not the
                    // host's own dialog, is not a NoTouchInterface and has a view. The first such
                    // dialog in list order gets the event, and the scan stops with true.
                    if (dialog.getOwnActivity() == activity && dialog != host.dialog) {
                        if (!(dialog instanceof NoTouchInterface)) {
                            if (dialog.getDialogView() != null) {
                                dialog.getDialogView().dispatchTouchEvent(event);
                                return true;
                            }
                        }
                    }
                }
            default:

                PomodoroActivity pomodoro = (PomodoroActivity) owner;
                // The toolbar's screen rectangle comes from getLocationOnScreen plus its size and
                // is compared with the raw coordinates, edges included. Example: a toolbar at (0,
                // 80) sized 1080 by 168 spans x 0 to 1080 and y 80 to 248, so a touch at (500,
                // 100) returns false before the detector sees it.
                if (((Toolbar) pomodoro.binding.cache).getVisibility() == View.VISIBLE) {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    int[] location = new int[2];
                    ((Toolbar) pomodoro.binding.cache).getLocationOnScreen(location);
                    int left = location[0];
                    int top = location[1];
                    int right = left + ((Toolbar) pomodoro.binding.cache).getWidth();
                    int bottom = top + ((Toolbar) pomodoro.binding.cache).getHeight();

                    if (rawX >= left && rawX <= right && rawY >= top && rawY <= bottom) {
                        // 在Toolbar范围内，不拦截事件
                        return false;
                    }
                }

                // 1. 优先让 GestureDetector 处理手势
                boolean consumedByGesture = ((GestureDetector) other).onTouchEvent(event);

                // 2. 如果正在计时，手动处理"长按"功能
                if (pomodoro.running) {
                    // The detector has already seen this event, down and up included, so the hold
                    // handling runs alongside it. Actions other than down, up and cancel fall
                    // through to the detector's result.
                    switch (event.getAction()) {
                        case android.view.MotionEvent.ACTION_DOWN:

                            if (((Toolbar) pomodoro.binding.cache).getVisibility() == View.VISIBLE) {
                                float rawX = event.getRawX();
                                float rawY = event.getRawY();
                                int[] location = new int[2];
                                ((Toolbar) pomodoro.binding.cache).getLocationOnScreen(location);
                                int left = location[0];
                                int top = location[1];
                                int right = left + ((Toolbar) pomodoro.binding.cache).getWidth();
                                int bottom = top + ((Toolbar) pomodoro.binding.cache).getHeight();

                                if (rawX >= left && rawX <= right && rawY >= top && rawY <= bottom) {
                                    // 在Toolbar范围内，不拦截事件
                                    return false;
                                }
                            }
                            // isPaused is set before finishCallback is posted. Returning true from
                            // the down event keeps the rest of this gesture coming to this
                            // listener.
                            pomodoro.remainingMillis = System.currentTimeMillis(); // 记录长按开始的时间
                            pomodoro.isPaused = true;
                            ((TextView) pomodoro.binding.listing).setAlpha(1.0f); // 完全不透明
                            ((ProgressBar) pomodoro.binding.primary).setVisibility(View.VISIBLE); // 显示进度条
                            pomodoro.handler.post(pomodoro.finishCallback);
                            return true;
                        // Up and cancel undo each change made on down and reset progress to 0.
                        // finishCallback is dropped if it is still pending.
                        case android.view.MotionEvent.ACTION_UP:
                        case android.view.MotionEvent.ACTION_CANCEL:
                            // 手指抬起或取消，长按手势结束
                            pomodoro.isPaused = false;
                            ((TextView) pomodoro.binding.listing).setAlpha(0.3f); // 恢复半透明
                            ((ProgressBar) pomodoro.binding.primary).setVisibility(View.GONE);
                            ((ProgressBar) pomodoro.binding.primary).setProgress(0); // 进度条消失时重置为0
                            pomodoro.handler.removeCallbacks(pomodoro.finishCallback); // 移除回调
                            return true;
                    }
                }

                // 3. 其他情况返回 GestureDetector 的处理结果
                return consumedByGesture;
        }
    }
}
