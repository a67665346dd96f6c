/*
 * Lets the user pick a focus length on a scale ruler. onCreate inflates the layout, throws
 * NullPointerException naming the first missing view, reads "focus_duration" from the launching
 * intent (default 25), and seeds both the ruler and the value label with it. Ruler changes and the
 * apply button are handled by the external listeners it attaches. A back press adds a custom
 * transition, and onDestroy drops the binding.
 */
package com.elderex.toolbox.functions.pomodoro;

import app.ThemedActivity;

import app.callbacks3.CallbackDispatcher;

import app.pomodoro.listeners.DurationDialogClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.myViews.ruler.view.ScaleRulerView;

import app.widget.holder.ComponentHolder;

import views.ViewFinder;

public class PomodoroDurationActivity extends ThemedActivity {
    public static final int UNSET = 0;
    public static final int INITIAL_STATE;
    public ComponentHolder binding;
    /**
     * Used when the launching intent does not carry a "focus_duration" extra.
     */
    public int focusDuration = 25; // 默认25分钟

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(2131558628, null, false);
        // Tracks the ID being looked up so the exception at the end names the first missing view.
        int missingId = 2131362108;
        MaterialButton applyButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362108);
        if (applyButton != null) {
            missingId = 2131364057;
            ScaleRulerView rulerView = (ScaleRulerView) ViewFinder.findChildViewById(root, 2131364057);
            if (rulerView != null) {
                missingId = 2131364469;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                if (toolbar != null) {
                    missingId = 2131364657;
                    TextView valueText = (TextView) ViewFinder.findChildViewById(root, 2131364657);
                    if (valueText != null) {
                        LinearLayout rootLayout = (LinearLayout) root;
                        // Later code reads back the apply button as delegate, the ruler as
                        // primary, the toolbar as secondary and the value text as tertiary.
                        binding = new ComponentHolder(rootLayout, applyButton, rulerView, toolbar, valueText, 12);
                        setContentView(rootLayout);

                        // 获取传递的专注时长参数
                        if (getIntent() != null) {
                            // The ruler and the label both start from this value, so they agree
                            // before the user moves the ruler.
                            focusDuration = getIntent().getIntExtra("focus_duration", 25);
                        }


                        // 设置工具栏
                        ((Toolbar) binding.secondary).setNavigationOnClickListener(new DurationDialogClickListener(this, 1));

                        // 初始化标尺控件
                        ((ScaleRulerView) binding.primary).initValues(focusDuration, 60f, 5f);
                        ((ScaleRulerView) binding.primary).setModType(5);

                        // 设置初始值显示
                        ((TextView) binding.tertiary).setText(String.valueOf(focusDuration));

                        // 设置标尺值变化监听
                        ((ScaleRulerView) binding.primary).setValueChangeListener(new CallbackDispatcher(this, 7));


                        // 设置应用按钮点击监听
                        ((MaterialButton) binding.delegate).setOnClickListener(new DurationDialogClickListener(this, 0));
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the custom animation replaces the default closing
        // transition.
        overridePendingTransition(2130772054, 2130772057);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
