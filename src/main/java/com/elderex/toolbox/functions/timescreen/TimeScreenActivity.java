/*
 * Full-screen landscape clock. onCreate forces landscape and fullscreen, makes the status bar
 * transparent and builds the binding from two required views. It then applies the text size and
 * font, installs a pinch-scale detector and posts a task that starts time updates. One main-thread
 * handler carries both that task and hideControlsTask, which first runs after HIDE_DELAY;
 * showControls re-arms it and onDestroy clears everything posted. showSeconds and darkMode decide
 * which icons updateMenuIcons sets.
 */
package com.elderex.toolbox.functions.timescreen;

import app.runner.TaskDispatcher;

import app.touch2.ActivityTouchListener;

import app.dialog.DialogClickListener;

import app.zalvalix.ZalvalixScaleListener;

import timescreen.TimeScreenRunnable;
import timescreen.TimeScreenClickListener;

import app.binding.HeaderBarBinding;

import views.ViewFinder;

import com.elderex.toolbox.R;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间屏幕界面
 * 用于显示当前时间，支持显示/隐藏秒数
 */
public class TimeScreenActivity extends AppCompatActivity {
    public static final int defaultValue = 0;
    // 是否显示秒数
    public boolean showSeconds = false;
    // 是否为深色模式
    public boolean darkMode = true;

    // 用于定时更新时间的Handler
    public final Handler handler = new Handler(Looper.getMainLooper());
    // 时间格式化器（与 showSeconds 一致：起始不显示秒数）
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    // 手势检测器
    public ScaleGestureDetector gestureDetector;
    // 控制栏是否可见
    public boolean controlsVisible = true;
    // 隐藏控制栏的任务
    public final TimeScreenRunnable hideControlsTask = new TimeScreenRunnable(this, 0);

    /**
     * Starts equal to the 120 dip size that onCreate applies in landscape.
     */
    public float textSize = 120.0F;

    /**
     * Milliseconds, shared by the first hide scheduled in onCreate and every re-arm in
     * showControls.
     */
    private static final int HIDE_DELAY = 2000; // 2秒后隐藏控制面板


    // 界面布局对象
    public HeaderBarBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 强制横屏方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // FLAG_FULLSCREEN hides the system status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        // ImmersionBar applies its configured settings when init() is called, so init must stay
        // after transparentStatusBar().
        immersionBar.init();

        // 绑定界面布局
        View view = getLayoutInflater().inflate(2131558683, null, false);
        // Same fall-through pattern as the other screens: missingId always holds the ID of the
        // lookup about to run, so the exception names the first view that was not found.
        int missingId = 2131364438;
        TextView titleView = (TextView) ViewFinder.findChildViewById(view, 2131364438);
        if (titleView != null) {
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
            if (toolbar != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                binding = new HeaderBarBinding(rootLayout, titleView, toolbar);
                setContentView(rootLayout);

                // 根据屏幕方向设置初始字体大小
                boolean isPortrait = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                // Landscape was requested just above, so isPortrait is false here and the text
                // starts at 120 dip, matching the textSize field.
                float initialSize = isPortrait ? 50f : 120f;
                // COMPLEX_UNIT_DIP makes the size scale with screen density rather than font-size
                // settings.
                binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, initialSize);

                // 应用字体
                Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf");
                binding.titleView.setTypeface(customFont);

                // 初始化手势检测器
                gestureDetector = new ScaleGestureDetector(this, new ZalvalixScaleListener(this, 2));

                // 启动时间更新
                handler.post(new TaskDispatcher(this, 22));

                // 设置控制按钮点击监听器
                binding.toolbar.setNavigationOnClickListener(new TimeScreenClickListener(this, 1));
                // A transparent title colour hides the toolbar's own title while keeping its
                // navigation button and menu usable.
                binding.toolbar.setTitleTextColor(Color.TRANSPARENT);

                // 更新菜单项图标
                updateMenuIcons();

                // 设置菜单项点击监听器
                binding.toolbar.setOnMenuItemClickListener(new DialogClickListener(this, 26));

                // 设置定时器，2秒后隐藏控制面板
                handler.postDelayed(hideControlsTask, HIDE_DELAY);

                // 设置根布局的点击监听器
                binding.rootLayout.setOnClickListener(new TimeScreenClickListener(this, 0));

                // 添加触摸监听器
                binding.rootLayout.setOnTouchListener(new ActivityTouchListener(this, 5));
                // Returning skips the throw, which runs only if a lookup came back null.
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * 显示控制栏，并重新计时隐藏
     */
    public final void showControls() {
        // When the controls are already visible nothing happens, including the hide timer, so
        // repeated taps do not postpone hiding.
        if (!controlsVisible) {
            binding.toolbar.animate().alpha(1.0F).setDuration(300L)
                    .withStartAction(new TimeScreenRunnable(this, 2)).start();
            controlsVisible = true;
            // Removing first leaves exactly one pending hide, so the toolbar fades 2000 ms after
            // the latest show rather than at an earlier, stale deadline.
            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, HIDE_DELAY);
        }
    }

    /**
     * 更新菜单图标
     * 根据当前状态更新菜单项的图标，反映当前的设置状态
     */
    public final void updateMenuIcons() {
        // 更新显示/隐藏秒数选项图标
        MenuItem showSecondsItem = binding.toolbar.getMenu().findItem(R.id.action_show_seconds);
        // Menu.findItem returns null when the menu has no such item, which is why both items are
        // null-checked before use.
        MenuItem themeItem = binding.toolbar.getMenu().findItem(R.id.theme);
        System.out.println("是否为空 = " + (showSecondsItem == null));
        System.out.println("isDarkMode = " + darkMode);

        // Four outcomes for the seconds icon: dark+on, dark+off, light+on and light+off each map
        // to their own drawable, while the theme icon depends only on darkMode.
        if (darkMode) {
            if (showSecondsItem != null) {
                showSecondsItem.setIcon(showSeconds ? R.drawable.ic_seconds_on_dark : R.drawable.ic_seconds_off_dark);
            }
            if (themeItem != null) {
                themeItem.setIcon(R.drawable.ic_theme_dark);
            }
        } else {
            if (showSecondsItem != null) {
                showSecondsItem.setIcon(showSeconds ? R.drawable.ic_seconds_on_light : R.drawable.ic_seconds_off_light);
            }
            if (themeItem != null) {
                themeItem.setIcon(R.drawable.ic_theme_light);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, stopping both the time-update
        // loop and the pending hide task so neither runs against the destroyed activity.
        handler.removeCallbacksAndMessages(null);

    }


}
