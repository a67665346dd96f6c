/*
 * Builds the password generator screen: it inflates the layout, looks up thirteen child views one
 * at a time, and wraps them with the root in the public binding that the rest of the screen reads.
 * Only after every view is found does it set the content view and colour both system bars from one
 * theme attribute. It then wires the toolbar navigation and three buttons to
 * PasswordGenerateClickListener instances that differ only by an integer, and all four check boxes
 * to one shared CheckBoxListener. onDestroy drops the binding, so nothing should read it after the
 * activity is destroyed.
 */
package com.elderex.toolbox.functions.passwordgenerate;

import app.report.ErrorReporter;

import databinding.ActivityPasswordGenerateBinding;

import app.ThemedActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.security.SecureRandom;
import java.util.ArrayList;

import app.task.AppBarOffsetListener;

import app.theme2.CommonUtils;

import passwordgen.PasswordGenerateClickListener;

import listeners.CheckBoxListener;

import views.ViewFinder;

public class PasswordGenerateActivity extends ThemedActivity {
    public ActivityPasswordGenerateBinding binding;
    /**
     * One SecureRandom is created with each activity instance and exposed through this public
     * field.
     */
    public final SecureRandom random = new SecureRandom();

    public static final int DEFAULT_MODE = 0;
    public ArrayList resultList;

    @Override
    public final boolean shouldApplyTheme() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and is not attached, so the root joins the window
        // only through setContentView below. The root must be a CoordinatorLayout, or the cast
        // before the binding is built throws ClassCastException.
        View view = getLayoutInflater().inflate(2131558611, null, false);
        // 当前查找的视图ID，缺失时用于异常信息
        int viewId = 2131361955;
        // Each lookup sits inside the previous null check, and viewId moves forward just before
        // each lookup. When a view is absent, control falls out of the nest with viewId naming the
        // first missing one. For example, if the first two check boxes are found and the third is
        // not, viewId is left as the third check box's ID and that name goes into the exception.
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(view, 2131361955);
        if (appBarLayout != null) {
            viewId = 2131362356;
            CheckBox firstCheckBox = (CheckBox) ViewFinder.findChildViewById(view, 2131362356);
            if (firstCheckBox != null) {
                viewId = 2131362357;
                CheckBox secondCheckBox = (CheckBox) ViewFinder.findChildViewById(view, 2131362357);
                if (secondCheckBox != null) {
                    viewId = 2131362358;
                    CheckBox thirdCheckBox = (CheckBox) ViewFinder.findChildViewById(view, 2131362358);
                    if (thirdCheckBox != null) {
                        viewId = 2131362360;
                        CheckBox fourthCheckBox = (CheckBox) ViewFinder.findChildViewById(view, 2131362360);
                        if (fourthCheckBox != null) {
                            viewId = 2131362516;
                            MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362516);
                            if (firstButton != null) {
                                viewId = 2131362918;
                                MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362918);
                                if (secondButton != null) {
                                    viewId = 2131363601;
                                    TextInputEditText firstInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131363601);
                                    if (firstInput != null) {
                                        viewId = 2131363602;
                                        TextInputEditText secondInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131363602);
                                        if (secondInput != null) {
                                            viewId = 2131363603;
                                            TextView resultText = (TextView) ViewFinder.findChildViewById(view, 2131363603);
                                            if (resultText != null) {
                                                viewId = 2131363992;
                                                CardView resultCard = (CardView) ViewFinder.findChildViewById(view, 2131363992);
                                                if (resultCard != null) {
                                                    viewId = 2131364144;
                                                    MaterialButton thirdButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364144);
                                                    if (thirdButton != null) {
                                                        viewId = 2131364469;
                                                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view,
                                                                2131364469);
                                                        if (toolbar != null) {
                                                            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                                            // The binding exists only once all thirteen lookups
                                                            // have succeeded, so the code after this line can
                                                            // use its fields without null checks until onDestroy
                                                            // clears it.
                                                            binding = new ActivityPasswordGenerateBinding(rootLayout, appBarLayout,
                                                                    firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox,
                                                                    firstButton, secondButton, firstInput, secondInput, resultText,
                                                                    resultCard, thirdButton, toolbar);
                                                            setContentView(rootLayout);

                                                            ImmersionBar immersionBar = ImmersionBar.with(this);
                                                            // Both bar colours read the same theme attribute
                                                            // with white as the fallback, so the two bars end up
                                                            // the same colour. The first value read goes to
                                                            // navigationBarColor and the second to
                                                            // statusBarColor.
                                                            int statusBarColor = CommonUtils.resolveIntAttr(self, 2130969679, Color.WHITE);
                                                            immersionBar.getBarParams().navigationBarColor = statusBarColor;
                                                            // Dark bar icons are requested only when darkMode is
                                                            // false. The 0.2f given here and to
                                                            // applyNavigationBar is passed through unchanged.
                                                            immersionBar.statusBarDarkFont(!darkMode, 0.2f);
                                                            int navigationBarColor = CommonUtils.resolveIntAttr(self, 2130969679, Color.WHITE);
                                                            immersionBar.getBarParams().statusBarColor = navigationBarColor;
                                                            ErrorReporter.applyNavigationBar(immersionBar, !darkMode, 0.2f);

                                                            // The second argument selects the listener's action:
                                                            // 0 for toolbar navigation, 1 for secondButton, 2
                                                            // for firstButton and 3 for thirdButton. Changing a
                                                            // number changes which action that view triggers.
                                                            binding.toolbar.setNavigationOnClickListener(new PasswordGenerateClickListener(this, 0));
                                                            binding.secondButton.setOnClickListener(new PasswordGenerateClickListener(this, 1));
                                                            binding.firstButton.setOnClickListener(new PasswordGenerateClickListener(this, 2));
                                                            binding.thirdButton.setOnClickListener(new PasswordGenerateClickListener(this, 3));

                                                            // A single listener instance receives every toggle
                                                            // of all four boxes, so any per-box behaviour
                                                            // depends on the CompoundButton passed to it.
                                                            CompoundButton.OnCheckedChangeListener listener = new CheckBoxListener(this, 3);
                                                            binding.firstCheckBox.setOnCheckedChangeListener(listener);
                                                            binding.secondCheckBox.setOnCheckedChangeListener(listener);
                                                            binding.fourthCheckBox.setOnCheckedChangeListener(listener);
                                                            binding.thirdCheckBox.setOnCheckedChangeListener(listener);

                                                            binding.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, 6));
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
        // This is reached only when a lookup returned null. getResourceName turns viewId into its
        // resource name for the message. The throw ends onCreate before setContentView, so no
        // half-built screen is shown.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the binding releases this activity's references to the views. Any listener that
        // reads binding after this point sees null.
        binding = null;
    }
}
