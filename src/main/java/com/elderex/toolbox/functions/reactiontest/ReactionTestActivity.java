/*
 * Runs a reaction-time test driven by touches anywhere on the screen and an integer state field.
 * resetTest shows the white waiting screen; startTest switches to red and schedules a task on the
 * main-thread handler after a random delay, and both that task and the touch listener receive this
 * activity. Background, bar and text colors are changed together through setStatusBarColor and
 * applyTextColor. onDestroy drops pending handler tasks before the binding is cleared.
 */
package com.elderex.toolbox.functions.reactiontest;

import app.report.ErrorReporter;

import app.ThemedActivity;

import app.zaldenor.UiTaskRunnable;

import app.download2.DownloadSession;

import app.touch2.ActivityTouchListener;

import click.ClickHandler;

import views.ViewFinder;

import com.gyf.immersionbar.ImmersionBar;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Random;

/**
 * 反应力测试Activity
 */
public class ReactionTestActivity extends ThemedActivity {

    // 状态定义
    public static final int STATE_WAITING = 0;     // 等待开始
    /**
     * Only the waiting value 0 has a named constant; startTest writes 1 directly.
     */
    public int state = STATE_WAITING;

    // 时间记录
    public long startTime;
    public long endTime;

    /**
     * Bound to the main looper, so posted tasks run on the UI thread and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Random random = new Random();

    public DownloadSession binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558635, null, false);
        // 记录当前查找的视图ID，查找失败时用于报错
        int missingId = 2131362528;
        TextView ownerText = (TextView) ViewFinder.findChildViewById(view, 2131362528);
        if (ownerText != null) {
            missingId = 2131363126;
            TextView stateText = (TextView) ViewFinder.findChildViewById(view, 2131363126);
            if (stateText != null) {
                missingId = 2131363990;
                TextView listText = (TextView) ViewFinder.findChildViewById(view, 2131363990);
                if (listText != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                    if (toolbar != null) {
                        // root is passed twice, as the root and as the holder, so the touch
                        // listener set on holder covers the whole layout.
                        binding = new DownloadSession(root, ownerText, stateText, listText, root, toolbar);
                        setContentView(root);

                        // 设置工具栏
                        ((Toolbar) binding.view).setTitle("反应力测试");
                        ((Toolbar) binding.view).setNavigationOnClickListener(new ClickHandler(this, 14));

                        // 设置触摸监听
                        ((ConstraintLayout) binding.holder).setOnTouchListener(new ActivityTouchListener(this, 8));

                        // 初始化界面
                        resetTest();
                        return;
                    }
                    // For the toolbar the ID is recorded only after its lookup fails, which still
                    // leaves the right ID for the message below.
                    missingId = 2131364469;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void startTest() {
        state = 1;
        //change to red background
        ((ConstraintLayout) binding.holder).setBackgroundColor(Color.RED);

        ((TextView) binding.state).setText("当页面变绿时立即按下屏幕");
        ((TextView) binding.list).setVisibility(View.GONE);
        ((TextView) binding.owner).setVisibility(View.GONE);
        
        // 设置状态栏为红色背景时的样式（使用白色文字）
        setStatusBarColor(Color.RED);
        applyTextColor(true);

        // nextInt(4000) yields 0 to 3999, so the delay is 2000 to 5999 ms; e.g. a draw of 1500
        // posts the task 3500 ms from now.
        handler.postDelayed(new UiTaskRunnable(this, 24), random.nextInt(4000)+2000);

    }

    /**
     * 设置状态栏颜色
     * @param color 状态栏颜色
     */
    public final void setStatusBarColor(int color) {
        // Status and navigation bars get the same color; dark bar icons are requested only for
        // white, so red gets light icons.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        
        immersionBar.getBarParams().navigationBarColor = color;
        immersionBar.statusBarDarkFont(color == Color.WHITE, 0.2f);
        
        immersionBar.getBarParams().statusBarColor = color;
        ErrorReporter.applyBarStyle(immersionBar, color == Color.WHITE, 0.2f);
    }

    /**
     * 应用文字颜色
     * @param isRedBackground 是否为红色背景（true使用白色文字，false使用黑色文字）
     */
    public final void applyTextColor(boolean isRedBackground) {
        // The toolbar title, navigation icon, state and owner texts follow the background (white
        // on red, black on white), while the list text is set white in both cases.
        int textColor = isRedBackground ? Color.WHITE : Color.BLACK;
        
        // Toolbar 标题
        ((Toolbar) binding.view).setTitleTextColor(textColor);
        // Toolbar 导航图标
        ((Toolbar) binding.view).getNavigationIcon().setTint(textColor);
        // 状态文字
        ((TextView) binding.state).setTextColor(textColor);
        ((TextView) binding.owner).setTextColor(textColor);
        ((TextView) binding.list).setTextColor(Color.WHITE);
    }





    /**
     * Called at the end of onCreate to put the screen in the waiting state: white background,
     * prompt text, and list and owner texts hidden.
     */
    private void resetTest() {
        state = STATE_WAITING;

        // 恢复白色背景 (STATE_WAITING)
        ((ConstraintLayout) binding.holder).setBackgroundColor(Color.WHITE);
        ((TextView) binding.state).setText("点击屏幕开始测试");
        ((TextView) binding.list).setVisibility(View.GONE);
        ((TextView) binding.owner).setVisibility(View.GONE);
        
        // 设置状态栏为白色背景时的样式（使用黑色文字）
        setStatusBarColor(Color.WHITE);
        applyTextColor(false);
    }

    @Override
    public final void onDestroy() {
        // Removing all callbacks and messages (null token) cancels the delayed task posted by
        // startTest, which would otherwise run after binding is set to null.
        super.onDestroy();
        // 移除所有待执行的任务，防止内存泄漏
        handler.removeCallbacksAndMessages(null);
        // 解绑视图，防止内存泄漏
        binding = null;
    }
}
