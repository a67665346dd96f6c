/*
 * Reacts to global layout passes in one of two ways chosen by mode: mode 0 tracks whether the
 * add-day screen's soft keyboard is open, and any other mode repositions a popup.
 */
package app.days;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.popup.PopupController;

import com.elderex.toolbox.functions.days.addDayActivity;


public final class AddDayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object target;

    public AddDayLayoutListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0: {
                addDayActivity activity = (addDayActivity) target;
                activity.getClass();
                Rect rect = new Rect();
                // The threshold below is 200 raw pixels measured against the root view's height,
                // and inputFocused is recomputed on every layout pass.
                activity.binding.mainLayout.getWindowVisibleDisplayFrame(rect);
                // Treat a large gap below the visible frame as an open soft keyboard
                activity.inputFocused = activity.binding.mainLayout.getRootView().getHeight() - rect.bottom > 200;
                break;
            }
            default: {
                PopupController controller = (PopupController) target;
                View view = controller.builder.anchorInfo.anchorView;
                // The popup is repositioned when there is no anchor view or the anchor is still
                // attached, and a detached anchor skips the update. The scale resets to 1 only
                // when no animation is running, so a running animation keeps control of the scale.
                if (view == null || view.isAttachedToWindow()) {
                    controller.updatePosition();
                    if (controller.currentAnimation == null) {
                        controller.applyScale(1.0f, 1.0f);
                        break;
                    }
                }
                break;
            }
        }
    }
}
