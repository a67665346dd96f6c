/*
 * Runs one of several timed or deferred UI tasks, chosen by mode, using four untyped Object slots
 * whose meaning changes per mode and which run() casts back to the types that branch expects.
 * Modes 0, 1, 2 and the default repost this same instance on a Handler, so their progress lives in
 * the shared arrays or service fields rather than in this object. Modes 3 and 4 do their work once
 * per run. Callers must supply the exact types each branch casts to, or run() throws
 * ClassCastException.
 */
package app.ui.dispatch;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.catalog.ResourceHistoryAction;
import app.dispatch6.CallbackDispatcher2;
import app.ThemedActivity;
import app.ui3.DialogManager;

import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;
import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService;

import java.text.SimpleDateFormat;
import java.util.Date;

import o.e_2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.WindowInsetsAnimationCompat;
import o.m_2;

import s0.l0_2;

/**
 * 通用 Runnable，根据 {@code mode} 执行不同的行为：
 * <ul>
 *   <li>0 – 实时时钟</li>
 *   <li>1 – 药品分析进度</li>
 *   <li>2 – 提词器倒计时</li>
 *   <li>3 – 延迟显示子菜单</li>
 *   <li>4 – 启动属性动画</li>
 *   <li>其他 – 配料表分析进度</li>
 * </ul>
 */
public final class ActionRunnable implements Runnable {

    // ── 字段 ────────────────────────────────────────────────────────────
    public final int mode;
    public final Object target;   // TextView / int[] / o.d_2 / View
    public final Object second;   // SimpleDateFormat / boolean[] / TextView / m_2 / WindowInsetsAnimationCompat
    public final Object first;    // String / activity / ImageView / MenuBuilder / ResourceHistoryAction
    public final Object handler;  // Handler / ZalvalixFloatingService / CallbackDispatcher2 / ValueAnimator

    /** 分析进度递增专用。 */
    public ActionRunnable(ThemedActivity activity, int[] current, boolean[] isComplete, Handler handler, int mode) {
        this.mode = mode;
        this.first = activity;
        this.target = current;
        this.second = isComplete;
        this.handler = handler;
    }

    /**
     * The constructors differ only in parameter order and all just assign the same four slots, so
     * which slot a value lands in depends on the constructor the caller picks.
     */
    public ActionRunnable(View targetView, Object second, Object first, Object handler, int mode) {
        this.mode = mode;
        this.target = targetView;
        this.second = second;
        this.first = first;
        this.handler = handler;
    }

    public ActionRunnable(Object handler, Object target, Object second, Object first, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.target = target;
        this.second = second;
        this.first = first;
    }

    // ── 分发 ────────────────────────────────────────────────────────────
    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                // target=TextView, second=SimpleDateFormat, first=String dateFormat, handler=Handler
                TextView tv = (TextView) target;
                if (tv != null) {
                    tv.setText(((SimpleDateFormat) second).format(new Date()));
                }
                // A format with milliseconds refreshes every 16 ms, and any other format once a
                // second; for example, "HH:mm:ss" gives 1000. The repost happens even when the
                // TextView is null, so the loop continues until the callback is removed from the
                // Handler.
                long interval = ((String) first).contains("SSS") ? 16 : 1000;
                ((Handler) handler).postDelayed(this, interval);
            }
            case 1 -> {
                // target=int[]{current}, second=boolean[]{isComplete}, first=MedicineAnalysisActivity, handler=Handler
                int[] current = (int[]) target;
                boolean[] isComplete = (boolean[]) second;
                int steps = 13;
                // The loop stops after 13 steps or once the caller sets the flag. Starting from 0,
                // runs 1 to 13 advance the bar, and run 14 swaps the dialogs and returns without
                // reposting.
                if (current[0] >= steps || isComplete[0]) {
                    // If the caller already set isComplete, the dialog swap is skipped; setting it
                    // here keeps any later run from swapping twice.
                    if (!isComplete[0]) {
                        isComplete[0] = true;
                        DialogManager.getInstance().dismissProgressDialog();
                        DialogManager.getInstance().showLoadingDialog(((MedicineAnalysisActivity) first).context, "正在分析药品信息...");
                    }
                    return;
                }
                current[0]++;
                DialogManager.getInstance().updateProgress(current[0], steps);
                Handler h = (Handler) handler;
                h.postDelayed(this, 1000);
            }
            case 2 -> {
                // 提词器倒计时，结束后开始滚动
                ZalvalixFloatingService ctx = (ZalvalixFloatingService) handler;
                // scrollStep is decremented on the service itself, so the count persists between
                // runs. Starting at 4, the view shows 3, 2 and 1 a second apart, and scrolling
                // starts on the fourth run.
                int lines = ctx.scrollStep - 1;
                ctx.scrollStep = lines;
                TextView ct = (TextView) target;
                if (lines > 0) {
                    ct.setText(String.valueOf(lines));
                    Handler h = ctx.scrollHandler;
                    h.postDelayed(this, 1000);
                } else {
                    ct.setVisibility(View.GONE);
                    // Passes the TextView from second and the ImageView from first to
                    // startScrolling unchanged.
                    ctx.startScrolling((TextView) second, (ImageView) first);
                 }
            }
            case 3 -> {
                // target=o.d_2(sub), second=m_2, first=MenuBuilder, handler=CallbackDispatcher2
                o.d_2 subMenu = (o.d_2) target;

                CallbackDispatcher2 statefulHolder = (CallbackDispatcher2) handler;

                // When a submenu is present, field A on the dispatcher's target is true only for
                // the duration of subMenu.b.c(false), then reset.
                if (subMenu != null) {
                    ((e_2) statefulHolder.target).A = true;
                    subMenu.b.c(false);
                    ((e_2) statefulHolder.target).A = false;
                }
                m_2 menuItem = (m_2) second;

                // The item action runs only for an enabled item that has a submenu, with no
                // presenter and flag value 4.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuBuilder) first).performItemAction(menuItem, null /* presenter */, 4 /* flags */);
                }

            }
            case 4 -> {
                // target=View, second=WindowInsetsAnimationCompat, first=ResourceHistoryAction, handler=ValueAnimator
                View chipView = (View) target;
                WindowInsetsAnimationCompat animation = (WindowInsetsAnimationCompat) second;
                ResourceHistoryAction chip = (ResourceHistoryAction) first;
                // h receives the view, animation and chip before the animator is started, so its
                // work is done first.
                l0_2.h(chipView, animation, chip);
                ((ValueAnimator) handler).start();
            }
            default -> {
                // target=int[]{current}, second=boolean[]{isComplete}, first=IngredientRecognitionActivity, handler=Handler
                int[] current = (int[]) target;
                boolean[] isComplete = (boolean[]) second;
                int steps = 13;
                // Same 13-step loop as mode 1; only the activity type and the loading message
                // differ.
                if (current[0] >= steps || isComplete[0]) {
                    if (!isComplete[0]) {
                        isComplete[0] = true;
                        DialogManager.getInstance().dismissProgressDialog();
                        DialogManager.getInstance().showLoadingDialog(((IngredientRecognitionActivity) first).context, "正在分析配料表...");
                    }
                    return;
                }
                current[0]++;
                DialogManager.getInstance().updateProgress(current[0], steps);
                Handler h = (Handler) handler;
                h.postDelayed(this, 1000);
            }
        }
    }
}
