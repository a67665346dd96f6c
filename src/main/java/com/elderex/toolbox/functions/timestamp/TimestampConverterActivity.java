/*
 * Runs a converter screen whose state lives in public fields: a timestamp-versus-date mode flag, a
 * second-precision flag and a set of date patterns. onCreate inflates the layout and looks up
 * every required child view in a fixed order, throwing if any is absent. It then wraps the views
 * in a binding, styles the status and navigation bars, and gives each interactive view its own
 * listener instance. Finally it queues refreshTask on a main-thread Handler, which onDestroy later
 * removes. Within this file the flags and formats are only initialised, so any change to them or
 * use of them happens through code holding a reference to the activity.
 */
package com.elderex.toolbox.functions.timestamp;

import app.ThemedActivity;

import databinding.ActivityImageToBase64Binding;

import app.ui2.CompoundCheckListener;
import app.ui2.TimestampClickListener;

import app.report.ErrorReporter;

import app.runner.TaskDispatcher;

import app.theme2.CommonUtils;

import app.wordcount.DecimalInputWatcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间戳转换
 */
public class TimestampConverterActivity extends ThemedActivity {
    public static final int initialMode = 0;
    public ActivityImageToBase64Binding binding;
    /**
     * Bound to the main looper, so whatever is posted here runs on the UI thread, where the views
     * may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts true and is never reassigned in this class.
     */
    public boolean isTimestampMode = true;
    public boolean isSecondPrecision = true;
    /**
     * SimpleDateFormat keeps mutable parse state and is not thread-safe, so this instance and the
     * array below should only be used from one thread, such as the main thread.
     */
    public final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);
    /**
     * The four patterns differ only in how year, month and day are separated (Chinese characters,
     * hyphens, slashes, or none). All share a 24-hour HH:mm:ss time part, and Locale.CHINA fixes
     * the locale rather than following the device.
     */
    public final SimpleDateFormat[] dateFormats = {
            new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA),
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA),
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA),
            new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA)
    };

    /**
     * Kept as a single instance because Handler.removeCallbacks matches by identity, so onDestroy
     * can only cancel the exact object that onCreate posted.
     */
    public final TaskDispatcher refreshTask = new TaskDispatcher(this, 23);

    public TimestampConverterActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and not attached; the root is installed later by
        // setContentView.
        View view = getLayoutInflater().inflate(2131558685, null, false);
        // id always holds the ID currently being looked up, so if a lookup fails, the exception at
        // the end names the first view that was missing.
        int id = 2131361955;
        // Each lookup runs only if the previous one succeeded. Some views, such as the app bar and
        // several buttons, are only checked for presence and are not passed into the binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131361955) != null) {
            id = 2131362503;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362503);
            if (actionButton != null) {
                id = 2131362539;
                TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, 2131362539);
                if (secondaryText != null) {
                    id = 2131362541;
                    TextView resultText = (TextView) ViewBindings.findChildViewById(view, 2131362541);
                    if (resultText != null) {
                        id = 2131362561;
                        TextInputEditText dateInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362561);
                        if (dateInput != null) {
                            id = 2131362565;
                            MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362565);
                            if (confirmButton != null) {
                                id = 2131362566;
                                if ((MaterialButton) ViewBindings.findChildViewById(view, 2131362566) != null) {
                                    id = 2131362567;
                                    if ((MaterialButton) ViewBindings.findChildViewById(view, 2131362567) != null) {
                                        id = 2131362568;
                                        MaterialButtonToggleGroup precisionToggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view,
                                                2131362568);
                                        if (precisionToggleGroup != null) {
                                            id = 2131363430;
                                            if ((MaterialButton) ViewBindings.findChildViewById(view, 2131363430) != null) {
                                                id = 2131364113;
                                                if ((MaterialButton) ViewBindings.findChildViewById(view, 2131364113) != null) {
                                                    id = 2131364444;
                                                    TextInputEditText timestampInput = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                            2131364444);
                                                    if (timestampInput != null) {
                                                        id = 2131364469;
                                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view,
                                                                2131364469);
                                                        if (toolbar != null) {
                                                            id = 2131364804;
                                                            MaterialButtonToggleGroup modeToggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view,
                                                                    2131364804);
                                                            if (modeToggleGroup != null) {
                                                                // The layout's root must be a CoordinatorLayout; any
                                                                // other root type makes this cast throw
                                                                // ClassCastException.
                                                                CoordinatorLayout root = (CoordinatorLayout) view;
                                                                // The binding receives the root plus nine child
                                                                // views, in the order its constructor expects.
                                                                binding = new ActivityImageToBase64Binding(root, actionButton, secondaryText, resultText,
                                                                        dateInput, confirmButton, precisionToggleGroup, timestampInput, toolbar, modeToggleGroup);
                                                                setContentView(root);

                                                                // 设置状态栏
                                                                ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                int statusBarColor = CommonUtils.resolveIntAttr(context, 2130969679, -1);
                                                                immersionBar.getBarParams().navigationBarColor = statusBarColor;
                                                                // darkMode comes from the base class, so dark
                                                                // status-bar icons are requested only when the theme
                                                                // is light.
                                                                immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                                                                int navigationBarColor = CommonUtils.resolveIntAttr(context, 2130969679, -1);
                                                                immersionBar.getBarParams().statusBarColor = navigationBarColor;
                                                                // Applies the same dark-icon choice and the same
                                                                // 0.2F value to the navigation bar through a helper.
                                                                ErrorReporter.applyNavigationBar(immersionBar, !darkMode, 0.2F);

                                                                ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new TimestampClickListener(this, 3));

                                                                // 设置输入框监听
                                                                binding.timestampInput.addTextChangedListener(new DecimalInputWatcher(2));

                                                                // Each view below gets its own listener instance,
                                                                // and the instances are told apart only by the
                                                                // integer argument.
                                                                binding.actionButton.setOnClickListener(new TimestampClickListener(this, 4));

                                                                binding.modeToggleGroup.addOnButtonCheckedListener(new CompoundCheckListener(this, 0));

                                                                binding.precisionToggleGroup.addOnButtonCheckedListener(new CompoundCheckListener(this, 1));

                                                                binding.resultText.setOnClickListener(new TimestampClickListener(this, 0));
                                                                binding.secondaryText.setOnClickListener(new TimestampClickListener(this, 1));
                                                                binding.confirmButton.setOnClickListener(new TimestampClickListener(this, 2));

                                                                // Posted rather than run directly, so the task first
                                                                // runs after onCreate and the rest of the current
                                                                // main-thread message have finished.
                                                                handler.post(refreshTask);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing numeric ID into its resource name, so the message
        // identifies the missing view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the task if it is still queued, so it cannot run against a destroyed activity or
        // keep the activity reachable through the Handler.
        handler.removeCallbacks(refreshTask);
    }
}
