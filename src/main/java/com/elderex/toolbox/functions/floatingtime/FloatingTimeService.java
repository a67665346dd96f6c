/*
 * Shows floating clocks as overlay windows, one per view id, and dispatches each start request by
 * its "action" extra. updateTransparency and updateFontSize restyle the windows already open, stop
 * removes one id, stopAll removes all, and any other action, including none, creates a window.
 * Per-window state sits in maps keyed by the view id: the view, its layout params, the handler and
 * runnable that refresh the text, and the time pattern. removeFloatingView clears these together.
 * New windows are stacked down the screen by nextY, which removeAllFloatingViews resets.
 */
package com.elderex.toolbox.functions.floatingtime;

import app.ui.dispatch.ActionClickListener;
import app.ui.dispatch.DragTouchListener;
import app.ui.dispatch.ActionRunnable;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.toolbox.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class FloatingTimeService extends Service {

    /**
     * Set in onCreate; every add and remove of a window goes through it.
     */
    public WindowManager windowManager;
    /**
     * Keyed by the activity switch's view id; an entry here is what removeFloatingView checks
     * before acting.
     */
    public final HashMap<Integer, View> floatingViews = new HashMap<>(); // 支持多个悬浮窗
    public final HashMap<Integer, WindowManager.LayoutParams> layoutParams = new HashMap<>();
    public final HashMap<Integer, Handler> handlers = new HashMap<>();
    public final HashMap<Integer, Runnable> updateRunnables = new HashMap<>();
    public int transparency = 70;
    public int fontSize = 14;
    /**
     * Sentinel for a missing viewId extra; the stop and create branches ignore intents that carry
     * it.
     */
    public static final int DEFAULT_VALUE = -1;
    public final HashMap<Integer, Integer> viewTags = new HashMap<>();
    public final HashMap<Integer, Integer> dateFormats = new HashMap<>();
    public final HashMap<Integer, Float> timeTexts = new HashMap<>();
    public final HashMap<Integer, Float> clickHandlers = new HashMap<>();
    public final HashMap<Integer, String> timeFormats = new HashMap<>(); // 存储每个View的时间格式
    /**
     * Pixel Y for the next new window; it grows by 60 per window, so three windows sit at 100, 160
     * and 220, and it returns to 100 only in removeAllFloatingViews.
     */
    public int nextY = 100; // 下一个悬浮窗的Y坐标位置

    @Override
    public final IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart a sticky service with a null intent; then nothing is created and
        // START_STICKY is still returned.
        if (intent != null) {
            String action = intent.getStringExtra("action");

            if ("updateTransparency".equals(action)) {
                transparency = intent.getIntExtra("transparency", transparency);
                // 更新所有悬浮窗的透明度
                for (View floatingView : floatingViews.values()) {
                    View bgLayout = floatingView.findViewById(R.id.bg_layout);
                    // The integer percent becomes a float alpha, so 70 gives 0.7f; only windows
                    // already open change here, and later windows read the updated field.
                    bgLayout.setAlpha(transparency / 100.0f);
                }
            } else if ("updateFontSize".equals(action)) {
                fontSize = intent.getIntExtra("fontSize", fontSize);
                // 更新所有悬浮窗的字体大小
                for (View floatingView : floatingViews.values()) {
                    TextView timeText = floatingView.findViewById(R.id.time_text);
                    // setTextSize with a plain number uses sp units.
                    timeText.setTextSize(fontSize);
                }
            } else if ("stop".equals(action)) {
                // 停止指定ID的悬浮窗
                int viewId = intent.getIntExtra("viewId", DEFAULT_VALUE);
                // A stop without a viewId extra does nothing.
                if (viewId != DEFAULT_VALUE) {
                    removeFloatingView(viewId);
                }
            } else if ("stopAll".equals(action)) {
                // 停止所有悬浮窗
                removeAllFloatingViews();
            } else {
                // 创建新的悬浮窗
                transparency = intent.getIntExtra("transparency", transparency);
                fontSize = intent.getIntExtra("fontSize", fontSize);
                String timeFormat = intent.getStringExtra("timeFormat");
                // Creation needs a non-empty pattern and a viewId. Otherwise the intent is
                // dropped, but transparency and fontSize have already been overwritten above.
                int viewId = intent.getIntExtra("viewId", DEFAULT_VALUE);

                // 检查参数是否有效
                if (timeFormat != null && !timeFormat.isEmpty() && viewId != DEFAULT_VALUE) {
                    // 如果相同ID的View已存在，先移除
                    removeFloatingView(viewId);
                    // 存储时间格式
                    timeFormats.put(viewId, timeFormat);

                    // 设置悬浮窗参数
                    int layoutFlag;
                    // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; older releases
                    // use TYPE_PHONE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        layoutFlag = WindowManager.LayoutParams.TYPE_PHONE;
                    }

                    // FLAG_NOT_FOCUSABLE leaves key input with the app underneath,
                    // FLAG_NOT_TOUCH_MODAL lets touches outside the window pass through, and
                    // TRANSLUCENT lets the background alpha show.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            layoutFlag,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                            PixelFormat.TRANSLUCENT
                    );

                    params.gravity = Gravity.TOP | Gravity.START;
                    // Converts 16dp to pixels; at density 2.75 this is 44 px.
                    int margin = (int) (getResources().getDisplayMetrics().density * 16);
                    params.x = margin;

                    // 计算Y坐标，避免重叠
                    params.y = nextY;
                    // 为下一个悬浮窗预留空间
                    nextY += 60;

                    // 创建悬浮窗视图
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent because the window manager hosts it as a top-level
                    // view.
                    View floatingView = inflater.inflate(R.layout.floatingtime_layout, null);

                    // 设置时间文本
                    TextView timeText = floatingView.findViewById(R.id.time_text);
                    ImageView closeIcon = floatingView.findViewById(R.id.iv_close);
                    View bgLayout = floatingView.findViewById(R.id.bg_layout);

                    // 设置时间字体
                    try {
                        // A missing or unreadable font asset is caught and logged, and the text
                        // keeps its default typeface.
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf");
                        timeText.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    timeText.setGravity(Gravity.CENTER);

                    // 设置透明度
                    bgLayout.setAlpha(transparency / 100.0f);

                    // 设置字符大小
                    timeText.setTextSize(fontSize);

                    SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());

                    // 设置关闭按钮点击事件
                    closeIcon.setOnClickListener(new ActionClickListener(viewId, 0, FloatingTimeService.this));

                    // 设置悬浮窗拖拽监听
                    floatingView.setOnTouchListener(new DragTouchListener(FloatingTimeService.this, params, viewId, floatingView));

                    // 添加到窗口管理器
                    windowManager.addView(floatingView, params);

                    // 保存悬浮窗信息
                    floatingViews.put(viewId, floatingView);
                    // The view and params are stored only after addView returns, so a throwing
                    // addView leaves no view entry, while timeFormats already holds the pattern.
                    layoutParams.put(viewId, params);

                    // 开始更新时间
                    // 获取悬浮窗视图
                    View storedView = floatingViews.get(viewId);
                    if (storedView == null) return START_STICKY;

                    // 获取时间文本视图和时间格式
                    TextView storedTimeText = storedView.findViewById(R.id.time_text);
                    String storedTimeFormat = timeFormats.get(viewId);
                    // Built from the stored pattern, which equals timeFormat from this same
                    // request.
                    SimpleDateFormat storedDateFormat = new SimpleDateFormat(storedTimeFormat, Locale.getDefault());

                    // 创建更新Runnable
                    Handler updateHandler = new Handler();
                    // Handler() binds to the calling thread's looper, the main thread for
                    // onStartCommand, so the runnable it posts can update the text view.
                    Runnable updateRunnable = new ActionRunnable(storedTimeText, storedDateFormat, storedTimeFormat, updateHandler, 0);

                    // 保存Handler和Runnable
                    handlers.put(viewId, updateHandler);
                    updateRunnables.put(viewId, updateRunnable);

                    // 开始更新
                    updateHandler.post(updateRunnable);
                }
            }
        }

        // START_STICKY asks the system to recreate the service if it is killed, possibly with the
        // null intent handled above.
        return START_STICKY;
    }

    /**
     * Acts only when the id has a stored view. The map entries are cleared only
     * after removeView succeeds, so they remain if it throws.
     */
    public final void removeFloatingView(int id) {
        // Stopping for an id with no stored view, such as a second stop for the same switch, does
        // nothing.
        View floatingView = floatingViews.get(id);
        if (floatingView != null) {
            try {
                // 从窗口管理器移除
                windowManager.removeView(floatingView);

                // 清理资源
                floatingViews.remove(id);
                layoutParams.remove(id);

                // 停止更新
                Handler handler = handlers.get(id);
                Runnable runnable = updateRunnables.get(id);
                if (handler != null && runnable != null) {
                    // Cancels any pending post of the runnable so that a removed window is no
                    // longer refreshed.
                    handler.removeCallbacks(runnable);
                }
                handlers.remove(id);
                updateRunnables.remove(id);
                // Clearing the pattern lets a later start for the same id store its own pattern.
                timeFormats.remove(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void removeAllFloatingViews() {
        // 停止所有更新
        for (Integer id : floatingViews.keySet().toArray(new Integer[0])) {
            removeFloatingView(id);
        }

        // 重置Y坐标位置
        nextY = 100;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaches every window and cancels its pending updates so that none outlives the service.
        removeAllFloatingViews();
    }
}
