/*
 * Runs one overlay window per monitor label, added through WindowManager and tracked by label in
 * four maps kept in step: views, layout params, handlers and the runnables those handlers post.
 * onStartCommand turns each intent into a service-wide style update, a stop, or a create that
 * first removes any window already keyed to that label. Each window is refreshed by a DispatchTask
 * posted on the main looper, and the FPS window also counts frames through Choreographer using the
 * shared frame fields. The static helpers read /proc/stat and other text files and format byte
 * counts.
 */
package com.elderex.toolbox.functions.floatingmonitor;

import app.adapter.ClickHandler;
import app.floatwindow.DispatchTask;
import app.floatwindow.FloatingDragListener;
import app.floatwindow.FrameTicker;

import app.math.DecimalMath;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.toolbox.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 悬浮窗监控服务
 * 支持多种监控项同时运行，每种类型只能开启一个
 */
public class FloatingMonitorService extends Service {
    public static final int INITIAL_VALUE = 0;

    /**
     * Fetched in onCreate, which runs before the first onStartCommand, so createMonitor and
     * removeMonitor can rely on it.
     */
    public WindowManager windowManager;
    /** 每种监控类型对应一个悬浮窗 View */
    public final HashMap<String, View> monitorViews = new HashMap<>();
    /**
     * Keyed by the same label as monitorViews; createMonitor fills both, and removeMonitor clears
     * both only after removeView succeeds.
     */
    public final HashMap<String, WindowManager.LayoutParams> monitorParams = new HashMap<>();
    /** 每种监控类型对应一个定时刷新的 Handler */
    public final HashMap<String, Handler> monitorHandlers = new HashMap<>();
    /**
     * Kept so removeMonitor can cancel the pending refresh by calling removeCallbacks on the
     * matching handler.
     */
    public final HashMap<String, Runnable> monitorRunnables = new HashMap<>();
    /** 全局配置 */
    public int transparency = 70;
    /**
     * Service-wide values applied to every window: transparency is a percent divided by 100 for
     * alpha (70 gives 0.7), and fontSize goes to setTextSize; any incoming intent may overwrite
     * them.
     */
    public int fontSize = 14;
    /** CPU监测状态 */
    public long lastCpuTotal = 0;
    public long lastCpuIdle = 0;
    /** 网络监测状态 */
    public long lastRxBytes = 0;
    /** FPS监测状态 */
    public long frameCount = 0;
    /**
     * createMonitor zeroes frameCount and seeds fpsStartNanos when an FPS counter starts;
     * fpsRunning stops a second frame callback from being posted while one counter is active.
     */
    public long fpsStartNanos = 0;
    public float fpsValue = 0;
    public boolean fpsRunning = false;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only through
        // startService intents.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null because START_STICKY lets the system restart the service without
        // one; in that case nothing changes.
        if (intent != null) {
            String action = intent.getStringExtra("action");

            // 处理透明度更新
            if ("updateTransparency".equals(action)) {
                // A style update only stores the value and sets the alpha of existing windows,
                // without creating or removing any; views lacking a background_container are
                // skipped.
                transparency = intent.getIntExtra("transparency", transparency);
                for (View view : monitorViews.values()) {
                    if (view != null) {
                        View container = view.findViewById(R.id.background_container);
                        if (container != null) container.setAlpha(transparency / 100f);
                    }
                }
                return START_STICKY;
            }

            // 处理字体大小更新
            if ("updateFontSize".equals(action)) {
                // The same applies to text size: each window's content_text gets the new size,
                // which setTextSize(float) interprets in sp.
                fontSize = intent.getIntExtra("fontSize", fontSize);
                for (View view : monitorViews.values()) {
                    if (view != null) {
                        TextView tv = (TextView) view.findViewById(R.id.content_text);
                        if (tv != null) tv.setTextSize(fontSize);
                    }
                }
                return START_STICKY;
            }

            // Every other intent first reads transparency and fontSize, keeping the current values
            // when an extra is absent, as with the activity's stop intent; without a monitorType
            // nothing further happens.
            transparency = intent.getIntExtra("transparency", transparency);
            fontSize = intent.getIntExtra("fontSize", fontSize);
            String monitorType = intent.getStringExtra("monitorType");

            if (monitorType != null) {
                if ("stop".equals(action)) {
                    removeMonitor(monitorType);
                } else {
                    // 如果该类型已存在，先移除
                    if (monitorViews.containsKey(monitorType)) {
                        // Recreating the window rather than reusing it applies the new style and
                        // resets the window to its default position.
                        removeMonitor(monitorType);
                    }
                    createMonitor(monitorType);
                }
            }
        }
        return START_STICKY;
    }

    /** 为指定类型创建悬浮窗 */
    private void createMonitor(String monitorType) {
        // 创建悬浮窗布局参数
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        params.gravity = Gravity.START | Gravity.TOP;
        // x is 16 dp converted to pixels, so density 2.0 gives 32; the y values below are raw
        // pixels that place the labels 50 px apart, from 100 for CPU to 500 for FPS, with unknown
        // labels at CPU's 100.
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        switch (monitorType) {
            case "CPU":
                params.x = margin;
                params.y = 100;
                break;
            case "内存":
                params.x = margin;
                params.y = 300;
                break;
            case "温度":
                params.x = margin;
                params.y = 150;
                break;
            case "负载":
                params.x = margin;
                params.y = 200;
                break;
            case "电池":
                params.x = margin;
                params.y = 250;
                break;
            case "电池电流":
                params.x = margin;
                params.y = 350;
                break;
            case "网络":
                params.x = margin;
                params.y = 400;
                break;
            case "信号":
                params.x = margin;
                params.y = 450;
                break;
            case "FPS":
                params.x = margin;
                params.y = 500;
                break;
            default:
                params.x = margin;
                params.y = 100;
                break;
        }

        // 加载悬浮窗视图
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View floatingView = inflater.inflate(R.layout.layout_floating_window, null);

        TextView textView = (TextView) floatingView.findViewById(R.id.content_text);
        ImageView closeIcon = (ImageView) floatingView.findViewById(R.id.close_icon);

        View container = floatingView.findViewById(R.id.background_container);
        // Alpha is applied to the background container only, so transparency 70 sets that
        // container to 0.7.
        container.setAlpha(transparency / 100f);

        textView.setTextSize(fontSize);
        textView.setText(monitorType + ": 加载中...");

        // 关闭按钮
        closeIcon.setOnClickListener(new ClickHandler(2, this, monitorType));

        // 触摸移动
        float[] startPos = new float[2];
        float[] startTouch = new float[2];
        // The two float arrays and the params object go to the drag listener, which therefore
        // shares the same params instance that is stored in monitorParams below.
        floatingView.setOnTouchListener(new FloatingDragListener(this, startPos, startTouch, params, floatingView));

        // addView requires the overlay permission that the activity checks before starting the
        // service.
        windowManager.addView(floatingView, params);

        // 保存
        monitorViews.put(monitorType, floatingView);
        monitorParams.put(monitorType, params);

        // 启动定时刷新
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable updateRunnable = new DispatchTask(this, monitorType, handler, 0);
        // The first refresh is posted immediately on the main thread; the handler and runnable are
        // stored below so removeMonitor can cancel them.
        handler.post(updateRunnable);

        // 对 FPS 使用 Choreographer 逐帧计数
        if ("FPS".equals(monitorType) && !fpsRunning) {
            // A counter starts only when none is running: the count is zeroed and the start time
            // is taken from nanoTime before the first frame callback is posted.
            fpsRunning = true;
            frameCount = 0;
            fpsStartNanos = System.nanoTime();
            Choreographer.getInstance().postFrameCallback(new FrameTicker(this, 0));
        }

        monitorHandlers.put(monitorType, handler);
        monitorRunnables.put(monitorType, updateRunnable);
    }

    /** 移除指定类型的悬浮窗 */
    public final void removeMonitor(String monitorType) {
        // 停止 FPS 监测
        if ("FPS".equals(monitorType)) {
            // Clearing the flag lets the next FPS window start a fresh counter in createMonitor.
            fpsRunning = false;
        }

        // 停止定时刷新
        Handler handler = monitorHandlers.get(monitorType);
        // Cancels any pending refresh, and drops both map entries even when no runnable was
        // stored.
        if (handler != null) {
            Runnable runnable = monitorRunnables.get(monitorType);
            if (runnable != null) handler.removeCallbacks(runnable);
            monitorHandlers.remove(monitorType);
            monitorRunnables.remove(monitorType);
        }

        // 移除悬浮窗
        View view = monitorViews.get(monitorType);
        if (view != null) {
            try {
                // The view and params entries are removed only if removeView does not throw; after
                // an exception they stay in the maps and the stack trace is printed.
                windowManager.removeView(view);
                monitorViews.remove(monitorType);
                monitorParams.remove(monitorType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 移除所有悬浮窗
        HashMap<String, View> copy = new HashMap<>(monitorViews);
        for (String type : copy.keySet()) {
            removeMonitor(type);
        }
    }

    // ====== 各监控类型的数据读取方法 ======

    /** 格式化字节数 */
    public static String formatBytes(long bytes) {
        // Uses 1024-based steps with integer division, so 1536 bytes passes 1 with "KB" to
        // appendWithUnit, and 5242879 bytes, one byte short of 5 MB, passes 4 with "MB".
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return DecimalMath.appendWithUnit(new StringBuilder(), "KB", bytes / 1024);
        if (bytes < 1024 * 1024 * 1024) return DecimalMath.appendWithUnit(new StringBuilder(), "MB", bytes / (1024 * 1024));
        return DecimalMath.appendWithUnit(new StringBuilder(), "GB", bytes / (1024 * 1024 * 1024));
    }

    public static long sumCpuTimes(String[] cpuInfo) {
        // Adds fields 1, 2, 3, 6 and 7 of the split aggregate cpu line (user, nice, system, irq,
        // softirq) and leaves out idle and iowait; index 0 is the "cpu" label, and a short array
        // or a non-numeric field throws.
        long total = 0;
        total += Long.parseLong(cpuInfo[1]);
        total += Long.parseLong(cpuInfo[2]);
        total += Long.parseLong(cpuInfo[3]);
        total += Long.parseLong(cpuInfo[6]);
        total += Long.parseLong(cpuInfo[7]);
        return total;
    }

    public static String[] readCpuStat() {
        // Reads only the first line, the aggregate cpu line, and splits it on runs of whitespace,
        // which also absorbs the double space after "cpu"; an IOException yields null.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String line = reader.readLine();
            return line.split("\\s+");
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFirstLine(String path) {
        // Returns the trimmed first line, or "未知" when the file cannot be opened or read.
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line.trim();
        } catch (IOException e) {
            return "未知";
        }
    }

    /** 获取CPU占用率 */
    public static String getCpuUsage() {
        try {
            String[] cpuInfo1 = readCpuStat();
            // A null result from readCpuStat reports "0%".
            if (cpuInfo1 == null || cpuInfo1.length <= 0) return "0%";

            long totalTime1 = 0;
            // The total covers fields 1 to 7 (user through softirq), while the busy sum excludes
            // idle and iowait.
            for (int i = 1; i < 8; i++) {
                totalTime1 += Long.parseLong(cpuInfo1[i]);
            }
            long busy1 = sumCpuTimes(cpuInfo1);

            try {
                // The two samples are taken 360 ms apart, and the calling thread blocks for that
                // long.
                Thread.sleep(360);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String[] cpuInfo2 = readCpuStat();
            if (cpuInfo2 == null) return "0%";

            long totalTime2 = 0;
            for (int i = 1; i < 8; i++) {
                totalTime2 += Long.parseLong(cpuInfo2[i]);
            }
            long busy2 = sumCpuTimes(cpuInfo2);

            long timeDiff = totalTime2 - totalTime1;
            if (timeDiff <= 0) return "0%";

            // Usage is the busy delta over the total delta: totals 10000 then 10200 with busy 4000
            // then 4050 give 100*50/200 = 25, formatted by "#.#" as "25%", while 33.33 would show
            // as "33.3%"; a zero or negative total delta, or any exception, reports "0%".
            float usage = 100f * (busy2 - busy1) / timeDiff;
            return new DecimalFormat("#.#").format(usage) + "%";
        } catch (Exception e) {
            return "0%";
        }
    }
}
