/*
 * Animation callback that makes a view visible when the animation starts. When the animation ends,
 * it applies the stored visibility unless the animation was cancelled. Start and end treat the
 * stored view as an ActionBarContextView, whichever constructor stored it.
 */
package app.ui.fab;

import app.bar.TransientBar;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarContextViewAccess;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.view.AnimationCallback;

public final class FabVisibilityCallback implements AnimationCallback {
    public final Object view;
    public boolean cancelled;
    public int visibility;

    public FabVisibilityCallback(FloatingActionButton fab) {
        this.cancelled = false;
        this.visibility = 0;
        this.view = fab;
    }

    @Override
    public void onAnimationCancel() {
        this.cancelled = true;
    }

    @Override
    public void onAnimationStart() {
        ActionBarContextViewAccess.setViewVisibility((ActionBarContextView) this.view, View.VISIBLE);
        // Resetting cancelled here stops a cancel from an earlier run from suppressing this run's
        // end step.
        this.cancelled = false;
    }

    @Override
    public void onAnimationEnd() {
        if (this.cancelled) return;
        ActionBarContextView bar = (ActionBarContextView) this.view;
        // If visibility is left at 0 (View.VISIBLE), the view stays shown. Setting it to View.GONE
        // before starting hides the view when the animation finishes.
        ActionBarContextViewAccess.clearVisibilityAnim(bar);
        ActionBarContextViewAccess.setViewVisibility(bar, this.visibility);
    }

    public FabVisibilityCallback(TransientBar transientBar, int fabVisibility, boolean cancelled) {
        this.view = transientBar;
        this.visibility = fabVisibility;
        this.cancelled = cancelled;
    }

    public FabVisibilityCallback(ActionBarContextView bar) {
        this.view = bar;
        this.cancelled = false;
    }
}
