/*
 * Builds the danmaku settings screen from an inflated layout. onCreate looks up each of the
 * layout's 15 required views by id, inside a labeled block. The first missing view stops the
 * block, and an exception is thrown naming that view's resource. Twelve of the views go with the
 * root into a ShapeBuilder held in binding. After the layout is shown, two sliders get starting
 * values and four views get SettingsClickListener instances with codes 0 to 3. onDestroy clears
 * binding after the framework teardown.
 */
package com.elderex.toolbox.functions.Danmaku;

import app.ThemedActivity;

import app.binding.ShapeBuilder;

import danmakuconfig.SettingsClickListener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import views.ViewFinder;

/**
 * Extends ThemedActivity and keeps the views it needs in one ShapeBuilder, plus two colour fields
 * that start as white and black.
 */
public class DanmakuConfigActivity extends ThemedActivity {

    /**
     * Stays null until every required view has been found in onCreate, and is reset to null in
     * onDestroy.
     */
    public ShapeBuilder binding;
    public int textColor = Color.WHITE;
    public int backgroundColor = Color.BLACK;

    /**
     * Inflates the layout without a parent, then checks the views one by one in a fixed order.
     * Each successful lookup advances id, so id always names the view that failed when the block
     * breaks.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(2131558497, null, false);
        int id;
        // 绑定布局中的控件，缺少控件时抛出异常
        missingId:
        {
            // This view, and two more checked further down, only has to exist; its reference is
            // not kept.
            id = 2131361955;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131362006;
            ShapeableImageView firstImage = (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = 2131362455;
            MaterialSwitch firstSwitch = (MaterialSwitch) ViewFinder.findChildViewById(rootView, id);
            if (firstSwitch == null) {
                break missingId;
            }
            id = 2131362554;
            TextInputEditText contentInput = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
            if (contentInput == null) {
                break missingId;
            }
            id = 2131363147;
            ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = 2131363154;
            ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = 2131363251;
            MaterialSwitch secondSwitch = (MaterialSwitch) ViewFinder.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }
            id = 2131364068;
            MaterialSwitch thirdSwitch = (MaterialSwitch) ViewFinder.findChildViewById(rootView, id);
            if (thirdSwitch == null) {
                break missingId;
            }
            id = 2131364141;
            ShapeableImageView secondImage = (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            id = 2131364229;
            MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = 2131364324;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131364337;
            Slider firstSlider = (Slider) ViewFinder.findChildViewById(rootView, id);
            if (firstSlider == null) {
                break missingId;
            }
            id = 2131364341;
            Slider secondSlider = (Slider) ViewFinder.findChildViewById(rootView, id);
            if (secondSlider == null) {
                break missingId;
            }
            id = 2131364357;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Gets the root plus the twelve retained views in this exact order. The later casts of
            // binding fields to Slider, MaterialToolbar, ConstraintLayout and MaterialButton
            // depend on how ShapeBuilder stores each argument.
            binding = new ShapeBuilder((CoordinatorLayout) rootView, firstImage, firstSwitch, contentInput, firstLayout,
                    secondLayout, secondSwitch, thirdSwitch, secondImage, actionButton, firstSlider, secondSlider, toolbar);
        }
        // Reached with binding still null only after a break, and then the message carries the
        // resource name of the missing id.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // After the layout is shown, two sliders are set to 70 and 20. A Material Slider rejects a
        // value outside its range or off its step size with an exception, so the layout must allow
        // both values. Listeners with codes 0, 1, 2 and 3 then go on the toolbar navigation, two
        // layouts and the button.
        setContentView(rootView);


        //初始化
        ((Slider) binding.topRightEdge).setValue(70);
        ((Slider) binding.bottomRightEdge).setValue(20);
        // 设置返回按钮监听器
        ((MaterialToolbar) binding.bottomLeftEdge).setNavigationOnClickListener(new SettingsClickListener(this, 0));

        ((ConstraintLayout) binding.topLeftSize).setOnClickListener(new SettingsClickListener(this, 1));

        ((ConstraintLayout) binding.bottomLeftCorner).setOnClickListener(new SettingsClickListener(this, 2));

        ((MaterialButton) binding.topLeftEdge).setOnClickListener(new SettingsClickListener(this, 3));
    }

    /**
     * binding is cleared only after super.onDestroy returns.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
