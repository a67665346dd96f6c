package com.google.android.material.behavior;

/**
 * Bridge to SwipeDismissBehavior's package-private swipe direction, for
 * app.cache2.CallbackDispatcher, which runs the behavior's dismiss action with it.
 */
public final class SwipeDismissFields {

    private SwipeDismissFields() {
    }

    public static int swipeDirection(SwipeDismissBehavior behavior) {
        return behavior.swipeDirection;
    }
}
