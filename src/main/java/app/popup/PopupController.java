package app.popup;

import android.animation.Animator;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup shown at an anchor view. The popup follows its anchor when the layout changes
 * (updatePosition) and its content may be scaled, for example while it animates in or out;
 * currentAnimation is the running animation, if any.
 */
public class PopupController {
    public final Builder builder;
    public final PopupWindow window;
    public Animator currentAnimation;

    public PopupController(Builder builder, PopupWindow window) {
        this.builder = builder;
        this.window = window;
    }

    /** Moves the popup to the anchor's current place, below it, shifted by the builder's offsets. */
    public void updatePosition() {
        View anchor = builder.anchorInfo.anchorView;
        if (anchor != null && window.isShowing()) {
            window.update(anchor, builder.anchorInfo.offsetX, builder.anchorInfo.offsetY, -1, -1);
        }
    }

    public void applyScale(float scaleX, float scaleY) {
        View content = window.getContentView();
        if (content != null) {
            content.setScaleX(scaleX);
            content.setScaleY(scaleY);
        }
    }

    /** What the popup is built from: where it is anchored. */
    public static class Builder {
        public final AnchorInfo anchorInfo = new AnchorInfo();
    }

    /** The view the popup is shown at and its offsets from it. */
    public static class AnchorInfo {
        public View anchorView;
        public int offsetX;
        public int offsetY;
    }
}
