/*
 * Runs a full-screen touch test on a black frame with a centred hint and a close button, and hands
 * touches on the frame to a TouchHandler built with this activity. PointerDot entries are kept in
 * the dots list. clearDots shrinks each entry's view to nothing and empties the list, and
 * onDestroy calls it when the activity goes away. onCreate hides the system bars and keeps the
 * screen on while the test runs.
 */
package com.elderex.toolbox.functions.touchdetection;

import app.ThemedActivity;

import touch.DotAnimationListener;
import touch.PointerDot;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;


import androidx.core.view.WindowInsetsControllerCompat;

import app.util.CommonUtils2;

import java.util.ArrayList;
import java.util.Iterator;


public class TouchDetectionActivity extends ThemedActivity {
    public static final int sessionId = 0;
    /**
     * INITIAL_STATE is 0. It is the end scale of the shrink animation and also the right and
     * bottom margin of the close button.
     */
    public static final int INITIAL_STATE = 0;
    public FrameLayout rootLayout;
    public TextView hintText;
    public Button closeButton;
    /**
     * Raw list; clearDots casts every entry to PointerDot, so any other type stored here would
     * throw ClassCastException there.
     */
    public final ArrayList dots = new ArrayList();

    public final void clearDots() {
        ArrayList dots = this.dots;
        Iterator it = dots.iterator();
        while (it.hasNext()) {
            PointerDot pointerDot = (PointerDot) it.next();
            // Each dot's view scales to 0 over 150 ms. The listener gets the activity, the dot and
            // the code 1, so it still holds the dot after the list below is cleared.
            pointerDot.view.animate().scaleX(INITIAL_STATE).scaleY(INITIAL_STATE).setDuration(150L).setListener(new DotAnimationListener(this, pointerDot, 1)).start();
        }
        // The list is cleared as soon as the animations start, not when they end, so it is already
        // empty while dots are still shrinking on screen.
        dots.clear();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finish() follows super, so the activity ends whatever the parent's back handling did.
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Full-screen setup runs first, and then the insets controller below hides the bars on the
        // same window.
        CommonUtils2.setFullScreen(getWindow(), false);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The compat controller picks its implementation by API level.
        WindowInsetsControllerCompat internalInsetsController = new WindowInsetsControllerCompat(window, decorView);
        // Hide the system bars (7 is WindowInsetsCompat.Type.systemBars()) while testing; a swipe
        // shows them for a moment.
        internalInsetsController.hide(7);
        internalInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // Keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.rootLayout = new FrameLayout(this);
        this.rootLayout.setBackgroundColor(Color.BLACK);
        this.rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = new TextView(this);
        this.hintText = textView;
        textView.setText("触摸屏幕任意地方检测是否有效");
        this.hintText.setTextColor(Color.WHITE);
        this.hintText.setTextSize(16.0f);
        // Centred both for the text inside the view and for the view in the frame.
        this.hintText.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        this.hintText.setLayoutParams(layoutParams);
        Button button = new Button(this);
        this.closeButton = button;
        button.setText("×");
        this.closeButton.setTextColor(Color.WHITE);
        this.closeButton.setTextSize(30.0f);
        this.closeButton.setBackgroundColor(Color.TRANSPARENT);
        // Padding and margins are raw pixel values, so their on-screen size depends on screen
        // density. The 80 px top padding pushes the × down inside its transparent background.
        this.closeButton.setPadding(20, 80, 20, 10);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The close button goes in the top-start corner.
        layoutParams2.gravity = Gravity.TOP | Gravity.START;
        layoutParams2.setMargins(20, 20, INITIAL_STATE, INITIAL_STATE);
        this.closeButton.setLayoutParams(layoutParams2);
        this.closeButton.setOnClickListener(new clicks.CloseClickListener(this, 4));
        this.rootLayout.addView(this.hintText);
        this.rootLayout.addView(this.closeButton);
        // Both children are added before setContentView, so they appear on the first draw. The
        // hint is added first, so it lies under the button where they overlap.
        setContentView(this.rootLayout);
        // The listener is set on the whole frame, so touches anywhere outside the button reach it.
        this.rootLayout.setOnTouchListener(new app.gesture.TouchHandler(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy: the remaining dots start their shrink animations and the
        // list is emptied.
        clearDots();
    }
}
