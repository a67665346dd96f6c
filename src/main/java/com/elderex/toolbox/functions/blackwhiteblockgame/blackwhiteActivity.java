/*
 * Hosts a tap-the-blocks game with two screens: a menu built from an inflated binding, and a
 * full-screen BlackWhiteView created in startGame. Taps on the menu's toolbar and three buttons go
 * to BlackWhiteClickListener objects that are given this activity and a numeric code. startGame
 * configures the game view's drawing, speed, vibration and surface callbacks, then applies five
 * settings stored in MMKV. onBackPressed resets a game that is in state 2 or 3 and returns to the
 * menu through initViews. showLayoutSettings fills a dialog from the same MMKV keys and passes the
 * save click to a ClickDispatcher, and showBestScore displays the stored best score.
 */
package com.elderex.toolbox.functions.blackwhiteblockgame;

import app.list.ClickDispatcher;

import game.BlackWhiteView;

import app.dialog.AlertDialogBuilder;

import app.cache.ActivityFunctionAddBinding;

import app.ThemedActivity;

import android.app.AlertDialog;
import android.app.Service;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.elderex.toolbox.R;
import com.tencent.mmkv.MMKV;


import alipay.AlipayCallback;

import app.ui.blackwhite.BlackWhiteClickListener;

import app.download2.DownloadSession;

import views.ViewFinder;

import java.util.ArrayList;

public class blackwhiteActivity extends ThemedActivity {

    /**
     * Replaced with a newly inflated menu binding on each initViews call and cleared in onDestroy.
     */
    public DownloadSession binding;
    /**
     * Read from MMKV once in onCreate; nothing in this class updates it afterwards, so
     * showBestScore shows that value.
     */
    public int bestScore = 0;
    public static final int DEFAULT_COUNT = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DownloadSession.inflateButtons(getLayoutInflater());
        setContentView((LinearLayout) binding.owner);

        // When the key has never been written, the best score starts at DEFAULT_COUNT, which is 0.
        bestScore = MMKV.defaultMMKV().getInt("blackwhite_best_score", DEFAULT_COUNT);
        ((Toolbar) binding.view).setNavigationOnClickListener(new BlackWhiteClickListener(this, 0));
        ((MaterialButton) binding.holder).setOnClickListener(new BlackWhiteClickListener(this, 1));
        ((MaterialButton) binding.state).setOnClickListener(new BlackWhiteClickListener(this, 2));
        ((MaterialButton) binding.list).setOnClickListener(new BlackWhiteClickListener(this, 3));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * Inspects the first child of the window's content frame; that child is a BlackWhiteView only
     * after startGame has called setContentView with it.
     */
    @Override
    public void onBackPressed() {
        // 获取黑白块游戏视图实例
        View decorView = getWindow().getDecorView();
        View rootView = decorView.findViewById(android.R.id.content);

        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            if (viewGroup.getChildCount() > 0) {
                View childView = viewGroup.getChildAt(0);
                if (childView instanceof BlackWhiteView) {
                    BlackWhiteView gameView = (BlackWhiteView) childView;

                    // 游戏状态为 2 或 3 时重置游戏并回到菜单
                    if (gameView.state == 2 || gameView.state == 3) {
                        // The speed is put back to the starting value that startGame stored in
                        // initialSpeed, and the score is zeroed.
                        gameView.speed = gameView.initialSpeed;
                        gameView.score = 0;

                        // Reuses the block list when it exists; otherwise a new list is sized for
                        // two rows of blocks, for example 8 slots when there are 4 columns.
                        if (gameView.blocks != null) {
                            gameView.blocks.clear();
                        } else {
                            gameView.blocks = new ArrayList<>(gameView.columns * 2);
                        }

                        // State 1 is the same state startGame gives a new view.
                        gameView.state = 1;
                        if (gameView.activity instanceof blackwhiteActivity) {
                            ((blackwhiteActivity) gameView.activity).initViews();
                        }
                        // Returning here consumes the back press, so the activity stays open.
                        return;
                    }
                }
            }
        }

