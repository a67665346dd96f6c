/*
 * Builds the BMI input screen. onCreate inflates the layout, confirms that each required child
 * view exists, wraps the views in a binding, styles the system bars, then seeds two ruler sliders
 * and their labels from the height and weight fields. Input is handled by listener objects that
 * each get this activity plus an integer selector, so one listener class serves several controls.
 * The binding is set in onCreate and cleared in onDestroy.
 */
package com.elderex.toolbox.functions.bmi;

import app.listeners2.BmiClickListener;
import app.listeners2.BmiSliderListener;
import app.listeners2.SettingsRadioListener;

import views.ViewFinder;

import app.report.ErrorReporter;

import app.ThemedActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import bindings.ActivityBmiBinding;

import app.theme2.CommonUtils;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.myViews.ruler.view.ScaleRulerView;

public class BMIActivity extends ThemedActivity {

    public ActivityBmiBinding binding;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Starting values that seed the rulers and the labels in onCreate.
     */
    public float height = 170;
    public float weight = 65;

    public String gender = "男性";

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent and is not attached, because setContentView adds
        // it to the window later.
        View root = getLayoutInflater().inflate(2131558457, null, false);
        // Each required view is checked in layout order; the first missing one aborts.
        MaterialButton calculateBtn = (MaterialButton) requireView(root, 2131362106);
        // The result is discarded, but requireView still fails if this view is absent, so the call
        // acts only as a presence check.
        requireView(root, 2131363365);
        RadioGroup genderRadioGroup = (RadioGroup) requireView(root, 2131363757);
        ScaleRulerView firstRuler = (ScaleRulerView) requireView(root, 2131364058);
        ScaleRulerView secondRuler = (ScaleRulerView) requireView(root, 2131364059);
        requireView(root, 2131364180);
        requireView(root, 2131364181);
        Toolbar toolbar = (Toolbar) requireView(root, 2131364469);
        TextView firstValueText = (TextView) requireView(root, 2131364757);
        TextView secondValueText = (TextView) requireView(root, 2131364759);
        requireView(root, 2131364903);
        // The cast assumes that the inflated root is a LinearLayout; any other root type throws
        // ClassCastException.
        LinearLayout layout = (LinearLayout) root;
        binding = new ActivityBmiBinding(layout, calculateBtn, genderRadioGroup, firstRuler, secondRuler, toolbar,
                firstValueText, secondValueText, 5);
        setContentView(layout);

        initStatusBar();

        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new BmiClickListener(this, 1));

        ((ScaleRulerView) binding.weightSlider).initValues(weight, 300, 10);
        ((ScaleRulerView) binding.heightSlider).initValues(height, 300, 30);
        ((TextView) binding.tvBmiHeight).setText(String.format("%.0f", height));
        ((TextView) binding.tvBmiWeight).setText(String.format("%.0f", weight));
        ((RadioGroup) binding.genderRadioGroup).setOnCheckedChangeListener(new SettingsRadioListener(this, 0));
        //刻度尺的值修改监听器
        ((ScaleRulerView) binding.heightSlider).setValueChangeListener(new BmiSliderListener(this, 0));
        ((ScaleRulerView) binding.weightSlider).setValueChangeListener(new BmiSliderListener(this, 1));
        ((MaterialButton) binding.calculateBtn).setOnClickListener(new BmiClickListener(this, 0));
    }

    private static View requireView(View root, int id) {
        // This returns null when no view with the id is found, and that null is turned into the
        // exception below.
        View view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            // The message names the missing view through its resource entry name, not its numeric
            // id.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    private void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The theme attribute is resolved against the current theme, with white as the fallback if
        // it cannot be resolved.
        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, 2130969679, Color.WHITE);
        // The status bar uses dark icons only when darkMode is off.
        immersionBar.statusBarDarkFont(!darkMode, 0.2f);
        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969679, Color.WHITE);
        ErrorReporter.applyNavigationBar(immersionBar, !darkMode, 0.2f);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the reference to the view hierarchy, so binding is null after this point.
        binding = null;
    }
}
