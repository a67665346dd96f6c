/*
 * Runs a multi-finger picking screen. Each finger that touches down while neither isPicking nor
 * isLocked is set gets its own randomly colored RippleView, centered under it inside container.
 * Once at least two ripples exist and isPicking is false, resultView is shown and a TickTimer is
 * started and stored in countdownTimer. Move events drag each ripple with the pointer of the same
 * index. When an up or cancel event carries at most one pointer, resetRoulette stops the timer and
 * animation, removes every ripple and restores the hint; onDestroy calls it too.
 */
package com.elderex.toolbox.functions.fingerroulette;

import app.nav.TickTimer;

import app.ThemedActivity;

import android.animation.AnimatorSet;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.Noise.RippleView;

import java.util.ArrayList;
import java.util.Random;

import app.nav.ClickHandler;

public class FingerRouletteActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX;

    public ConstraintLayout container;
    public TextView resultView;
    public TextView hintView;
    /**
     * Holds the ripples in the order their fingers touched down; a ripple's index here is paired
     * with the pointer index on move events.
     */
    public ArrayList<RippleView> ripples;
    public Random random;
    public boolean isPicking = false;
    public boolean isLocked = false;
    public CountDownTimer countdownTimer;
    public AnimatorSet animatorSet;

    static {
        DEFAULT_INDEX = 0;
    }

    public FingerRouletteActivity() {
        new Handler();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_roulette);

        // container, resultView, hintView, ripples and random must all be set here before
        // onTouchEvent or resetRoulette run, since both use them without null checks.
        container = findViewById(R.id.container);
        resultView = findViewById(R.id.result);
        hintView = findViewById(R.id.hint);
        
        // 设置工具栏点击事件
        findViewById(R.id.toolbar).setOnClickListener(new ClickHandler(this, 0));

        ripples = new ArrayList<>();
        random = new Random();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 在Activity销毁时重置轮盘
        resetRoulette();
    }

    /**
     * Returns the screen to its idle state and can be called repeatedly, because the timer and
     * animator are cancelled only if they exist. Each ripple is removed from container before the
     * list is cleared, so the view tree and the list stay in step.
     */
    public final void resetRoulette() {
        // 停止倒计时
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        
        // 停止动画
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        
        // 重置所有状态
        isLocked = false;
        
        // 移除所有波纹
        for (RippleView ripple : ripples) {
            container.removeView(ripple);
        }
        ripples.clear();
        
        // 重置标志位和UI
        isPicking = false;
        resultView.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // getActionIndex gives the pointer that just went down, so for a second finger
                // this reads its coordinates and not the first finger's.
                int index = event.getActionIndex();
                float x = event.getX(index);
                float y = event.getY(index);

                if (!isPicking && !isLocked) {
                    hintView.setVisibility(View.GONE);
                    
                    RippleView ripple = new RippleView(this, null);
                    // The hue is random in [0, 360), with saturation and value fixed at 0.8,
                    // giving a bright color per finger.
                    ripple.setRippleColor(Color.HSVToColor(new float[]{random.nextFloat() * 360, 0.8f, 0.8f}));

                    // Ripples are 400×400 pixels; subtracting half of that, 200, centers one on
                    // the touch point.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(400, 400);

                    int[] location = new int[2];
                    // Touch coordinates are converted to container coordinates by subtracting the
                    // container's window offset. With a touch at x 500 and the container at x 0,
                    // the ripple's left edge is 300.
                    container.getLocationInWindow(location);
                    
                    ripple.setX(x - location[0] - 200);
                    ripple.setY(y - location[1] - 200);
                    
                    ripple.setRippleFill(true);
                    ripple.setRippleAlpha(true);
                    ripple.setRippleDensity(8);
                    ripple.setRippleSpeed(2);
                    
                    container.addView(ripple, layoutParams);
                    ripples.add(ripple);
                    ripple.start();
                }
                
                // 当有两个以上手指时开始倒计时
                if (ripples.size() >= 2) {
                    if (!isPicking) {
                        // 显示结果文本并开始倒计时
                        resultView.setVisibility(View.VISIBLE);
                        countdownTimer = new TickTimer(this).start();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // 更新所有波纹的位置
                int[] location = new int[2];
                container.getLocationInWindow(location);
                
                // The loop stops at the smaller of the pointer count and the ripple count, so
                // pointers without a ripple are ignored.
                for (int i = 0; i < pointerCount && i < ripples.size(); i++) {
                    RippleView ripple = ripples.get(i);
                    float moveX = event.getX(i);
                    float moveY = event.getY(i);

                    ripple.setX(moveX - location[0] - 200);
                    ripple.setY(moveY - location[1] - 200);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // For pointer-up events the count still includes the finger being lifted. With two
                // fingers down, lifting one gives a count of 2 and nothing resets; only the final
                // ACTION_UP, with a count of 1, resets.
                if (event.getPointerCount() <= 1) {
                    // 使用resetRoulette重置所有状态
                    resetRoulette();
                }
                break;
        }

        // Returning true consumes every event, so this activity keeps receiving the rest of each
        // gesture.
        return true;
    }
}
