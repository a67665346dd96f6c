/*
 * Entry screen that shows either a placeholder or a preview depending on whether imagePath holds a
 * non-empty string, and sends clicks on the toolbar, placeholder, preview and action button to
 * WeldeFenMainClickListener with distinct codes.
 */
package com.elderex.toolbox.functions.weldefen;

import app.ThemedActivity;
import app.util.ActivityBrowserBinding;

import weldefen.listeners.WeldeFenMainClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;

public class WeldeFenMainActivity extends ThemedActivity {

    public static final int RESULT_NONE = 0;
    /**
     * The binding's view fields are cast to their concrete widget types at each use.
     */
    public ActivityBrowserBinding binding;
    /**
     * Null when the activity is created, so the first updateUi shows only the placeholder.
     */
    public String imagePath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBrowserBinding.inflateWeldeFenMain(getLayoutInflater());
        setContentView((View) binding.root);
        // 初始化状态栏
        ImmersionBar.with(this).init();


        // Runs before the listeners are attached; with no image yet, the preview card, frame and
        // action button are hidden.
        updateUi();

        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new WeldeFenMainClickListener(this, RESULT_NONE));
        ((LinearLayout) binding.placeholderLayout).setOnClickListener(new WeldeFenMainClickListener(this, 1));
        ((ImageView) binding.previewImage).setOnClickListener(new WeldeFenMainClickListener(this, 2));
        ((ExtendedFloatingActionButton) binding.actionButton).setOnClickListener(new WeldeFenMainClickListener(this, 3));
    }


    public final void updateUi() {
        // Null and empty both count as no image; the placeholder and the preview group are always
        // shown opposite to each other.
        boolean hasImage = imagePath != null && !imagePath.isEmpty();
        ((LinearLayout) binding.placeholderLayout).setVisibility(hasImage ? View.GONE : View.VISIBLE);
        ((CardView) binding.cardView).setVisibility(hasImage ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.frame).setVisibility(hasImage ? View.VISIBLE : View.GONE);
        ((ExtendedFloatingActionButton) binding.actionButton).setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            ((RequestBuilder) Glide.with(this).load(imagePath).centerCrop()).into((ImageView) binding.previewImage);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding after super.onDestroy releases the view references held by the
        // activity.
        binding = null;
    }
}
