/*
 * One-shot pre-draw listener for an ExpandableBehavior. On the first pre-draw it unregisters
 * itself. If the behavior's current state then equals the given component id, it reports the
 * widget's expanded state through onExpandedStateChange without animation.
 */
package expandable;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expandedComponentId;
    public final ExpandableWidget expandableWidget;

    public ExpandableBehaviorPreDrawListener(ExpandableBehavior behavior, View anchorView, int expandedComponentId, ExpandableWidget expandableWidget) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expandedComponentId = expandedComponentId;
        this.expandableWidget = expandableWidget;
    }

    @Override
    public final boolean onPreDraw() {
        View anchorView = this.anchorView;
        // Removing itself first means this runs for a single frame, even when the state check
        // below fails.
        anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior behavior = this.behavior;
        if (behavior.currentState == this.expandedComponentId) {
            ExpandableWidget expandableWidget;
            ExpandableWidget widget = expandableWidget = this.expandableWidget;
            // The widget must be a View, or this cast throws.
            behavior.onExpandedStateChange((View) expandableWidget, anchorView, widget.isExpanded(), false);
        }
        // Returning false cancels the current drawing pass, so the frame is redrawn after the
        // state change has been applied.
        return false;
    }
}
