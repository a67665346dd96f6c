package textanim;

import android.view.ViewTreeObserver;

import textstate.EvaporateState;

/** Waits for the animated text view's first layout; kind 0 takes the line start of an evaporate view. */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public LayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            default:
                EvaporateState state = (EvaporateState) this.target;
                state.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (state.view.getLayout() != null) {
                    state.oldX = state.view.getLayout().getLineLeft(0);
                }
                return;
        }
    }
}
