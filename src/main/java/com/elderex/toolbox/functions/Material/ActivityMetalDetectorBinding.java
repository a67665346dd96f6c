package com.elderex.toolbox.functions.Material;

import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.functions.Noise.RippleView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the metal detector screen.
 */
public final class ActivityMetalDetectorBinding {
    public final View root;
    public final MaterialToolbar toolbar;
    public final TextView statusText;
    public final TextView valueText;
    public final RadarView radarView;
    public final RippleView rippleView;

    public ActivityMetalDetectorBinding(View root, MaterialToolbar toolbar, TextView statusText, TextView valueText,
            RadarView radarView, RippleView rippleView) {
        this.root = root;
        this.toolbar = toolbar;
        this.statusText = statusText;
        this.valueText = valueText;
        this.radarView = radarView;
        this.rippleView = rippleView;
    }
}
