package app.autoclick;

import android.accessibilityservice.AccessibilityService;

/** Told when a dispatched swipe gesture completes or is cancelled. */
public abstract class SwipeGestureCallback extends AccessibilityService.GestureResultCallback {
}
