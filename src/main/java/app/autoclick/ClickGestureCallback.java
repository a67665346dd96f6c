package app.autoclick;

import android.accessibilityservice.AccessibilityService;

/** Told when a dispatched click gesture completes or is cancelled. */
public abstract class ClickGestureCallback extends AccessibilityService.GestureResultCallback {
}
