/*
 * Shows a fuel-consumption calculator screen. onCreate inflates the layout and looks up each
 * required view by resource id; if all are found, it bundles them into a FuelConsumptionBinding,
 * colours the system bars and attaches listeners. Four FuelClickListener instances, told apart
 * only by an index from 0 to 3, and one AppBarOffsetListener each receive this activity. The
 * double fields hold the computed figures, and refreshResults renders them into five text views.
 * binding is non-null only between a successful onCreate and onDestroy, and refreshResults
 * dereferences it.
 */
package com.elderex.toolbox.functions.fuelconsumption;

import app.report.ErrorReporter;

import views.ViewFinder;

import app.ThemedActivity;

import app.binding.FuelConsumptionBinding;

import app.fuel.FuelClickListener;

import app.task.AppBarOffsetListener;

import app.theme2.CommonUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.text.DecimalFormat;

public class FuelConsumptionActivity extends ThemedActivity {

    /**
     * Assigned once, at the end of a successful onCreate, and cleared in onDestroy; it is null
     * before the layout is resolved and after destruction.
     */
    public FuelConsumptionBinding binding;
    /**
     * The pattern always prints exactly two decimals, at least one integer digit and no grouping:
     * 7.456 becomes "7.46", 0.5 becomes "0.50" and 1234.5 becomes "1234.50".
     */
    public final DecimalFormat formatter = new DecimalFormat("#0.00"); // 使用两位小数格式化输出
    /**
     * These figures start at 0.0 and are only read in this class, by refreshResults, so a refresh
     * before they are assigned shows zeros.
     */
    public double distance;        // 行驶距离
    public double pricePerLiter;   // 每升油的价格
    public double fuelConsumption; // 油耗
    public double totalCost;       // 总费用
    public double costPerKm;       // 每公里费用

    public static final int DEFAULT_VALUE = 0;

    /**
     * Answers the base class's theme query with a constant false for this screen; the status and
     * navigation bar colours are set by hand in onCreate.
     */
    @Override
    public boolean shouldApplyTheme() {
        return false;
    }