        // 如果游戏视图不存在或不满足上述条件，则正常处理back键
        if (findViewById(R.id.gamesView) != null) {
            // When a view with the gamesView ID is present in the current content, the platform
            // handles back; otherwise the menu is rebuilt instead of closing.
            super.onBackPressed();
        } else {
            initViews();
        }
    }

    /**
     * Clears the full-screen flag that startGame set, inflates a fresh menu binding, and wires the
     * listeners with codes 4 to 7 instead of the 0 to 3 used in onCreate.
     */
    public void initViews() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.binding = DownloadSession.inflateButtons(getLayoutInflater());
        setContentView((LinearLayout) binding.owner);
        ((Toolbar) binding.view).setNavigationOnClickListener(new BlackWhiteClickListener(this, 4));
        ((MaterialButton) binding.holder).setOnClickListener(new BlackWhiteClickListener(this, 5));
        ((MaterialButton) binding.state).setOnClickListener(new BlackWhiteClickListener(this, 6));
        ((MaterialButton) binding.list).setOnClickListener(new BlackWhiteClickListener(this, 7));
    }

    /**
     * Builds the game view step by step: fields, surface, focus, grid size, speed, paint and
     * vibrator are set first, it becomes the content view, and the stored settings are applied
     * last.
     */
    public void startGame() {
        // A blank view replaces the menu before the window switches to full-screen.
        setContentView(new View(this));
        //全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        BlackWhiteView blackWhiteView = new BlackWhiteView(this, null, 0);
        blackWhiteView.blockRect = new Rect();
        blackWhiteView.textRect = new Rect();
        int textActiveColor = Color.parseColor("#ff4848");
        blackWhiteView.state = 1;
        blackWhiteView.duration = 300;
        // Code 1 selects the callback variant assigned to the view's task field; the view is
        // passed in as its target.
        blackWhiteView.task = new AlipayCallback(blackWhiteView, 1);
        blackWhiteView.activity = this; //把自己传入到实例，方便使用
        //获取 surfaceHolder 并设置回调事件
        SurfaceHolder surfaceHolder = blackWhiteView.getHolder();
        blackWhiteView.surfaceHolder = surfaceHolder;
        // The view is registered for its own surface lifecycle callbacks, and it also handles its
        // own touch events.
        surfaceHolder.addCallback(blackWhiteView);
        //设置背景透明
        blackWhiteView.setZOrderOnTop(true);
        // Together with setZOrderOnTop this gives the surface a see-through background above the
        // window.
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        //设置可获得焦点
        blackWhiteView.setFocusable(true);
        blackWhiteView.setFocusableInTouchMode(true);
        blackWhiteView.setKeepScreenOn(true);
        //监听触摸事件
        blackWhiteView.setOnTouchListener(blackWhiteView);

        // A fixed 6 by 4 grid is assigned here before the stored vertical and horizontal counts
        // are applied below.
        blackWhiteView.rows = 6;
        blackWhiteView.columns = 4;
        // Starting speed and its step are given in dp and converted for the device, and the same
        // value is saved in initialSpeed so a reset can restore it.
        blackWhiteView.speed = blackWhiteView.initialSpeed = android.support.v4.media.session.UiHelpers.dpToPx(blackWhiteView.getContext(), 20.0F);//滑动速度
        blackWhiteView.speedStep = android.support.v4.media.session.UiHelpers.dpToPx(blackWhiteView.getContext(), 3.0F);
        blackWhiteView.textSize = 60;

        //初始化绘图工具 Paint
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);//填充 Style 风格，只绘制填充
        mPaint.setAntiAlias(true);//抗锯齿
        blackWhiteView.paint = mPaint;
        blackWhiteView.textColor = textActiveColor;  //红色
        blackWhiteView.paint.setColor(textActiveColor);
        blackWhiteView.paint.setTextSize(android.support.v4.media.session.UiHelpers.dpToPx(blackWhiteView.getContext(), blackWhiteView.textSize));//字体大小
        blackWhiteView.paint.setStrokeWidth(android.support.v4.media.session.UiHelpers.dpToPx(blackWhiteView.getContext(), 3.0F));//描边宽度
        //震动设置
        blackWhiteView.vibrator = (Vibrator) blackWhiteView.getContext().getSystemService(Service.VIBRATOR_SERVICE);
        blackWhiteView.blocks = new ArrayList();//移动图块数据

        // Set as content only after its fields are filled, so its surface callbacks see a
        // configured view.
        setContentView(blackWhiteView);
        //获取全局变量
        int speedInit = MMKV.defaultMMKV().getInt("blackwhite_speed_init", 10);
        boolean speedUp = MMKV.defaultMMKV().getBoolean("blackwhite_speed_up", true);
        int acceleration = MMKV.defaultMMKV().getInt("blackwhite_acceleration", 10);
        int verticalCount = MMKV.defaultMMKV().getInt("blackwhite_vertical_count", 5);
        int horizontalCount = MMKV.defaultMMKV().getInt("blackwhite_horizontal_count", 5);
        blackWhiteView.setSpeedInit(speedInit);
        blackWhiteView.setSpeedUp(speedUp);
        blackWhiteView.setAcceleration(acceleration);
        blackWhiteView.setVerticalCount(verticalCount);
        blackWhiteView.setHorizontalCount(horizontalCount);

    }

    public void showBestScore() {
        // Mode 0 is passed to the builder, and the message is set through its params field rather
        // than a setter.
        AlertDialogBuilder builder = new AlertDialogBuilder(this, 0).setTitle("最佳记录");
        String message = "您的最佳得分是: " + bestScore;
        builder.params.message = message;
        builder.setPositiveButton("确定", null);
        builder.show();
    }

    public void showLayoutSettings() {

        // Inflated without a parent; it becomes the dialog's content view only after all five
        // inputs have been found.
        View dialogView = getLayoutInflater().inflate(2131558764, null, false);
        // Tracks the ID being looked up, so the exception at the end names the first missing view.
        int missingId = 2131362716;
        EditText accelerationInput = (EditText) ViewFinder.findChildViewById(dialogView, 2131362716);
        if (accelerationInput != null) {
            missingId = 2131362723;
            EditText horizontalInput = (EditText) ViewFinder.findChildViewById(dialogView, 2131362723);
            if (horizontalInput != null) {
                missingId = 2131362729;
                EditText speedInitInput = (EditText) ViewFinder.findChildViewById(dialogView, 2131362729);
                if (speedInitInput != null) {
                    missingId = 2131362732;
                    EditText verticalInput = (EditText) ViewFinder.findChildViewById(dialogView, 2131362732);
                    if (verticalInput != null) {
                        missingId = 2131364266;
                        MaterialSwitch speedUpSwitch = (MaterialSwitch) ViewFinder.findChildViewById(dialogView, 2131364266);
                        if (speedUpSwitch != null) {
                            LinearLayout dialogRoot = (LinearLayout) dialogView;
                            // Wraps the five inputs together with the code 17, so the save handler
                            // can read them.
                            ActivityFunctionAddBinding bindingdialog = new ActivityFunctionAddBinding(dialogRoot, accelerationInput, horizontalInput, speedInitInput, verticalInput, speedUpSwitch, 17);
                            // Each field is filled with the stored value, or with the same default
                            // startGame uses when the key was never saved.
                            speedInitInput.setText(String.valueOf(MMKV.defaultMMKV().getInt("blackwhite_speed_init", 10)));
                            speedUpSwitch.setChecked(MMKV.defaultMMKV().getBoolean("blackwhite_speed_up", true));
                            accelerationInput.setText(String.valueOf(MMKV.defaultMMKV().getInt("blackwhite_acceleration", 10)));
                            verticalInput.setText(String.valueOf(MMKV.defaultMMKV().getInt("blackwhite_vertical_count", 5)));
                            horizontalInput.setText(String.valueOf(MMKV.defaultMMKV().getInt("blackwhite_horizontal_count", 5)));

                            AlertDialogBuilder builder = new AlertDialogBuilder(this, 0)
                                    .setTitle("布局设置")
                                    .setView(dialogRoot);
                            builder.setNegativeButton("取消", null);
                            // A null listener is passed here and replaced after show, because
                            // getButton gives the button only once the dialog is shown. A listener
                            // set directly on the button also keeps the dialog open after a click
                            // until the handler closes it.
                            builder.setPositiveButton("保存", null);
                            androidx.appcompat.app.AlertDialog dialog = builder.create();
                            dialog.show();
                            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            // The save click receives this activity, the dialog's inputs and the
                            // dialog itself under code 3.
                            button.setOnClickListener(new ClickDispatcher(this, bindingdialog, dialog, 3));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the dialog lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
    }


}
