/*
 * Full-screen reading view for one stored Zalvalix record, with dark or light colors and timed
 * auto-scrolling. onCreate loads the record by the zalvalix_id extra and finishes when it is
 * missing. applyTheme then colors the views and system bars from the record's dark-mode flag.
 * startScrolling and stopScrolling share the two handlers and the isScrolling flag, onPause halts
 * playback, and accept swaps in an updated record, re-themes and resumes from the previous scroll
 * offset if playback was running.
 */
package com.elderex.toolbox.functions.zalvalix;

import app.zalvalix.ZalvalixCallback;
import app.zalvalix.WhiteboardClickListener;
import app.zalvalix.WhiteboardScrollRunnable;

import app.report.ErrorReporter;

import app.ThemedActivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.Zalvalix;

import org.litepal.LitePal;

public class ZalvalixWhiteboardActivity extends ThemedActivity implements ZalvalixCallback {
    public ConstraintLayout rootLayout;
    public TextView contentView;
    public TextView hintView;
    public ImageView playButton;
    public ImageView speedButton;
    public ImageView themeButton;
    public Zalvalix zalvalix;
    public long zalvalixId;
    /**
     * stopScrolling clears both handlers together, dropping every pending callback and message
     * they hold.
     */
    public final Handler scrollHandler = new Handler();
    public final Handler uiHandler = new Handler(); // Handler for UI updates
    public int scrollSpeed = 3; // 滚动速度
    /**
     * onPause and accept read this flag to decide whether playback has to be stopped or resumed.
     */
    public boolean isScrolling = false;
    /**
     * Kept in step with the device orientation in onCreate, onResume and onConfigurationChanged.
     */
    public boolean isLandscape = false;

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }


    @Override
    public final void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zalvalix_whiteboard);

        rootLayout = findViewById(R.id.root_layout);
        contentView = findViewById(R.id.tv_content);
        hintView = findViewById(R.id.tv_hint);
        playButton = findViewById(R.id.btn_play);
        speedButton = findViewById(R.id.btn_speed);
        themeButton = findViewById(R.id.btn_theme);
        ImageView backButton = findViewById(R.id.btn_close);

        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // 获取传参
        Intent intent = getIntent();
        // -1 stands for a missing extra.
        zalvalixId = intent.getLongExtra("zalvalix_id", -1);
        // finish() inside onCreate skips onStart and onResume, so updateStatusBar there never sees
        // a null zalvalix.
        if (zalvalixId == -1) {
            finish();
            return;
        }

        // 加载设置
        zalvalix = LitePal.find(Zalvalix.class, zalvalixId);
        if (zalvalix == null) {
            finish();
            return;
        }

        // Needs the record loaded above, since applyTheme reads its text size and dark-mode flag.
        applyTheme();

        // 设置内容
        contentView.setText(zalvalix.getContent());

        backButton.setOnClickListener(new WhiteboardClickListener(this, 0));
        speedButton.setOnClickListener(new WhiteboardClickListener(this, 1));
        playButton.setOnClickListener(new WhiteboardClickListener(this, 2));
        themeButton.setOnClickListener(new WhiteboardClickListener(this, 3));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplies the system bar colors each time the screen comes back to the foreground.
        updateStatusBar();
        // Ensure we have the correct orientation on resume
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen stops playback so queued scroll steps stop running. Passing false
        // brings the play icon back for the next visit.
        if (isScrolling) {
            stopScrolling(false);
        }
    }

    /**
     * The back button is not kept in a field, so it is looked up again on each call.
     */
    public final void applyTheme() {
        // 设置字体大小
        contentView.setTextSize(zalvalix.getTextSize());

        // 设置主题
        ImageView backButton = findViewById(R.id.btn_close);

        // Dark mode puts white text and icons on black, and light mode puts black on white, for
        // the text and every icon.
        if (zalvalix.isDarkMode()) {
            // 夜间模式
            rootLayout.setBackgroundColor(Color.BLACK);
            contentView.setTextColor(Color.WHITE);
            hintView.setTextColor(Color.WHITE);
            backButton.setColorFilter(Color.WHITE);
            playButton.setColorFilter(Color.WHITE);
            speedButton.setColorFilter(Color.WHITE);
            themeButton.setColorFilter(Color.WHITE);
        } else {
            // 日间模式
            rootLayout.setBackgroundColor(Color.WHITE);
            contentView.setTextColor(Color.BLACK);
            hintView.setTextColor(Color.BLACK);
            backButton.setColorFilter(Color.BLACK);
            playButton.setColorFilter(Color.BLACK);
            speedButton.setColorFilter(Color.BLACK);
            themeButton.setColorFilter(Color.BLACK);
        }
        // Runs last so the system bars match the background just set.
        updateStatusBar();
    }

    public final void updateStatusBar() {
        // 根据主题更新系统栏颜色
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The bars take the background color, and dark status bar icons are requested only in
        // light mode, where they stay visible.
        immersionBar.getBarParams().navigationBarColor = zalvalix.isDarkMode() ? Color.BLACK : Color.WHITE;
        immersionBar.statusBarDarkFont(!zalvalix.isDarkMode(), 0.2f);
        immersionBar.getBarParams().statusBarColor = zalvalix.isDarkMode() ? Color.BLACK : Color.WHITE;
        ErrorReporter.applyBarStyle(immersionBar, !zalvalix.isDarkMode(), 0.2f);
    }

    /**
     * Uses the same duration formula as the floating window. For example, 5 lines and 3000
     * characters give 5*300 + 3000*30 = 91500 ms, above the 60000 ms floor, and speed 20 then
     * gives 91500 - 81500*20/100 = 75200 ms.
     */
    public final void startScrolling() {
        isScrolling = true;
        playButton.setImageResource(R.drawable.ic_round_pause_24);
        playButton.setVisibility(View.INVISIBLE);

        // 速度计算: speed 0-100 -> 时长从 totalDuration 递减到 10000ms
        int speed = zalvalix.getSpeed();
        String content = zalvalix.getContent();
        int charCount = content.length();
        int lineCount = content.split("\n").length;
        int totalDuration = Math.max(60000, lineCount * 300 + charCount * 30);
        long scrollDuration = totalDuration - (totalDuration - 10000) * speed / 100;
        // Posting queues WhiteboardScrollRunnable on the UI thread to run after the current work.
        contentView.post(new WhiteboardScrollRunnable(this, (int) scrollDuration, 0));
    }

    /**
     * With hideIcon true the play button is left as it is; accept uses this while playback is
     * about to restart. The text is always reset and scrolled back to the top.
     */
    public final void stopScrolling(boolean hideIcon) {
        isScrolling = false;
        scrollHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        if (!hideIcon) {
            playButton.setImageResource(R.drawable.ic_round_play_arrow_24);
            playButton.setVisibility(View.VISIBLE);
        }
        hintView.setVisibility(View.GONE);
        contentView.setText(zalvalix.getContent());
        contentView.scrollTo(0, 0);
    }

    @Override
    public final void accept(Zalvalix zalvalix) {
        this.zalvalix = zalvalix;
        boolean wasScrolling = isScrolling;
        // The offset must be read before stopScrolling, because that call scrolls the text back to
        // 0.
        int currentY = contentView.getScrollY();

        if (wasScrolling) {
            stopScrolling(true);
        }

        // The new record is themed whether or not playback was running.
        applyTheme();

        if (wasScrolling) {
            contentView.setText(this.zalvalix.getContent());
            // Hands the saved offset to WhiteboardScrollRunnable so playback resumes from it.
            contentView.post(new WhiteboardScrollRunnable(this, currentY, 1));
        }
    }
}
