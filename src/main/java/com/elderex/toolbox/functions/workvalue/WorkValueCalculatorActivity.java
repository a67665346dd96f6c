/*
 * Builds a work value calculator screen from seven input values held in fields. onCreate inflates
 * a layout, finds each required view in a fixed order, wraps the kept views in a SettingsBinding
 * and throws if any lookup fails. It then sets three sliders to starting numbers and writes each
 * field into its TextView with String.format. It attaches click listeners to the toolbar, four
 * rows and the action button, plus change listeners to the three sliders, each built with this
 * activity and an integer argument. binding lives from onCreate to onDestroy.
 */
package com.elderex.toolbox.functions.workvalue;

import app.ThemedActivity;

import app.binding.SettingsBinding;

import views.ViewFinder;

import workvalue.WorkValueClickListener;
import workvalue.WorkValueSliderListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public class WorkValueCalculatorActivity extends ThemedActivity {
    /**
     * Holds the seventeen views passed to the SettingsBinding constructor. Its field names, such
     * as footerView and panelView, differ from the local names in onCreate, so code below reaches
     * views only through the binding's names.
     */
    public SettingsBinding binding;

    /**
     * These are the starting values shown on first display. The fields are public and mutable, and
     * every listener created in onCreate receives this activity; income and expense are only
     * formatted to text, and no slider is set from them.
     */
    public double monthlyIncome = 4500.0;
    public double monthlyExpense = 1500.0;
    public double workHoursPerDay = 8.0;
    public double commuteMinutes = 30.0;
    /**
     * Displayed with %d, so 22 shows as 22. workHoursPerDay uses %.1f, so 8.0 shows as 8.0, while
     * the other doubles use %.0f, which rounds, so 4500.0 shows as 4500.
     */
    public int workDaysPerMonth = 22;
    /**
     * education and environment are shown as they are, with no formatting.
     */
    public String education = "本科";
    public String environment = "正常环境";
    public static final int DEFAULT_INT = 0;

    /**
     * Listeners are attached only at the end of this method, so no row, slider or button reacts
     * until the whole lookup chain has succeeded.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root is later cast to ConstraintLayout and set as the
        // content view.
        View view = getLayoutInflater().inflate(2131558727, null, false);
        // 记录当前查找的视图ID, 缺失时用于异常信息
        int missingId = 2131362272;
        // The lookup chain starts with the action button, which is kept. Each step sets missingId
        // first, so a null result drops to the throw with that ID.
        MaterialButton actionButton = (MaterialButton) ViewFinder.findView(view, 2131362272);
        if (actionButton != null) {
            missingId = 2131362460;
            // Seven ImageViews and four TextViews are looked up only to confirm they exist and are
            // not passed to the binding, so the layout must contain them even though nothing here
            // uses them.
            if ((ImageView) ViewFinder.findView(view, 2131362460) != null) {
                missingId = 2131362461;
                Slider firstSlider = (Slider) ViewFinder.findView(view, 2131362461);
                if (firstSlider != null) {
                    missingId = 2131362462;
                    TextView firstSliderLabel = (TextView) ViewFinder.findView(view, 2131362462);
                    if (firstSliderLabel != null) {
                        missingId = 2131362678;
                        // Each of the four rows is looked up as a ConstraintLayout, an ImageView,
                        // an unkept TextView and a kept value TextView; only the row layout and
                        // the value view reach the binding.
                        ConstraintLayout firstRow = (ConstraintLayout) ViewFinder.findView(view, 2131362678);
                        if (firstRow != null) {
                            missingId = 2131362679;
                            if ((ImageView) ViewFinder.findView(view, 2131362679) != null) {
                                missingId = 2131362680;
                                if ((TextView) ViewFinder.findView(view, 2131362680) != null) {
                                    missingId = 2131362681;
                                    TextView firstRowValue = (TextView) ViewFinder.findView(view, 2131362681);
                                    if (firstRowValue != null) {
                                        missingId = 2131363322;
                                        ConstraintLayout secondRow = (ConstraintLayout) ViewFinder.findView(view, 2131363322);
                                        if (secondRow != null) {
                                            missingId = 2131363323;
                                            if ((ImageView) ViewFinder.findView(view, 2131363323) != null) {
                                                missingId = 2131363324;
                                                if ((TextView) ViewFinder.findView(view, 2131363324) != null) {
                                                    missingId = 2131363325;
                                                    TextView secondRowValue = (TextView) ViewFinder.findView(view, 2131363325);
                                                    if (secondRowValue != null) {
                                                        missingId = 2131364039;
                                                        ConstraintLayout thirdRow = (ConstraintLayout) ViewFinder.findView(view, 2131364039);
                                                        if (thirdRow != null) {
                                                            missingId = 2131364040;
                                                            if ((ImageView) ViewFinder.findView(view, 2131364040) != null) {
                                                                missingId = 2131364041;
                                                                if ((TextView) ViewFinder.findView(view, 2131364041) != null) {
                                                                    missingId = 2131364042;
                                                                    TextView thirdRowValue = (TextView) ViewFinder.findView(view, 2131364042);
                                                                    if (thirdRowValue != null) {
                                                                        missingId = 2131364469;
                                                                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(view, 2131364469);
                                                                        if (toolbar != null) {
                                                                            missingId = 2131364907;
                                                                            if ((ImageView) ViewFinder.findView(view, 2131364907) != null) {
                                                                                missingId = 2131364908;
                                                                                Slider secondSlider = (Slider) ViewFinder.findView(view, 2131364908);
                                                                                if (secondSlider != null) {
                                                                                    missingId = 2131364909;
                                                                                    TextView secondSliderLabel = (TextView) ViewFinder.findView(view, 2131364909);
                                                                                    if (secondSliderLabel != null) {
                                                                                        missingId = 2131364910;
                                                                                        ConstraintLayout fourthRow = (ConstraintLayout) ViewFinder.findView(view, 2131364910);
                                                                                        if (fourthRow != null) {
                                                                                            missingId = 2131364911;
                                                                                            if ((ImageView) ViewFinder.findView(view, 2131364911) != null) {
                                                                                                missingId = 2131364912;
                                                                                                if ((TextView) ViewFinder.findView(view, 2131364912) != null) {
                                                                                                    missingId = 2131364913;
                                                                                                    TextView fourthRowValue = (TextView) ViewFinder.findView(view, 2131364913);
                                                                                                    if (fourthRowValue != null) {
                                                                                                        missingId = 2131364914;
                                                                                                        if ((ImageView) ViewFinder.findView(view, 2131364914) != null) {
                                                                                                            missingId = 2131364915;
                                                                                                            Slider thirdSlider = (Slider) ViewFinder.findView(view, 2131364915);
                                                                                                            if (thirdSlider != null) {
                                                                                                                missingId = 2131364916;
                                                                                                                TextView thirdSliderLabel = (TextView) ViewFinder.findView(view, 2131364916);
                                                                                                                if (thirdSliderLabel != null) {
                                                                                                                    // Reached only after all 27 lookups succeed; this
                                                                                                                    // cast throws ClassCastException if the layout's
                                                                                                                    // root is not a ConstraintLayout.
                                                                                                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                                                    binding = new SettingsBinding(rootLayout, actionButton, firstSlider, firstSliderLabel,
                                                                                                                            firstRow, firstRowValue, secondRow, secondRowValue, thirdRow,
                                                                                                                            thirdRowValue, toolbar, secondSlider, secondSliderLabel, fourthRow,
                                                                                                                            fourthRowValue, thirdSlider, thirdSliderLabel);
                                                                                                                    // After this, the three sliders get the literals 8,
                                                                                                                    // 30 and 22, which repeat the defaults of
                                                                                                                    // workHoursPerDay, commuteMinutes and
                                                                                                                    // workDaysPerMonth instead of reading them, so a
                                                                                                                    // changed default must be changed in both places. A
                                                                                                                    // Material Slider rejects a value outside its range
                                                                                                                    // or off its step size with an
                                                                                                                    // IllegalStateException.
                                                                                                                    setContentView(rootLayout);

                                                                                                                    // 初始化界面数据
                                                                                                                    ((Slider) binding.footerView).setValue(8);
                                                                                                                    ((Slider) binding.toggleView).setValue(30);
                                                                                                                    ((Slider) binding.seekBarView).setValue(22);

                                                                                                                    // 统一更新所有TextView
                                                                                                                    ((TextView) binding.spacerView).setText(String.format("月收入%.0f元", monthlyIncome));
                                                                                                                    // %.0f rounds rather than truncating, so an expense
                                                                                                                    // of 1499.6 would show as 1500. String.format uses
                                                                                                                    // the default locale, so under a locale with a
                                                                                                                    // decimal comma the hours label would read 8,0
                                                                                                                    // instead of 8.0.
                                                                                                                    binding.summaryView.setText(String.format("每月支出%.0f元", monthlyExpense));
                                                                                                                    ((TextView) binding.dividerView).setText(String.format("日均工作%.1f小时", workHoursPerDay));
                                                                                                                    binding.titleView.setText(String.format("通勤时间%.0f分钟", commuteMinutes));
                                                                                                                    ((TextView) binding.scrollView).setText(String.format("每月工作%d天", workDaysPerMonth));
                                                                                                                    // subtitleView and tabsView show the education and
                                                                                                                    // environment strings as they are, starting from the
                                                                                                                    // defaults above.
                                                                                                                    binding.subtitleView.setText(education);
                                                                                                                    ((TextView) binding.tabsView).setText(environment);

                                                                                                                    // 设置点击事件监听器
                                                                                                                    ((MaterialToolbar) binding.panelView).setNavigationOnClickListener(new WorkValueClickListener(this, 0));
                                                                                                                    ((ConstraintLayout) binding.headerView).setOnClickListener(new WorkValueClickListener(this, 1));
                                                                                                                    ((ConstraintLayout) binding.sliderView).setOnClickListener(new WorkValueClickListener(this, 2));

                                                                                                                    // 添加滑块监听
                                                                                                                    ((Slider) binding.footerView).addOnChangeListener(new WorkValueSliderListener(this, 0));
                                                                                                                    ((Slider) binding.toggleView).addOnChangeListener(new WorkValueSliderListener(this, 1));
                                                                                                                    ((Slider) binding.seekBarView).addOnChangeListener(new WorkValueSliderListener(this, 2));
                                                                                                                    ((ConstraintLayout) binding.spinnerView).setOnClickListener(new WorkValueClickListener(this, 3));
                                                                                                                    ((ConstraintLayout) binding.inputView).setOnClickListener(new WorkValueClickListener(this, 4));
                                                                                                                    // All listeners, including the three slider change
                                                                                                                    // listeners, are attached only after the starting
                                                                                                                    // setValue calls, so those starting values do not
                                                                                                                    // reach WorkValueSliderListener. The click
                                                                                                                    // listeners' integer arguments run from 0 to 5
                                                                                                                    // across this method. actionButton is a typed
                                                                                                                    // binding field and needs no cast, unlike the other
                                                                                                                    // views, which are cast at each use.
                                                                                                                    binding.actionButton.setOnClickListener(new WorkValueClickListener(this, 5));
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name of that ID goes into the
        // message, and onCreate ends without a content view or a binding.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Releases the views; the numeric and text fields keep their values on this instance.
        binding = null;
    }
}