    /**
     * Formats each figure with the shared two-decimal pattern and appends a unit suffix. Only the
     * litre figure is derived here rather than read from a field.
     */
    public void refreshResults() {
        binding.valueText.setText(formatter.format(fuelConsumption) + " L/100km");
        binding.costPerKmText.setText(formatter.format(costPerKm) + " 元/km");
        // Litres bought are derived as cost divided by unit price: totalCost 150 and pricePerLiter
        // 7.5 give 20, shown as "20.00 L". These are doubles, so a price of 0 produces Infinity or
        // NaN instead of an exception, and that symbol is printed with the suffix.
        binding.rowPreview.setText(formatter.format(totalCost / pricePerLiter) + " L");
        binding.distanceText.setText(formatter.format(distance) + " km");
        binding.rowCopy.setText(formatter.format(totalCost) + " 元");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached; the root must be a CoordinatorLayout, because
        // it is cast to one before being set as the content view.
        View root = getLayoutInflater().inflate(2131558533, null, false);
        // 记录当前查找的控件 ID，缺失时用于报错
        int missingId = 2131361955;
        // Each step updates missingId before its lookup, so a null result drops straight to the
        // throw with the failing id still recorded. For example, if the first MaterialButton is
        // absent, missingId stays at 2131362272 and the exception names that resource.
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(root, 2131361955);
        if (appBarLayout != null) {
            missingId = 2131362189;
            // The LinearLayout, the three TextInputLayouts, the CardView at 2131363111 and the
            // ProgressBar are only checked for presence; none of them is stored or passed to the
            // binding.
            if ((LinearLayout) ViewFinder.findChildViewById(root, 2131362189) != null) {
                missingId = 2131362272;
                MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362272);
                if (firstButton != null) {
                    missingId = 2131362510;
                    MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362510);
                    if (secondButton != null) {
                        missingId = 2131362522;
                        TextView firstText = (TextView) ViewFinder.findChildViewById(root, 2131362522);
                        if (firstText != null) {
                            missingId = 2131362628;
                            if ((TextInputLayout) ViewFinder.findChildViewById(root, 2131362628) != null) {
                                missingId = 2131362911;
                                if ((TextInputLayout) ViewFinder.findChildViewById(root, 2131362911) != null) {
                                    missingId = 2131362912;
                                    TextView secondText = (TextView) ViewFinder.findChildViewById(root, 2131362912);
                                    if (secondText != null) {
                                        missingId = 2131362913;
                                        if ((TextInputLayout) ViewFinder.findChildViewById(root, 2131362913) != null) {
                                            missingId = 2131363111;
                                            if ((CardView) ViewFinder.findChildViewById(root, 2131363111) != null) {
                                                missingId = 2131363113;
                                                TextInputEditText firstInput = (TextInputEditText) ViewFinder
                                                        .findChildViewById(root, 2131363113);
                                                if (firstInput != null) {
                                                    missingId = 2131363115;
                                                    TextInputEditText secondInput = (TextInputEditText) ViewFinder
                                                            .findChildViewById(root, 2131363115);
                                                    if (secondInput != null) {
                                                        missingId = 2131363116;
                                                        TextInputEditText thirdInput = (TextInputEditText) ViewFinder
                                                                .findChildViewById(root, 2131363116);
                                                        if (thirdInput != null) {
                                                            missingId = 2131363694;
                                                            if ((ProgressBar) ViewFinder.findChildViewById(root,
                                                                    2131363694) != null) {
                                                                missingId = 2131363984;
                                                                CardView cardView = (CardView) ViewFinder
                                                                        .findChildViewById(root, 2131363984);
                                                                if (cardView != null) {
                                                                    missingId = 2131364143;
                                                                    MaterialButton thirdButton = (MaterialButton) ViewFinder
                                                                            .findChildViewById(root, 2131364143);
                                                                    if (thirdButton != null) {
                                                                        missingId = 2131364469;
                                                                        Toolbar toolbar = (Toolbar) ViewFinder
                                                                                .findChildViewById(root, 2131364469);
                                                                        if (toolbar != null) {
                                                                            missingId = 2131364483;
                                                                            TextView thirdText = (TextView) ViewFinder
                                                                                    .findChildViewById(root, 2131364483);
                                                                            if (thirdText != null) {
                                                                                missingId = 2131364484;
                                                                                TextView fourthText = (TextView) ViewFinder
                                                                                        .findChildViewById(root, 2131364484);
                                                                                if (fourthText != null) {
                                                                                    missingId = 2131364485;
                                                                                    TextView fifthText = (TextView) ViewFinder
                                                                                            .findChildViewById(root, 2131364485);
                                                                                    if (fifthText != null) {
                                                                                        // Reached only when every lookup above has returned
                                                                                        // a view, so every argument passed to the binding is
                                                                                        // non-null.
                                                                                        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                                                        // Views are passed by position, so this argument
                                                                                        // order must stay in step with the
                                                                                        // FuelConsumptionBinding constructor's parameter
                                                                                        // order.
                                                                                        binding = new FuelConsumptionBinding(rootLayout,
                                                                                                appBarLayout, firstButton, secondButton,
                                                                                                firstText, secondText, firstInput,
                                                                                                secondInput, thirdInput, cardView,
                                                                                                thirdButton, toolbar, thirdText,
                                                                                                fourthText, fifthText);
                                                                                        // The binding is built first, so it already exists
                                                                                        // once the tree is shown and the listeners below are
                                                                                        // attached through it.
                                                                                        setContentView(rootLayout);

                                                                                        // 状态栏与导航栏使用主题属性中的颜色
                                                                                        ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                                        // The navigation bar and the status bar are both
                                                                                        // given the same colour, resolved from one theme
                                                                                        // attribute, with -1 passed as the last argument.
                                                                                        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(context,
                                                                                                2130969679, -1);
                                                                                        // Requests dark status-bar icons only when darkMode
                                                                                        // is false, so they contrast with a light bar; 0.2F
                                                                                        // is the library's alpha argument.
                                                                                        immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                                                                                        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(context,
                                                                                                2130969679, -1);
                                                                                        // The navigation-bar icons follow the same rule as
                                                                                        // the status bar, using the same flag and the same
                                                                                        // 0.2F.
                                                                                        ErrorReporter.applyNavigationBarDarkIcon(immersionBar,
                                                                                                !darkMode, 0.2F);

                                                                                        // rowHex takes a navigation click listener, so its
                                                                                        // slot in the binding must hold a toolbar; index 0
                                                                                        // is the only thing that sets this listener apart
                                                                                        // from the three below.
                                                                                        binding.rowHex
                                                                                                .setNavigationOnClickListener(new FuelClickListener(this, 0));
                                                                                        // Indices 1, 2 and 3 go to the three buttons, and
                                                                                        // each index is used once.
                                                                                        binding.calculateButton
                                                                                                .setOnClickListener(new FuelClickListener(this, 1));
                                                                                        binding.rowHue
                                                                                                .setOnClickListener(new FuelClickListener(this, 2));
                                                                                        binding.rowRgb
                                                                                                .setOnClickListener(new FuelClickListener(this, 3));

                                                                                        // rowHsl receives an offset-changed listener, so its
                                                                                        // slot must hold the AppBarLayout.
                                                                                        binding.rowHsl.addOnOffsetChangedListener(new AppBarOffsetListener(this, 1));
                                                                                        // Returning here skips the exception below, which is
                                                                                        // reached only when a lookup failed.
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
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its "package:type/entry" form for the
        // message. The exception escapes onCreate, so the activity does not start.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every view reference held by the binding. A refreshResults call after this point
        // would throw, because it dereferences binding.
        binding = null;
    }
}
